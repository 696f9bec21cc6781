package unnamed;

import android.widget.Button;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.account.upgrade.presentation.UpgradeDetailsActivity;

/**
 * The upgrade form's contact details update: once saved, the upgrade request follows. On error the
 * spinner goes, Continue is enabled again and the error is shown.
 */
public final class MemberServiceListener implements MemberService.SampleMemberUpdateListener {
    public final UpgradeDetailsActivity activity;

    public MemberServiceListener(UpgradeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSampleMemberUpdated() {
        activity.submitSampleMemberUpgrade();
    }

    @Override
    public void onError(ApiError error) {
        showError(activity, error);
    }

    static void showError(UpgradeDetailsActivity activity, ApiError error) {
        UpgradeDetailsActivity.loadingDialogOf(activity).dismiss();
        ((Button) activity._$_findCachedViewById(R.id.upgradeContinueBtn)).setEnabled(true);
        activity.getDialogUtil().showErrorDialog(UpgradeDetailsActivity.contextOf(activity), new DialogData(error));
    }
}
