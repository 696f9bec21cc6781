/*
 * Completable that maps each source item to a CompletableSource and subscribes to it, disposing
 * the previous inner one so at most one runs at a time. It completes once the source and the
 * current inner have both completed. A Callable source is read synchronously instead. Otherwise
 * FlatMapObserver holds the live InnerObserver in an AtomicReference, with DISPOSED_INNER as the
 * terminal marker, and uses an AtomicThrowable so only one terminal event goes downstream.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class CompletableFlatMapper<T> extends Completable
{

	public final ObservableSource<T> source;
	public final Function<? super T, ? extends CompletableSource> mapper;

	public CompletableFlatMapper( ObservableSource<T> source,
			Function<? super T, ? extends CompletableSource> mapper, boolean delayError )
	{
		this.source = source;
		this.mapper = mapper;
	}

	@Override
	public void subscribeActual( CompletableObserver observer )
	{
		ObservableSource<T> src = source;
		Function<? super T, ? extends CompletableSource> fn = mapper;
		// A Callable source is called once instead of subscribed. An exception from the call or
		// from the mapper goes straight to the observer through EmptyDisposable.error.
		if ( src instanceof Callable ) {
			@SuppressWarnings( "unchecked" )
			Callable<T> c = (Callable<T>) src;

			T t;
			try {
				t = c.call();
			} catch ( Throwable ex ) {
				Exceptions.throwIfFatal( ex );
				EmptyDisposable.error( ex, observer );
				return;
			}

			CompletableSource cs = null;

			if ( t != null ) {
				try {
					cs = fn.apply( t );
					Objects.requireNonNull( cs, "The mapper returned a null CompletableSource" );
				} catch ( Throwable ex ) {
					Exceptions.throwIfFatal( ex );
					EmptyDisposable.error( ex, observer );
					return;
				}
			}

			// A null value counts as empty: the mapper is skipped, and the observer just gets an
			// empty Disposable and then onComplete.
			if ( cs == null ) {
				observer.onSubscribe( EmptyDisposable.INSTANCE );
				observer.onComplete();
			} else {
				cs.subscribe( observer );
			}

			return;
		}
		source.subscribe( new FlatMapObserver<>( observer, mapper, false ) );
	}

	public static final class FlatMapObserver<T>
			implements Observer<T>, Disposable
	{
		public final CompletableObserver downstream;

		public final Function<? super T, ? extends CompletableSource> mapper;

		public final AtomicThrowable errors;

		/**
		 * Holds null when no inner is running, the running InnerObserver, or DISPOSED_INNER after
		 * an error or dispose().
		 */
		public final AtomicReference<InnerObserver> inners;

		/**
		 * Sentinel only; it is never subscribed, so its null parent is never read.
		 */
		public static final InnerObserver DISPOSED_INNER = new InnerObserver( null );

		public Disposable upstream;

		/**
		 * Volatile because InnerObserver.onComplete, possibly on another thread, reads it to
		 * decide whether everything has finished.
		 */
		public volatile boolean done;

		public FlatMapObserver( CompletableObserver downstream,
				Function<? super T, ? extends CompletableSource> mapper, boolean delayErrors )
		{
			this.downstream = downstream;
			this.mapper = mapper;
			this.errors = new AtomicThrowable();
			this.inners = new AtomicReference<>();
		}

		@Override
		public void onSubscribe( Disposable d )
		{
			if ( DisposableHelper.validate( this.upstream, d ) ) {
				this.upstream = d;
				downstream.onSubscribe( this );
			}
		}

		@Override
		public void onNext( T t )
		{
			CompletableSource cs;

			try {
				cs = mapper.apply( t );
				Objects.requireNonNull( cs, "The mapper returned a null CompletableSource" );
			} catch ( Throwable ex ) {
				Exceptions.throwIfFatal( ex );
				upstream.dispose();
				onError( ex );
				return;
			}

			InnerObserver inner = new InnerObserver( this );

			// CAS loop: the new inner is installed first, the one it replaced is disposed, and
			// only then is the new one subscribed. Once DISPOSED_INNER is in place, the item is
			// dropped.
			for ( ; ; ) {
				InnerObserver current = inners.get();
				if ( current == DISPOSED_INNER ) {
					break;
				}
				if ( inners.compareAndSet( current, inner ) ) {
					if ( current != null ) {
						DisposableHelper.dispose( current );
					}

					cs.subscribe( inner );
					break;
				}
			}
		}

		@Override
		public void onError( Throwable t )
		{
			// addThrowable fails once errors has been terminated, so a late error goes to the
			// global handler instead of a second downstream onError.
			if ( errors.addThrowable( t ) ) {
				InnerObserver current = inners.getAndSet( DISPOSED_INNER );
				if ( current != null && current != DISPOSED_INNER ) {
					DisposableHelper.dispose( current );
				}

				Throwable ex = errors.terminate();
				if ( ex != ExceptionHelper.TERMINATED ) {
					downstream.onError( ex );
				}
			} else {
				RxJavaPlugins.onError( t );
			}
		}

		@Override
		public void onComplete()
		{
			done = true;
			// While an inner is still running, finishing is left to that inner's onComplete, which
			// then sees done set.
			if ( inners.get() == null ) {
				Throwable ex = errors.terminate();
				if ( ex == null ) {
					downstream.onComplete();
				} else {
					downstream.onError( ex );
				}
			}
		}

		@Override
		public void dispose()
		{
			upstream.dispose();
			InnerObserver current = inners.getAndSet( DISPOSED_INNER );
			if ( current != null && current != DISPOSED_INNER ) {
				DisposableHelper.dispose( current );
			}
		}

		@Override
		public boolean isDisposed()
		{
			// True after dispose() or an error, but not after normal completion, which leaves
			// inners null.
			return inners.get() == DISPOSED_INNER;
		}

		public static final class InnerObserver
				extends AtomicReference<Disposable>
				implements CompletableObserver
		{

			private static final long serialVersionUID = -8003404460084760287L;

			public final FlatMapObserver<?> parent;

			public InnerObserver( FlatMapObserver<?> parent )
			{
				this.parent = parent;
			}

			@Override
			public void onSubscribe( Disposable d )
			{
				DisposableHelper.setOnce( this, d );
			}

			@Override
			public void onError( Throwable e )
			{
				FlatMapObserver<?> parent = this.parent;
				// The CAS only succeeds for the current inner; a replaced or already-cleared inner
				// sends its error to the global handler.
				if ( parent.inners.compareAndSet( this, null ) && parent.errors.addThrowable( e ) ) {
					parent.dispose();

					Throwable ex = parent.errors.terminate();
					if ( ex != ExceptionHelper.TERMINATED ) {
						parent.downstream.onError( ex );
					}
				} else {
					RxJavaPlugins.onError( e );
				}
			}

			@Override
			public void onComplete()
			{
				FlatMapObserver<?> parent = this.parent;
				// A stale inner does nothing. The current one clears the slot and ends the
				// operator only if the source already completed. For example, if the source
				// completes while the inner runs, the inner's later completion emits onComplete.
				if ( parent.inners.compareAndSet( this, null ) && parent.done ) {
					Throwable ex = parent.errors.terminate();
					if ( ex == null ) {
						parent.downstream.onComplete();
					} else {
						parent.downstream.onError( ex );
					}
				}
			}
		}
	}
}
