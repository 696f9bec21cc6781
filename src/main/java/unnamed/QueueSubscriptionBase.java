package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Its queue is only drained; offer always throws UnsupportedOperationException.
 */
public abstract class QueueSubscriptionBase extends AtomicInteger implements QueueOperations, Subscription {

	private static final long serialVersionUID = -6671519529404341862L;

	@Override
	public final boolean offer(Object value) {
		// Offering values is not supported
		throw new UnsupportedOperationException("Should not be called!");
	}
}
