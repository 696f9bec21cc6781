/*
 * A Handler that, after handling any message, sends an empty message to itself one second later,
 * so it keeps ticking on its looper from then on.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class TickHandler extends Handler {
    public TickHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        sendMessageDelayed(obtainMessage(), 1000L /*1 second delay*/);
    }
}
