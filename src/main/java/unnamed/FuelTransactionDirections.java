/*
 * Builds the navigation action from the transaction history to a transaction's details, packing
 * its id and type into the Bundle the details screen reads.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.BSIN2NSavings17749.R;

/** From the transaction history to one transaction's details. */
public final class FuelTransactionDirections {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    /** type: 1 earned, 2 redeemed. */
    public static final class Action implements NavDirections {
        public final String transactionId;
        public final int type;

        public Action(String transactionId, int type) {
            this.transactionId = transactionId;
            this.type = type;
        }

        @Override
        public int getActionId() {
            // One action id for every Action, whatever its arguments.
            return R.id.transaction_history_to_detail;
        }

        @Override
        public Bundle getArguments() {
            Bundle args = new Bundle();
            // Keys match those FuelTransactionDetailArgs.fromBundle requires, and both are always
            // written, so its check passes.
            args.putString("transactionId", transactionId);
            args.putInt("type", type);
            return args;
        }
    }
}
