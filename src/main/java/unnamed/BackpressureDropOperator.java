/*
 * A Flowable operator that sends upstream items downstream only while downstream has requested
 * items and hands every other item to a consumer. That consumer is the operator itself, whose
 * accept does nothing, so surplus items are dropped. The inner subscriber is also the downstream
 * Subscription: its AtomicLong value counts items requested but not yet sent. request adds to that
 * count and each delivered item takes one away. Upstream is asked for Long.MAX_VALUE once
 * subscribed, so this operator never throttles upstream.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicLong;

public final class BackpressureDropOperator<T> extends Flowable<T> implements Consumer<T> {
    public final Publisher<T> source;
    public final Consumer<? super T> onNextConsumer = this;

    public BackpressureDropOperator(Publisher<T> publisher) {
        this.source = publisher;
    }

    @Override
    public final void accept(T t) {
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        this.source.subscribe(new BackpressureDropSubscriber<>(subscriber, this.onNextConsumer));
    }

    public static final class BackpressureDropSubscriber<T> extends AtomicLong implements FlowableSubscriber<T>, Subscription {
        private static final long serialVersionUID = -6246093802440953054L;
        public boolean done;
        public final Consumer<? super T> onNextConsumer;
        public Subscription subscription;
        public final Subscriber<? super T> subscriber;

        public BackpressureDropSubscriber(Subscriber<? super T> subscriber2, Consumer<? super T> consumer) {
            this.subscriber = subscriber2;
            this.onNextConsumer = consumer;
        }

        @Override
        public final void cancel() {
            this.subscription.cancel();
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.subscriber.onComplete();
            }
        }

        @Override
        public final void onError(Throwable th) {
            // Signals arriving after termination are routed to RxJavaPlugins.onError, never
            // downstream.
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.subscriber.onError(th);
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                // Example: after request(2), two items pass and the count returns to 0, so a third
                // item goes to the consumer instead of downstream.
                if (get() != 0) {
                    this.subscriber.onNext(t);
                    // produced takes one from the outstanding count, but BackpressureHelper leaves
                    // an unbounded Long.MAX_VALUE count unchanged.
                    BackpressureHelper.produced(this, 1L);
                    return;
                }
                // nothing requested downstream: the item is dropped via the consumer
                try {
                    this.onNextConsumer.accept(t);
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    // Upstream is cancelled before the error goes downstream so that no more items
                    // arrive after it; throwIfFatal rethrows fatal errors instead of routing them
                    // here.
                    this.subscription.cancel();
                    onError(th);
                }
            }
        }

        @Override
        public final void onSubscribe(Subscription subscription2) {
            if (SubscriptionHelper.validate(this.subscription, subscription2)) {
                this.subscription = subscription2;
                this.subscriber.onSubscribe(this);
                // Downstream receives onSubscribe before upstream's request, so it can make its
                // own request before items start flowing.
                subscription2.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void request(long j) {
            if (SubscriptionHelper.validate(j)) {
                // validate rejects zero or negative amounts and reports them to RxJavaPlugins; add
                // caps the sum at Long.MAX_VALUE instead of overflowing.
                BackpressureHelper.add(this, j);
            }
        }
    }
}
