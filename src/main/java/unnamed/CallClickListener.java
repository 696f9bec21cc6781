/*
 * When the call button is clicked, reads the merchant's phone number from the fragment's view
 * model. It then requests CALL_PHONE with a rationale and passes the number to
 * CallPermissionCallback, which places the call once the permission is granted.
 */
package unnamed;

import android.Manifest;
import android.view.View;

import com.GalneVio.features.benefits.merchant.features.notification.display.MerchantNotificationFragment;

/** The call button of the merchant notification screen: calls the merchant once the call permission is granted. */
public final class CallClickListener implements View.OnClickListener {
    public final MerchantNotificationFragment fragment;

    public CallClickListener(MerchantNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MerchantLocation merchant = fragment.getViewModel().merchant.getValue();
        // A merchant that has not loaded yet and a missing phone number both give an empty string,
        // so the callback still receives a non-null number.
        String phoneNumber = merchant != null && merchant.getPhoneNumber() != null ? merchant.getPhoneNumber() : "";
        ActivityHelper.requestPermissionsForFragment(fragment, new String[]{Manifest.permission.CALL_PHONE},
                new PermissionRationale(false, "This action cannot be completed without the requested permission",
                        false, "This action cannot be completed without the requested permission", null, null,
                        null, 117),
                new CallPermissionCallback(fragment, phoneNumber));
    }
}
