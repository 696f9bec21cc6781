/*
 * Connects UpgradeActivity to content and error responses. An error shows a dialog through the
 * activity's dialogUtil and context. Content data fills the headline, the body and the continue
 * button, shows the button and dismisses the loading dialog.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.account.upgrade.presentation.UpgradeActivity;

/**
 * Callbacks for the Upgrade screen to respond to CMS and API service callbacks
 */

public final class UpgradeCallbacks implements CmsRepository.CmsListener {


  public final UpgradeActivity activity;

  public UpgradeCallbacks(UpgradeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ApiError errorResponse) {
    Intrinsics.checkParameterIsNotNull(errorResponse, "errorResponse");
    // The activity's dialogUtil and context are late-initialized, so reaching them before setup
    // throws UninitializedPropertyAccessException and shows no dialog.
    DialogUtil dialogUtil = this.activity.dialogUtil;
    if (dialogUtil == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dialogUtil");
      throw null;
    }

    Context context = this.activity.context;
    if (context == null) {
      Intrinsics.throwUninitializedPropertyAccessException("context");
      throw null;
    }

    dialogUtil.showDialog(context, new DialogData(errorResponse, null, null, null, null, null, 62));
  }

  @Override
  public void onCmsData(CmsContent cms) {
    Intrinsics.checkParameterIsNotNull(cms, "cms");

    // Each view lookup is checked, so a layout without one of these ids throws before any later
    // view is updated.
    TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.cmsUpgradeTextHeadline);
    Intrinsics.checkExpressionValueIsNotNull(textView, "cmsUpgradeTextHeadline");
    textView.setText(cms.getHeadline());

    textView = (TextView) this.activity._$_findCachedViewById(R.id.cmsUpgradeTextBody);
    Intrinsics.checkExpressionValueIsNotNull(textView, "cmsUpgradeTextBody");
    textView.setText(cms.getMobileMessage());

    Button button = (Button) this.activity._$_findCachedViewById(R.id.upgradeContinueBtn);
    Intrinsics.checkExpressionValueIsNotNull(button, "upgradeContinueBtn");
    button.setText(cms.getButtonText());

    button = (Button) this.activity._$_findCachedViewById(R.id.upgradeContinueBtn);
    Intrinsics.checkExpressionValueIsNotNull(button, "upgradeContinueBtn");
    // The button is shown only after its text is set, so it never appears with stale text.
    button.setVisibility(View.VISIBLE);

    // If the loading dialog was never initialized, the exception comes after the views are already
    // filled, leaving the content visible but the dialog state unchanged.
    AlertDialog loadingDialog = this.activity.loadingDialog;
    if (loadingDialog == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
      throw null;
    }

    loadingDialog.dismiss();
  }
}
