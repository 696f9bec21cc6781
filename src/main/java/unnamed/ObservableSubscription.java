package unnamed;

public final class ObservableSubscription<T> extends BaseObservable<T> implements HasUpstreamSource<T> {
    public final ObservableSource<T> source;
    public final Scheduler2 scheduler;

    public ObservableSubscription(ObservableSource<T> observableSource, Scheduler2 scheduler) {
        this.source = observableSource;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Subscribes upstream on the calling thread. Each observer is wrapped in a
        // ScheduledObserver with the given scheduler.
        this.source.subscribe(new ScheduledObserver(this.scheduler, observer));
    }
}
