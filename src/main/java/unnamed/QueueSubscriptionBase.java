/*
 * Abstract base for subscriptions that keep their state in the inherited AtomicInteger. They
 * support queue fusion only for taking values out, because offer always throws.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.internal.fuseable.QueueSubscription;
import org.reactivestreams.Subscription;

public abstract class QueueSubscriptionBase extends AtomicInteger implements QueueSubscription, Subscription {

	private static final long serialVersionUID = -6671519529404341862L;

	@Override
	public final boolean offer(Object value) {
		// Offering values is not supported
		throw new UnsupportedOperationException("Should not be called!");
	}
}
