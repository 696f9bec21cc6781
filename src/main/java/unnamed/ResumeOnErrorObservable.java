/*
 * Mirrors the source and, on its first error, subscribes the same observer to the fallback
 * returned by resumeFunction, so downstream sees source items followed by fallback items as one
 * stream. ResumeOnErrorObserver serves both sources in turn. Its flags decide whether a later
 * error is passed on or reported, and its SequentialDisposable is what downstream disposes.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class ResumeOnErrorObservable<T> extends Observable<T> {
    public final ObservableSource<T> source;
    public final Function<? super Throwable, ? extends ObservableSource<? extends T>> resumeFunction;

    public ResumeOnErrorObservable(ObservableSource<T> source, Function<? super Throwable, ? extends ObservableSource<? extends T>> resumeFunction, boolean allowFatal) {
        this.source = source;
        this.resumeFunction = resumeFunction;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        ResumeOnErrorObserver<T> parent = new ResumeOnErrorObserver<T>(t, resumeFunction, false);
        // Downstream receives the SequentialDisposable, so disposing it reaches whichever upstream
        // was stored last.
        t.onSubscribe(parent.disposables);
        source.subscribe(parent);
    }

    public static final class ResumeOnErrorObserver<T> implements Observer<T> {
        public final Observer<? super T> downstream;
        public final Function<? super Throwable, ? extends ObservableSource<? extends T>> resumeFunction;
        public final SequentialDisposable disposables;
        /**
         * Set by the first error and by completion; once it is set, further errors are passed on
         * instead of resumed.
         */
        public boolean errorSeen;
        /**
         * Once set, onNext and onComplete are ignored, and a later error is reported rather than
         * sent downstream.
         */
        public boolean completed;

        public ResumeOnErrorObserver(Observer<? super T> actual, Function<? super Throwable, ? extends ObservableSource<? extends T>> resumeFunction,
                              boolean allowFatal) {
            this.downstream = actual;
            this.resumeFunction = resumeFunction;
            this.disposables = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace swaps in the fallback's disposable without disposing the one before it.
            DisposableHelper.replace(disposables, d);
        }

        @Override
        public void onNext(T value) {
            if (completed) {
                return;
            }
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            // A second error, normally from the fallback, ends the stream; after completion it
            // goes to ListUtils.reportError instead.
            if (errorSeen) {
                if (!completed) {
                    downstream.onError(e);
                } else {
                    ListUtils.reportError(e);
                }
                return;
            }
            errorSeen = true;

            ObservableSource<? extends T> other;
            try {
                other = resumeFunction.apply(e);
            } catch (Throwable t) {
                ListUtils.throwIfFatal(t);
                // Example: the source fails with A and resumeFunction throws B, so downstream gets
                // a CompositeException of A and B.
                downstream.onError(new CompositeException(e, t));
                return;
            }
            if (other == null) {
                NullPointerException e0 = new NullPointerException("Observable is null");
                // The original error becomes the cause, so it is not lost.
                e0.initCause(e);
                downstream.onError(e0);
                return;
            }
            // errorSeen is already true, so an error from the fallback ends the stream instead of
            // being resumed again.
            other.subscribe(this);
        }

        @Override
        public void onComplete() {
            if (completed) {
                return;
            }
            completed = true;
            errorSeen = true;
            downstream.onComplete();
        }
    }
}
