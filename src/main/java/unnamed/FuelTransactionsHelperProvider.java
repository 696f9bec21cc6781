/*
 * Injection provider that builds a new FuelTransactionsHelper on each get call, around a view
 * model taken from the wrapped provider.
 */
package unnamed;
import javax.inject.Provider;

public final class FuelTransactionsHelperProvider implements Provider {

    public final Provider<FuelTransactionsViewModel> provider;

    public FuelTransactionsHelperProvider(Provider<FuelTransactionsViewModel> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        FuelTransactionsViewModel vm = provider.get();
        return new FuelTransactionsHelper(vm);
    }
}
