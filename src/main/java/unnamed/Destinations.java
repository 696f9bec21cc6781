package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.BSIN2NSavings17749.R;

/** The fuel screen's ways out: a CMS page, the redemption page and the transaction history. */
public final class Destinations {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    /** A page that takes a title and the JSON of its dependencies. */
    abstract static class PageDirections implements NavDirections {
        public final String title;
        public final String dependencies;
        private final int actionId;

        PageDirections(int actionId, String title, String dependencies) {
            this.actionId = actionId;
            this.title = title;
            this.dependencies = dependencies;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("dependencies", dependencies);
            return args;
        }
    }

    /** A CMS page; dependencies is the JSON of a CmsDependencies. */
    public static final class CmsPageDirections extends PageDirections {
        public CmsPageDirections(String title, String dependencies) {
            super(R.id.fuel_to_cms, title, dependencies);
        }
    }

    /** The redemption page; dependencies is the JSON of a RedemptionDependencies. */
    public static final class RedemptionDirections extends PageDirections {
        public RedemptionDirections(String title, String dependencies) {
            super(R.id.fuel_to_redemption, title, dependencies);
        }
    }

    public static final class TransactionHistoryDirections implements NavDirections {
        public final String title;

        public TransactionHistoryDirections(String title) {
            this.title = title;
        }

        @Override
        public int getActionId() {
            return R.id.fuel_to_transaction_history;
        }

        @Override
        public Bundle getArguments() {
            Bundle args = new Bundle();
            args.putString("title", title);
            return args;
        }
    }
}
