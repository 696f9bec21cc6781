package unnamed;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog. */
public final class DialogListeners implements DialogInterface.OnClickListener {
    public static final DialogListeners INSTANCE = new DialogListeners();

    private DialogListeners() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
