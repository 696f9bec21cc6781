/*
 * Reformats an edit text as a currency amount on each change by reading all its digits as one
 * whole number of minor units and dividing by 100. Only onTextChanged acts; the other two
 * callbacks just check their argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;
import java.text.NumberFormat;

import kotlin.text.Regex;

public final class CurrencyTextWatcher implements TextWatcher {
    public String previousText;
    public final CurrencyInputAdapter.ViewHolder binding;

    public CurrencyTextWatcher(CurrencyInputAdapter.ViewHolder holder, String initialText) {
        this.binding = holder;
        this.previousText = "";
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(text, "s");
        // Skipping empty text, and text equal to the last formatted value, stops the rewrite from
        // feeding on itself.
        if (!Intrinsics.areEqual(text.toString(), this.previousText) && text.length() > 0) {
            // Detaching before setText keeps the programmatic change from re-entering this method;
            // the listener is reattached at the end.
            this.binding.editText.removeTextChangedListener(this);
            String raw = text.toString();
            // Example: "$12.345" keeps only 12345, which gives 123.45, formatted for the default
            // locale.
            String digits = new Regex("[^\\p{Nd}]").replace(raw, "");
            BigDecimal value = new BigDecimal(digits);
            String formatted = NumberFormat.getCurrencyInstance()
                .format(value.divide(BigDecimal.valueOf(100)));
            Intrinsics.checkNotNullExpressionValue(formatted, "formatted");
            this.previousText = formatted;
            this.binding.editText.setText(formatted);
            this.binding.editText.setSelection(formatted.length());
            this.binding.editText.addTextChangedListener(this);
        }
    }
}
