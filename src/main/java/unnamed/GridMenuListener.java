package unnamed;

/** Keeps the member's menu tiles on the provider list's view model (the savings card reads them). */
public final class GridMenuListener implements GridMenuService.Listener {
    public final ProviderListViewModel viewModel;

    public GridMenuListener(ProviderListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onGridMenuItemsLoaded(GridMenuItems items) {
        viewModel.gridMenuItems = items;
    }

    @Override
    public void onError(ApiError error) {
        viewModel.results.setValue(new Event<>(new ErrorDialogRequest()));
    }
}
