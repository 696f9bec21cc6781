/*
 * Follows one problem report from start to finish. A coupon is redeemed by showing it, and the
 * savings dialog's neutral button leads to the report screen once its started intent reaches
 * MainActivity. The test plays the camera app by writing a small file where the fragment expects
 * its photo, then delivering RESULT_OK. A submit without the photo must raise the image-required
 * alert. A submit with the photo must add one IssueReports entry to the last redemption, leave the
 * screen and delete the photo folder.
 */
package com.GalneVio.features.benefits.merchant.features.discount.redemption.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.benefits.merchant.features.discount.display.DiscountDetailsActivity;
import com.GalneVio.features.benefits.merchant.MerchantAppTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class SubmitRedemptionIssueFragmentTest extends MerchantAppTest {

    @Test
    public void aProblemReportUploadsThePhotoAndClearsItsFolder() throws IOException {
        // Redeem a shown coupon, then report a problem from the savings dialog.
        DiscountDetailsActivity details = openOffer(0, 0);
        int before = standIn("Redemptions").size();
        details.findViewById(R.id.btnRedeemShow).performClick();
        assertTrue(idleUntil(() -> standIn("Redemptions").size() == before + 1));
        savingsDialog(details).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        Intent toMain = nextStarted();
        // The intent the neutral button started is handed to the running MainActivity through
        // newIntent, which brings up the report screen.
        main.newIntent(toMain);
        idle();
        SubmitRedemptionIssueFragment fragment = (SubmitRedemptionIssueFragment) currentFragment(activity);
        String redemptionId = last("Redemptions").get("RedemptionId").getAsString();
        // The photo name is tied to the member and this redemption: M1001, a dash, the redemption
        // id, another dash, then whatever follows.
        assertTrue(fragment.mFileName.startsWith("M1001-" + redemptionId + "-"));

        // No photo yet.
        fragment.getView().findViewById(R.id.btnSubmitProblem).performClick();
        assertEquals("Image required!", ((TextView) latestDialog().findViewById(R.id.alertTitle)).getText().toString());

        // The camera: permission, then the picker; the camera app writes the photo it was given.
        grant(Manifest.permission.CAMERA);
        fragment.getView().findViewById(R.id.btnLaunchCamera).performClick();
        // The launch goes out for a result, and the camera intent is the first of its
        // EXTRA_INITIAL_INTENTS.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Intent camera = (Intent) picker.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File folder = new File(fragment.getFilePath());
        // The bytes land in the fragment's folder under mFileName plus .jpg, where the fragment
        // will look for the photo.
        try (FileOutputStream photo = new FileOutputStream(new File(folder, fragment.mFileName + ".jpg"))) {
            photo.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The result is matched to the original request intent, so the fragment's result handling
        // runs.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null);
        idle();

        fragment.getView().findViewById(R.id.btnSubmitProblem).performClick();
        assertTrue(idleUntil(() -> last("Redemptions").has("IssueReports")));
        assertEquals(1, last("Redemptions").getAsJsonArray("IssueReports").size());
        assertTrue(idleUntil(() -> !(currentFragment(activity) instanceof SubmitRedemptionIssueFragment)));
        // After the upload the folder itself is gone, not just the file.
        assertFalse(folder.exists());
    }
}
