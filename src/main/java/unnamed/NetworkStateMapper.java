/*
 * Picks one LiveData out of a ProviderDataSource for Transformations.switchMap. Selector 0 returns
 * its networkState and selector 1 its initialLoading. Any other selector throws a
 * NullPointerException.
 */
package unnamed;

import androidx.arch.core.util.Function;

public final class NetworkStateMapper<I, O> implements Function<I, O> {
    public static final NetworkStateMapper networkStateSelector = new NetworkStateMapper<>(0);
    public static final NetworkStateMapper initialLoadSelector = new NetworkStateMapper<>(1);
    public final int selector;

    @Override
    public final O apply(I it) {
        int i = selector;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            return (O)((ProviderDataSource)it).initialLoading;
        }
        return (O)((ProviderDataSource)it).networkState;
    }

    public NetworkStateMapper(int selector) {
        this.selector = selector;
    }
}
