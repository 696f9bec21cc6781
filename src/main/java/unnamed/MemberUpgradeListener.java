package unnamed;

import android.content.Intent;

import com.GalneVio.features.account.upgrade.presentation.UpgradeCompletedActivity;
import com.GalneVio.features.account.upgrade.presentation.UpgradeDetailsActivity;

/**
 * The upgrade request's reply: done, the completed screen opens; on error the form comes back as
 * MemberServiceListener leaves it.
 */
public final class MemberUpgradeListener implements MemberService.SampleMemberUpgradeListener {
    public final UpgradeDetailsActivity activity;

    public MemberUpgradeListener(UpgradeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSampleMemberUpgraded() {
        UpgradeDetailsActivity.loadingDialogOf(activity).dismiss();
        activity.startActivity(new Intent(activity, UpgradeCompletedActivity.class));
    }

    @Override
    public void onError(ApiError error) {
        MemberServiceListener.showError(activity, error);
    }
}
