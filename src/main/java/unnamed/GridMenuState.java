package unnamed;

/** The navigation tile a grid menu screen shows the sub-menu of. */
public final class GridMenuState {
    public final GridMenuItem rootItem;

    public GridMenuState(GridMenuItem rootItem) {
        this.rootItem = rootItem;
    }
}
