/*
 * Wraps the stored Single in a SingleMap that applies the mapper held by mapperFactory, then
 * subscribes the two consumers to it. Each subscribe call builds a fresh SingleMap, so every
 * caller gets its own subscription and Disposable.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.single.SingleMap;

/**
 * Subscribes the given consumers to the stored {@link Single} through a
 * {@link SingleSubscription}.
 */
public class BinaryOperatorFactory implements ObservableSubscriber {
    public final MapperFactory mapperFactory;
    public final Single scheduler;

    public BinaryOperatorFactory(MapperFactory mapperFactory, Single scheduler) {
        this.mapperFactory = mapperFactory;
        this.scheduler = scheduler;
    }

    @Override
    public Disposable subscribe(Consumer onNext, Consumer onError) {
        // The mapper is read from mapperFactory at each call, not at construction.
        SingleMap subscription = new SingleMap<>(scheduler, mapperFactory.mapper);
        return subscription.subscribe(onNext, onError);
    }
}
