/*
 * A javax.inject Provider that builds a new FuelTransactionDetailViewModel on each get, using a
 * view model fetched from the wrapped provider at that moment.
 */
package unnamed;
import javax.inject.Provider;

public final class ProviderFactory implements Provider {

    public final Provider<FuelTransactionsViewModel> factory;

    public ProviderFactory(Provider<FuelTransactionsViewModel> $factory) {
        factory = $factory;
    }

    @Override
    public Object get() {
        FuelTransactionsViewModel value = factory.get();
        return new FuelTransactionDetailViewModel(value);
    }
}
