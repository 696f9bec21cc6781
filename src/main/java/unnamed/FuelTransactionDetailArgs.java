/*
 * Rebuilds the transaction details screen's arguments from a navigation Bundle, refusing a Bundle
 * that lacks either key.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** A transaction's details screen arguments; type 1 is earned, 2 redeemed. */
public final class FuelTransactionDetailArgs implements NavArgs {
    public final String transactionId;
    public final int type;

    public FuelTransactionDetailArgs(String transactionId, int type) {
        this.transactionId = transactionId;
        this.type = type;
    }

    public static FuelTransactionDetailArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(FuelTransactionDetailArgs.class.getClassLoader());
        // Both keys must be present, but their values are not checked: a type other than 1 or 2
        // passes, and a present null id stays null.
        if (!bundle.containsKey("transactionId") || !bundle.containsKey("type")) {
            throw new IllegalArgumentException("Required arguments \"transactionId\" and \"type\" are missing");
        }
        return new FuelTransactionDetailArgs(bundle.getString("transactionId"), bundle.getInt("type"));
    }
}
