/*
 * Fixed pool of three threads whose queue runs waiting tasks in priority order. It does this
 * through the comparable PriorityFutureTask that submit wraps around each PrioritizedRunnable.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool extends ThreadPoolExecutor
{

	public PriorityThreadPool()
	{
		super( 3, 3, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(),
				new ImageUtils.NamedThreadFactory() );
	}

	@Override
	public Future<?> submit( Runnable runnable )
	{
		// Only PrioritizedRunnable is accepted; another Runnable throws ClassCastException.
		PriorityFutureTask priorityFuture = new PriorityFutureTask( (PrioritizedRunnable) runnable );
		execute( priorityFuture );
		return priorityFuture;
	}

	public static final class PriorityFutureTask extends FutureTask<PrioritizedRunnable>
			implements Comparable<PriorityFutureTask>
	{

		public final PrioritizedRunnable request;

		public PriorityFutureTask( PrioritizedRunnable request )
		{
			super( request, null );
			this.request = request;
		}

		@Override
		public int compareTo( PriorityFutureTask o )
		{
			// A higher priority ordinal comes first. Equal priorities run by ascending sequence:
			// sequences 3 and 5 give -2, so 3 runs first.
			return request.priority == o.request.priority
					? request.sequence - o.request.sequence
					: o.request.priority.ordinal() - request.priority.ordinal();
		}
	}
}
