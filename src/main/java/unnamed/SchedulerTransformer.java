/*
 * Subscribes the two given consumers as the first two handlers of a new ObservableSubscription
 * built from the scheduler and the config value, with empty handlers in the other two slots, and
 * returns its Disposable.
 */
package unnamed;

public class SchedulerTransformer implements SubscribeTransformer {
    public final SchedulerConfig config;
    public final ObservableScheduler scheduler;

    public SchedulerTransformer(SchedulerConfig config, ObservableScheduler scheduler) {
        this.config = config;
        this.scheduler = scheduler;
    }

    @Override
    public Disposable apply(Consumer callback, Consumer callback2) {
        return new ObservableSubscription<>(scheduler, config.value)
                .subscribe(callback, callback2   , Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER);
    }
}
