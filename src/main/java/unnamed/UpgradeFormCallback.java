/*
 * Fills the upgrade details form from the group's configuration, and shows an error dialog when
 * that configuration call fails. onMemberFormConfigured first keeps the UpgradeResult on the
 * activity as formConfiguration. It then walks five optional fields in a fixed order (ssn, account
 * number, debit card and the two custom fields), reading each field's enabled and required flags.
 * It ends by enabling upgradeContinueBtn and dismissing the activity's loading dialog. Views are
 * only ever made visible here, so a second call with fewer fields enabled leaves the earlier ones
 * on screen.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.account.upgrade.presentation.UpgradeDetailsActivity;

public final class UpgradeFormCallback implements CmsRepository.SampleMemberFormListener {
    /**
     * The activity that owns every view looked up here; it also holds formConfiguration,
     * dialogUtil and the loading dialog.
     */
    public final UpgradeDetailsActivity activity;

    public UpgradeFormCallback(UpgradeDetailsActivity upgradeDetailsActivity) {
        this.activity = upgradeDetailsActivity;
    }

    /**
     * The loading dialog and the continue button are left as they are on error.
     */
    @Override
    public final void onError(ApiError apiError) {
        // Throws when apiError is null, naming "errorResponse" in the message, before any dialog
        // is built.
        Intrinsics.checkNotNullParameter(apiError, "errorResponse");
        // The error dialog is built on the activity's context from contextOf, with apiError as its
        // only explicit value.
        this.activity.getDialogUtil().showErrorDialog(UpgradeDetailsActivity.contextOf(this.activity), new DialogData(apiError, null, null, null, null, null, 62));
    }

    @Override
    public final void onMemberFormConfigured(UpgradeResult upgradeResult) {
        // A null result throws here, so neither formConfiguration nor any view changes.
        Intrinsics.checkNotNullParameter(upgradeResult, "result");
        // Kept on the activity before any view changes; each call replaces the previous
        // configuration.
        this.activity.formConfiguration = upgradeResult;
        // The five checks are independent. With ssn disabled and debit card enabled, for example,
        // only secondHeading, debitField and debitTV become visible.
        if (upgradeResult.getSsn().getEnabled()) {
            // Visibility 0 is View.VISIBLE. The shared second heading is shown as soon as any
            // optional field is enabled, and it is never hidden here. Each block below follows the
            // same pattern: show the field and its label, then mark it required through the hint.
            TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.secondHeading);
            // Each lookup is null-checked with the view's id name, so a view missing from the
            // layout throws here and the message names it.
            Intrinsics.checkNotNullExpressionValue(textView, "secondHeading");
            textView.setVisibility(View.VISIBLE);
            EditText editText2 = (EditText) this.activity._$_findCachedViewById(R.id.socialField);
            Intrinsics.checkNotNullExpressionValue(editText2, "socialField");
            editText2.setVisibility(View.VISIBLE);
            TextView textView2 = (TextView) this.activity._$_findCachedViewById(R.id.socialTV);
            Intrinsics.checkNotNullExpressionValue(textView2, "socialTV");
            textView2.setVisibility(View.VISIBLE);
            // Only the hint marks a field as required. A disabled field stays hidden even when
            // flagged as required.
            if (upgradeResult.getSsn().getRequired()) {
                ((EditText) this.activity._$_findCachedViewById(R.id.socialField)).setHint(R.string.required_hint);
            }
        }
        // Account number repeats the ssn steps with accountField and accountTV; making
        // secondHeading visible again changes nothing once it already shows.
        if (upgradeResult.getAccountNumber().getEnabled()) {
            TextView textView3 = (TextView) this.activity._$_findCachedViewById(R.id.secondHeading);
            Intrinsics.checkNotNullExpressionValue(textView3, "secondHeading");
            textView3.setVisibility(View.VISIBLE);
            EditText editText3 = (EditText) this.activity._$_findCachedViewById(R.id.accountField);
            Intrinsics.checkNotNullExpressionValue(editText3, "accountField");
            editText3.setVisibility(View.VISIBLE);
            TextView textView4 = (TextView) this.activity._$_findCachedViewById(R.id.accountTV);
            Intrinsics.checkNotNullExpressionValue(textView4, "accountTV");
            textView4.setVisibility(View.VISIBLE);
            // setHint with required_hint replaces any hint accountField had from the layout; when
            // the flag is false, the earlier hint stays.
            if (upgradeResult.getAccountNumber().getRequired()) {
                ((EditText) this.activity._$_findCachedViewById(R.id.accountField)).setHint(R.string.required_hint);
            }
        }
        // Debit card follows the same steps with debitField and debitTV.
        if (upgradeResult.getDebitCard().getEnabled()) {
            TextView textView5 = (TextView) this.activity._$_findCachedViewById(R.id.secondHeading);
            Intrinsics.checkNotNullExpressionValue(textView5, "secondHeading");
            textView5.setVisibility(View.VISIBLE);
            EditText editText4 = (EditText) this.activity._$_findCachedViewById(R.id.debitField);
            Intrinsics.checkNotNullExpressionValue(editText4, "debitField");
            editText4.setVisibility(View.VISIBLE);
            TextView textView6 = (TextView) this.activity._$_findCachedViewById(R.id.debitTV);
            Intrinsics.checkNotNullExpressionValue(textView6, "debitTV");
            textView6.setVisibility(View.VISIBLE);
            if (upgradeResult.getDebitCard().getRequired()) {
                ((EditText) this.activity._$_findCachedViewById(R.id.debitField)).setHint(R.string.required_hint);
            }
        }
        if (upgradeResult.getCustomField1().getEnabled()) {
            TextView textView7 = (TextView) this.activity._$_findCachedViewById(R.id.secondHeading);
            Intrinsics.checkNotNullExpressionValue(textView7, "secondHeading");
            textView7.setVisibility(View.VISIBLE);
            EditText editText5 = (EditText) this.activity._$_findCachedViewById(R.id.custom1Field);
            Intrinsics.checkNotNullExpressionValue(editText5, "custom1Field");
            editText5.setVisibility(View.VISIBLE);
            TextView textView8 = (TextView) this.activity._$_findCachedViewById(R.id.custom1TV);
            Intrinsics.checkNotNullExpressionValue(textView8, "custom1TV");
            textView8.setVisibility(View.VISIBLE);
            // A second lookup of custom1TV sets its text to the configured name; a null name, the
            // FormField default, leaves the label empty.
            TextView textView9 = (TextView) this.activity._$_findCachedViewById(R.id.custom1TV);
            Intrinsics.checkNotNullExpressionValue(textView9, "custom1TV");
            // Custom field labels take their text from the configuration rather than from layout
            // resources.
            textView9.setText(upgradeResult.getCustomField1().getName());
            if (upgradeResult.getCustomField1().getRequired()) {
                ((EditText) this.activity._$_findCachedViewById(R.id.custom1Field)).setHint(R.string.required_hint);
            }
        }
        // Custom field 2 mirrors custom field 1, using custom2Field, custom2TV and customField2's
        // name.
        if (upgradeResult.getCustomField2().getEnabled()) {
            TextView textView10 = (TextView) this.activity._$_findCachedViewById(R.id.secondHeading);
            Intrinsics.checkNotNullExpressionValue(textView10, "secondHeading");
            textView10.setVisibility(View.VISIBLE);
            EditText editText6 = (EditText) this.activity._$_findCachedViewById(R.id.custom2Field);
            Intrinsics.checkNotNullExpressionValue(editText6, "custom2Field");
            editText6.setVisibility(View.VISIBLE);
            TextView textView11 = (TextView) this.activity._$_findCachedViewById(R.id.custom2TV);
            Intrinsics.checkNotNullExpressionValue(textView11, "custom2TV");
            textView11.setVisibility(View.VISIBLE);
            TextView textView12 = (TextView) this.activity._$_findCachedViewById(R.id.custom2TV);
            Intrinsics.checkNotNullExpressionValue(textView12, "custom2TV");
            textView12.setText(upgradeResult.getCustomField2().getName());
            if (upgradeResult.getCustomField2().getRequired()) {
                ((EditText) this.activity._$_findCachedViewById(R.id.custom2Field)).setHint(R.string.required_hint);
            }
        }
        // The button is enabled and the loading dialog dismissed only after every field has been
        // set up, so the user cannot continue with a partially built form.
        Button button = (Button) this.activity._$_findCachedViewById(R.id.upgradeContinueBtn);
        Intrinsics.checkNotNullExpressionValue(button, "upgradeContinueBtn");
        // Nothing in this class disables the button again, so after one successful configuration
        // it stays enabled through any later error.
        button.setEnabled(true);
        UpgradeDetailsActivity.loadingDialogOf(this.activity).dismiss();
    }
}
