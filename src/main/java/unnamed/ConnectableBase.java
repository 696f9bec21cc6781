package unnamed;

public abstract class ConnectableBase<T> extends Observable<T> {
    public abstract void connect(Consumer<? super Disposable> connection);

    /**
     * ObservableSupplier instances are wrapped around a source from createSource(). Others are
     * wrapped as they are.
     */
    public Observable<T> toSafeObservable() {
        ConnectableBase<T> connectableBase = this instanceof ObservableSupplier
            ? new SuppliedConnectable<>(((ObservableSupplier<T>) this).createSource()) : this;
        return new SafeObservable<>(connectableBase);
    }
}
