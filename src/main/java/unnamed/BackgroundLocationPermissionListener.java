/*
 * A dialog click listener that, whichever button is pressed, asks the system for background
 * location permission for the stored activity, with the result reported under the stored request
 * code.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class BackgroundLocationPermissionListener implements DialogInterface.OnClickListener {
    public final int requestCode;
    public final Activity activity;

    public BackgroundLocationPermissionListener(Activity activity, int i) {
        this.activity = activity;
        this.requestCode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, this.requestCode);
    }
}
