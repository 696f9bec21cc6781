package unnamed;

public abstract class AbstractSubscriberBase
{
	/**
	 * Read from the rx2.buffer-size property, default 128, never below 1.
	 */
	public static final int BUFFER_SIZE = Math.max( 1, Integer.getInteger( "rx2.buffer-size", 128 ) );

	abstract public void subscribeActual(Subscriber subscriber);

	public final void subscribe(FlowableSubscriber vt) {
		try {
			subscribeActual(vt);
		} catch (NullPointerException ex) {
			throw ex;
		} catch (Throwable ex) {
			RxUtils.throwIfFatal(ex);
			RxUtils.onError(ex);

			NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
			npe.initCause(ex);
			throw npe;
		}
	}

}
