/*
 * Shows earned transactions from a paged list in a RecyclerView, plus one trailing spinner row
 * while another page loads. loadState decides whether that row exists, and setLoadState tells the
 * RecyclerView when it appears or disappears. getItemViewType marks the spinner as type 0 and item
 * rows as type 1, and onCreateViewHolder uses that type to pick a layout. Item rows show date,
 * reward type and savings text and hand clicks to the listener given at construction.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;

public final class EarnedItemAdapter extends PagedListAdapter<EarnedTransaction, RecyclerView.ViewHolder> {

    /**
     * Null, as before any state is set, counts as not loading, the same as NetworkState.success.
     */
    public NetworkState loadState;

    public EarnedItemAdapter(OnItemClickListener onItemClickListener) {
        // DIFF_CALL is the item comparison the paged adapter uses when a new page list arrives.
        super(EarnedTransaction.DIFF_CALL);
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
        this.listener = onItemClickListener;
    }

    public final boolean isLoadingMore() {
        NetworkState networkState = this.loadState;
        if (networkState == null || Intrinsics.areEqual(networkState, NetworkState.success)) {
            return false;
        }
        return true;
    }

    /** While loading more, the spinner row follows the items. */
    @Override
    public int getItemCount() {
        // Example: 20 paged items while loading more gives 21.
        return super.getItemCount() + (isLoadingMore() ? 1 : 0);
    }

    /** Adds or drops the spinner row as loading more starts or ends. */
    public final void setLoadState(NetworkState state) {
        // Positions come from super.getItemCount, which excludes the spinner: with 20 items,
        // starting to load inserts at 20 and finishing removes at 20. A change from one loading
        // state to another, or between null and success, sends no notification.
        boolean wasLoading = isLoadingMore();
        this.loadState = state;
        if (wasLoading && !isLoadingMore()) {
            notifyItemRemoved(super.getItemCount());
        } else if (!wasLoading && isLoadingMore()) {
            notifyItemInserted(super.getItemCount());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        // Example: loading with 20 items gives a count of 21, so position 20 gets type 0 (spinner)
        // and positions 0 to 19 get type 1.
        return (!isLoadingMore() || i != getItemCount() - 1) ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder c0Var, int i) {
        Intrinsics.checkNotNullParameter(c0Var, "holder");
        // Spinner holders fall through here with nothing to bind.
        if (c0Var instanceof EarnedItemViewHolder) {
            // getItem may return null for a row not yet loaded; then all three texts are set to
            // null and no click listener is attached.
            EarnedTransaction item = getItem(i);
            EarnedItemViewHolder earnedItemViewHolder = (EarnedItemViewHolder) c0Var;
            OnItemClickListener onItemClickListener = this.listener;
            Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
            TextView textView = earnedItemViewHolder.dateView;
            String dateDisplay = item != null ? item.getDateDisplay() : null;
            if (dateDisplay != null) {
                // Each space becomes a line break, so a two-word date value shows on two lines.
                dateDisplay = dateDisplay.replace(" ", "\n");
            }
            textView.setText(dateDisplay);
            TextView textView2 = earnedItemViewHolder.rewardView;
            String rewardTypeDisplay = item != null ? item.getRewardTypeDisplay() : null;
            textView2.setText(rewardTypeDisplay);
            TextView textView3 = earnedItemViewHolder.savingsView;
            String savingsDisplay = item != null ? item.getSavingsDisplay() : null;
            textView3.setText(savingsDisplay);
            if (item != null) {
                earnedItemViewHolder.rootView.setOnClickListener(new EarnedItemClickListener(item, onItemClickListener));
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Type 1 inflates an item row; any other type gets the loading spinner row.
        if (i == 1) {
            View inflate = from.inflate((int) R.layout.fragment_fuel_transaction_earned_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…rned_item, parent, false)");
            return new EarnedItemViewHolder(inflate);
        }
        View inflate2 = from.inflate((int) R.layout.progressspinner_listitem_loading, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate2, "inflater.inflate(R.layou…m_loading, parent, false)");
        return new LoadingViewHolder(inflate2);
    }

    /**
     * Non-null, checked in the constructor, and passed to every bound item row.
     */
    public final OnItemClickListener listener;

    public static final AdapterCompanion Companion = new AdapterCompanion(null);


    public static final class AdapterCompanion {
        public AdapterCompanion(DefaultConstructorMarker marker) {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(EarnedTransaction earnedTransaction);
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    public static final class EarnedItemViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;

        public final TextView dateView;

        public final TextView rewardView;

        public final TextView savingsView;

        /**
         * Looks up the three text views once per holder; the casts require those ids to be
         * TextViews in the item layout.
         */
        public EarnedItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.rootView = view;
            View findViewById = view.findViewById(R.id.earnedItemDate);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.earnedItemDate)");
            this.dateView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.earnedItemReward);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.earnedItemReward)");
            this.rewardView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.earnedItemSavings);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.earnedItemSavings)");
            this.savingsView = (TextView) findViewById3;
        }
    }
}
