package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the upstream Disposable; either terminal event marks it disposed afterwards.
 */
public final class CallbackCompletableObserver
		extends AtomicReference<Disposable>
		implements CompletableObserver, Disposable, Consumer<Throwable>
{

	private static final long serialVersionUID = -4361286194466301354L;

	public final Consumer<? super Throwable> onErrorConsumer;

	public final Action onCompleteAction;

	public CallbackCompletableObserver(Consumer<? super Throwable> onErrorConsumer, Action onCompleteAction) {
		this.onErrorConsumer = onErrorConsumer;
		this.onCompleteAction = onCompleteAction;
	}

	/**
	 * Errors passed here go to the global handler as undeliverable.
	 */
	@Override
	public void accept(Throwable t) {
		RxUtils.onError( new UndeliverableException( t ) );
	}

	@Override
	public void dispose() {
		DisposableHelper.dispose(this);
	}

	@Override
	public void onComplete() {
		// A failing callback is reported globally rather than thrown, unless it is fatal.
		try {
			onCompleteAction.run();
		} catch (Throwable e) {
			RxUtils.throwIfFatal( e);
			RxUtils.onError( e);
		}

		lazySet(DisposableHelper.DISPOSED);
	}

	@Override
	public void onError(Throwable e) {
		try {
			onErrorConsumer.accept( e);
		} catch (Throwable ex) {
			RxUtils.throwIfFatal( ex);
			RxUtils.onError(ex);
		}

		lazySet(DisposableHelper.DISPOSED);
	}

	@Override
	public void onSubscribe(Disposable d) {
		DisposableHelper.setOnce(this, d);
	}

}
