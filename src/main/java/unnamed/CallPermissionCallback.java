/*
 * Runs after the call permission is granted and starts an ACTION_CALL intent for the stored number
 * from the stored fragment.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs once the call permission is granted: calls the number. */
public final class CallPermissionCallback implements Function0<Unit> {
    private final Fragment fragment;
    private final String phoneNumber;

    public CallPermissionCallback(Fragment fragment, String phoneNumber) {
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Unit invoke() {
        // ACTION_CALL dials without asking the user and needs CALL_PHONE, which is why this only
        // runs after the grant.
        fragment.startActivity(new Intent(Intent.ACTION_CALL, UriFactory.createUri(2, phoneNumber)));
        // Function0<Unit> implemented from Java must return a value, so it returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
