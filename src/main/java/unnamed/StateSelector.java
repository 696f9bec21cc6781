package unnamed;

/**
 * Picks one field from a MerchantListDataSource: index 0 takes networkState and index 1 takes
 * initialLoading. Any other index throws a NullPointerException.
 */
public final class StateSelector<I, O> implements e5 {
    public static final StateSelector INITIAL_LOADING = new StateSelector<>(1);
    public static final StateSelector NETWORK_STATE = new StateSelector<>(0);
    public final int index;

    public StateSelector(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            MerchantListDataSource dataSource = (MerchantListDataSource) obj;
            return dataSource.initialLoading;
        }
        MerchantListDataSource dataSource = (MerchantListDataSource) obj;
        return dataSource.networkState;
    }
}
