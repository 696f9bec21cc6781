/*
 * Completable observer that runs one callback on completion or on error. It keeps its upstream
 * Disposable in the AtomicReference it extends, so dispose() can cancel it and isDisposed() can
 * report the DISPOSED marker.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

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

	@Override
	public void accept(Throwable t) {
		// As a Consumer, it wraps the throwable in UndeliverableException and passes it to the
		// global RxJava handler.
		RxJavaPlugins.onError( new UndeliverableException( t ) );
	}

	@Override
	public void dispose() {
		DisposableHelper.dispose(this);
	}

	@Override
	public boolean isDisposed() {
		return get() == DisposableHelper.DISPOSED;
	}

	@Override
	public void onComplete() {
		try {
			onCompleteAction.run();
		} catch (Throwable e) {
			Exceptions.throwIfFatal( e);
			RxJavaPlugins.onError( e);
		}

		// Stores DISPOSED without calling dispose on the terminated upstream, so isDisposed()
		// turns true afterwards.
		lazySet(DisposableHelper.DISPOSED);
	}

	@Override
	public void onError(Throwable e) {
		try {
			onErrorConsumer.accept( e);
		} catch (Throwable ex) {
			Exceptions.throwIfFatal( ex);
			RxJavaPlugins.onError(ex);
		}

		lazySet(DisposableHelper.DISPOSED);
	}

	@Override
	public void onSubscribe(Disposable d) {
		// setOnce keeps only the first Disposable; a later one is disposed instead.
		DisposableHelper.setOnce(this, d);
	}

}
