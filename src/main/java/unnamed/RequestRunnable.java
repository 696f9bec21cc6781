/*
 * Runs one request through the handler and, when it fails, tells the listener the trip ended
 * incomplete, using the unknown-type error code. A normal return from execute skips every status
 * call. Caught exceptions fall through to the final onStatus, and anything escaping the inner
 * catch is reported and rethrown.
 */
package unnamed;

import com.gimbal.proximity.core.service.protocol.ResolveTransmittersRequest;
import com.gimbal.proximity.core.service.protocol.parser.ServerErrorParserImpl;

public final class RequestRunnable implements Runnable
{
    public final RequestHandler handler;
    public final Object request;
    public final RequestListener listener;
    public final RequestConfig config;
    public final RequestOptions options;
    
    @Override
    public final void run() {
        // Captured before execute so that both status paths send the same code.
        final int tripStart = ProximityErrorType.PROXIMITY_UNKNOWN_TYPE.code;
        try {
            try {
                handler.execute(request, listener, config, options);
                return;
            }
            catch (Exception e) {
                final Object sentRequest = request;
                String message;
                // Example: a ResolveTransmittersRequest whose message starts with 404 skips detail
                // extraction, as does any ServerException whose statusCode is 404.
                if (e instanceof ServerException && (!(sentRequest instanceof ResolveTransmittersRequest) || (message = e.getMessage()) == null || !message.startsWith("404"))) {
                    final ServerException serverError = (ServerException)e;
                    if (serverError.statusCode != 404) {
                        // Error details are evaluated but not reported
                        e.getClass().getSimpleName();
                        e.getMessage();
                        e.toString();
                        // If parsing the response body throws, the outer catch reports the status
                        // and rethrows.
                        new ServerErrorParserImpl().parse(serverError.responseBody).getReason();
                    }
                }
            }
        }
        catch (Throwable t) {
            listener.onStatus(tripStart, "incomplete");
            throw t;
        }
        listener.onStatus(tripStart, "incomplete");
    }
    
    public RequestRunnable(final RequestHandler handler, final Object request, final RequestListener listener, final RequestConfig config, final RequestOptions options) {
        this.handler = handler;
        this.request = request;
        this.listener = listener;
        this.config = config;
        this.options = options;
    }
}
