package unnamed;

public final class ObservableSubscribeOn<T> extends Observable<T> implements ObservableSubscriber<T> {
    public final ObservableSource2<T> source;
    public final Scheduler2 scheduler;

    public ObservableSubscribeOn(ObservableSource2<T> observableSource, Scheduler2 scheduler2) {
        this.source = observableSource;
        this.scheduler = scheduler2;
    }

    /**
     * The scheduler goes only to SubscribeOnObserver; upstream is subscribed right away on the
     * calling thread.
     */
    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        this.source.subscribe(new SubscribeOnObserver(this.scheduler, observer));
    }
}
