package unnamed;

import androidx.arch.core.util.Function;

/**
 * Picks one field from a MerchantListDataSource: index 0 takes its network state (merchantsLiveData)
 * and index 1 its initial-load state (loadStateLiveData). Any other index throws a NullPointerException.
 */
public final class StateSelector<I, O> implements Function {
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
            return dataSource.loadStateLiveData;
        }
        MerchantListDataSource dataSource = (MerchantListDataSource) obj;
        return dataSource.merchantsLiveData;
    }
}
