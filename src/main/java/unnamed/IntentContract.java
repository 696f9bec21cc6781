/*
 * Activity-result contract that launches the Intent given as input unchanged and returns the
 * result code and data wrapped in an ActivityResult.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class IntentContract extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object input) {
        // An input that is not an Intent fails here with ClassCastException.
        return (Intent) input;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
