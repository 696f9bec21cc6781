/*
 * Opens the savings calculator through navigation, edits the first row's amount, and checks its
 * formatting, the screen total and the amount stored for member "M1001" on the backend. Formatting
 * follows the default locale, so the second test switches it to Germany and restores it in a
 * finally block. The RecyclerView is measured and laid out by hand so that getChildAt(0) returns
 * the first row's EditText.
 */
package com.GalneVio.features.savings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.main.presentation.MainActivity;

import org.junit.Test;

/** The savings calculator, opened as Home's tile opens it, signed in at the stand-in. */
public class SavingsCalculatorTest extends AppTest {

    /** Digits typed into a row count as cents; leaving the field saves the amount and updates the total. */
    @Test
    public void typedAmountIsSavedAndTotalled() {
        signIn("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        Bundle args = new Bundle();
        args.putString("title", "Savings Calculator");
        navController(activity).navigate(R.id.nav_fragment_savings_calculator, args);
        idle();
        TextView total = activity.findViewById(R.id.savingsTotal);
        // The seeded total is $10.50 and the first row shows $4.50, so the other rows add up to
        // $6.00.
        assertTrue(idleUntil(() -> total.getText().toString().equals("$10.50")));
        RecyclerView list = activity.findViewById(R.id.savingsList);
        // Laying the list out at 1080x2000 binds at least the first row as a child before
        // getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        EditText first = (EditText) list.getChildAt(0);
        assertEquals("$4.50", first.getText().toString());

        first.requestFocus();
        // Typed digits count as cents: "1234" is 1234 cents, shown as $12.34 while the field still
        // has focus.
        first.setText("1234");
        assertEquals("$12.34", first.getText().toString());
        // Losing focus saves the row and recomputes the total synchronously: 10.50 - 4.50 + 12.34
        // = 18.34, asserted without idling.
        first.clearFocus();
        assertEquals("$18.34", total.getText().toString());
        // The save reaches the backend asynchronously, so the test polls; the double must equal
        // 12.34 exactly.
        assertTrue(idleUntil(() -> backend.member("M1001").getAsJsonArray("Redemptions").get(0)
                .getAsJsonObject().get("Savings").getAsDouble() == 12.34));
    }

    /** Where the currency is not the dollar, a digit typed after the reformatted amount still counts, and leaving saves it. */
    @Test
    public void typedAmountInEurosIsSaved() {
        java.util.Locale locale = java.util.Locale.getDefault();
        // The locale is changed before the activity starts so that the screen formats with it from
        // the first bind.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            signIn("jane.doe@example.com", "Savings#2024");
            MainActivity activity = startMain().get();
            navController(activity).navigate(R.id.nav_fragment_savings_calculator, new Bundle());
            idle();
            RecyclerView list = activity.findViewById(R.id.savingsList);
            assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            EditText first = (EditText) list.getChildAt(0);
            first.requestFocus();
            first.setText("1234");
            // After setText the field reads "12,34 €", so the appended 5 lands after the currency
            // sign; it must still count as a digit, giving 12345 cents.
            first.append("5");
            // German formatting puts a comma before the cents and a no-break space and the euro
            // sign after the number.
            assertEquals("123,45\u00a0\u20ac", first.getText().toString());
            first.clearFocus();
            assertTrue(idleUntil(() -> backend.member("M1001").getAsJsonArray("Redemptions").get(0)
                    .getAsJsonObject().get("Savings").getAsDouble() == 123.45));
        } finally {
            // Restoring the default keeps later tests in the same JVM from formatting in German.
            java.util.Locale.setDefault(locale);
        }
    }
}
