package unnamed;

import android.content.Context;
import android.content.Intent;

public final class IntentContract extends ActivityResultContract {
    @Override
    public Intent a(Context context, Object input) {
        // The input must already be an Intent; it is returned unchanged.
        return (Intent) input;
    }

    @Override
    public Object c(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
