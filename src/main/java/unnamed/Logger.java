package unnamed;

import android.util.Log;

/** The debug trace of the data services, written to the device log as "action | label | value". */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String action, String label, String value) {
        Log.d(tag, action + " | " + label + " | " + value);
    }
}
