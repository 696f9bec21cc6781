/*
 * Bounded single-producer, single-consumer queue over a power-of-two array, where a null slot
 * means free. offer fills the slot at the producer index and poll empties the one at the consumer
 * index. Only one thread may offer and only one may poll.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.util.Pow2;

public final class SpscArrayQueue<E>
        extends AtomicReferenceArray<E>
        implements SimpleQueue<E>
{

	private static final long serialVersionUID = -1296597691183856449L;

	public static final Integer MAX_LOOKAHEAD_STEP =
			Integer.getInteger( "jctools.spsc.max.lookahead.step", 4096 );

	public final int mask;

	public final AtomicLong producerIndex;

	public long producerLimit;

	public final AtomicLong consumerIndex;

	public final int lookAheadStep;

	public SpscArrayQueue( int capacity )
	{
		// Rounded up to a power of two, e.g. 100 becomes 128 with mask 127.
		super( Pow2.roundToPowerOfTwo( capacity ) );
		this.mask = length() - 1;
		this.producerIndex = new AtomicLong();
		this.consumerIndex = new AtomicLong();
		// Based on the requested capacity, e.g. 100 gives a step of 25.
		this.lookAheadStep = Math.min( capacity / 4, MAX_LOOKAHEAD_STEP );
	}

	@Override
	public boolean offer( E value )
	{
		Objects.requireNonNull( value, "Null is not a valid element" );

		final int m = mask;

		long pi = producerIndex.get();
		int offset = (int) pi & m;

		// Past the cached limit, a free slot lookAheadStep ahead moves the limit there. Otherwise
		// only the target slot is checked, and a filled one means the queue is full.
		if ( pi >= producerLimit ) {
			long lookAheadElementIndex = pi + lookAheadStep;
			if ( get( (int) lookAheadElementIndex & m ) == null ) {
				producerLimit = lookAheadElementIndex;
			} else {
				if ( get( offset ) != null ) {
					return false;
				}
			}
		}

		lazySet( offset, value );
		producerIndex.lazySet( pi + 1 );
		return true;
	}

	@Override
	public boolean offer( E v1, E v2 )
	{
		return offer( v1 ) && offer( v2 );
	}

	@Override
	public E poll()
	{
		long ci = consumerIndex.get();
		int offset = (int) ci & mask;

		E value = get( offset );
		if ( value == null ) {
			return null;
		}
		consumerIndex.lazySet( ci + 1 );
		lazySet( offset, null );
		return value;
	}

	@Override
	public boolean isEmpty()
	{
		return producerIndex.get() == consumerIndex.get();
	}

	@Override
	public void clear()
	{
		while ( ( poll() != null ) || !isEmpty() ) ;
	}
}
