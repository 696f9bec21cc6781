/*
 * Base whose subscribe delegates to subscribeActual. A non-fatal failure other than
 * NullPointerException is reported globally, then rethrown as the cause of a NullPointerException.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;

public abstract class AbstractSubscriberBase<T>
{
	/**
	 * Read from the rx2.buffer-size system property, default 128; values below 1 become 1.
	 */
	public static final int BUFFER_SIZE = Math.max( 1, Integer.getInteger( "rx2.buffer-size", 128 ) );

	abstract public void subscribeActual(Subscriber<? super T> subscriber);

	public final void subscribe(FlowableSubscriber vt) {
		try {
			subscribeActual(vt);
		} catch (NullPointerException ex) {
			throw ex;
		} catch (Throwable ex) {
			Exceptions.throwIfFatal(ex);
			RxJavaPlugins.onError(ex);

			NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
			npe.initCause(ex);
			throw npe;
		}
	}

}
