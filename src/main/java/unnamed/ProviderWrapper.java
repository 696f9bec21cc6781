/*
 * Provider that builds a new ContentViewModel on each get() from a FuelDataService fetched from
 * the wrapped provider.
 */
package unnamed;
import javax.inject.Provider;

public final class ProviderWrapper implements Provider {

    public final Provider<FuelDataService> provider;

    public ProviderWrapper(Provider<FuelDataService> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        FuelDataService arg = this.provider.get();
        return new ContentViewModel(arg);
    }
}
