/*
 * Receives the CMS result for the upgrade details activity. An error opens a dialog built from the
 * API error. Content fills the headings and the continue button, then starts the request for the
 * upgrade form configuration using the activity's groupId.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.account.upgrade.presentation.UpgradeDetailsActivity;

/**
 * Fills the upgrade screen headings from the CMS content and shows errors in a dialog.
 */
public final class UpgradeDetailsCallback implements CmsRepository.VerificationCmsListener {

    public final UpgradeDetailsActivity activity;

    public UpgradeDetailsCallback(UpgradeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError errorResponse) {
        // Only the error is passed to DialogData; its other fields are null.
        activity.getDialogUtil().showDialog(
                UpgradeDetailsActivity.contextOf(activity),
                new DialogData(errorResponse, null, null, null, null, null, 62)
        );
    }

    @Override
    public void onVerificationCms(CmsContent cms) {
        // The form request at the end runs only on this success path, after all the views are
        // filled.
        TextView firstHeading = (TextView) activity._$_findCachedViewById(R.id.firstHeading);
        // The headline, introduction and additional-info message go to the first, second and third
        // heading, in that order.
        firstHeading.setText(cms.getHeadline());
        TextView secondHeading = (TextView) activity._$_findCachedViewById(R.id.secondHeading);
        secondHeading.setText(cms.getIntroduction());
        TextView thirdHeading = (TextView) activity._$_findCachedViewById(R.id.thirdHeading);
        thirdHeading.setText(cms.getAdditionalInfoMessage());
        Button upgradeContinueBtn = (Button) activity._$_findCachedViewById(R.id.upgradeContinueBtn);
        upgradeContinueBtn.setText(cms.getButtonText());
        upgradeContinueBtn = (Button) activity._$_findCachedViewById(R.id.upgradeContinueBtn);
        upgradeContinueBtn.setVisibility(View.VISIBLE);
        upgradeContinueBtn = (Button) activity._$_findCachedViewById(R.id.upgradeContinueBtn);
        // The button ends up visible but disabled; nothing in this class enables it.
        upgradeContinueBtn.setEnabled(false);

        // Request the upgrade form configuration for the group
        activity.sampleMemberUpgradeService.getUpgradeSampleMemberFormConfiguration(
                new SampleMemberFormRequest(activity.groupId)
        );
    }

}
