/*
 * onCompletedCms writes the CMS page's headline, mobile message and button text into the
 * activity's cmsCompletedHeadline, cmsCompletedBody and doneBtn views. onError shows the failure
 * through the activity's dialogUtil and leaves those views untouched.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.account.upgrade.presentation.UpgradeCompletedActivity;

/**
 * Fills the completed screen from its CMS page: headline, message and the Done button's text.
 */
public final class UpgradeCompletedCallback implements CmsRepository.CompletedCmsListener {
    /**
     * Its view cache, dialogUtil and context serve both callbacks.
     */
    public final UpgradeCompletedActivity activity;

    public UpgradeCompletedCallback(UpgradeCompletedActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call overwrites all three texts, so a later page replaces an earlier one.
     */
    @Override
    public void onCompletedCms(CmsContent cms) {
        ((TextView) activity._$_findCachedViewById(R.id.cmsCompletedHeadline)).setText(cms.getHeadline());
        ((TextView) activity._$_findCachedViewById(R.id.cmsCompletedBody)).setText(cms.getMobileMessage());
        ((Button) activity._$_findCachedViewById(R.id.doneBtn)).setText(cms.getButtonText());
    }

    @Override
    public void onError(ApiError error) {
        activity.dialogUtil.showErrorDialog(activity.context, new DialogData(error));
    }
}
