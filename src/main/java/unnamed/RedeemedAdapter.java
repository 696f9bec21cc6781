/*
 * Shows paged redeemed items in a RecyclerView and appends one progress row after them while the
 * load state is set and is not success. The items and their diffing come from the PagedListAdapter
 * base. getItemCount, getItemViewType and onCreateViewHolder all depend on hasFooter, so the extra
 * position is always the last one and always gets the spinner layout. Load-state changes must go
 * through setLoadState, because assigning the public field directly skips the insert or remove
 * notification.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.paging.PagedListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;

/** Paged list of redeemed fuel transactions with an optional loading footer. */
public final class RedeemedAdapter extends PagedListAdapter<FuelRedeemedItem, RecyclerView.ViewHolder> {

    public static final RedeemedAdapter.Companion Companion = new RedeemedAdapter.Companion(null);

    public NetworkState loadState;
    public final RedeemedListener listener;

    public RedeemedAdapter(RedeemedListener listener) {
        super(FuelRedeemedItem.DIFF_CALL);
        this.listener = listener;
    }

    public final boolean hasFooter() {
        NetworkState state = loadState;
        // A null state means there is no footer; any state other than success, compared with
        // equals, adds one.
        return state != null && !state.equals(NetworkState.success);
    }

    /** The footer row, when there is one, follows the items. */
    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasFooter() ? 1 : 0);
    }

    /** Adds or drops the footer row as the state calls for it. */
    public final void setLoadState(NetworkState state) {
        boolean hadFooter = hasFooter();
        this.loadState = state;
        if (hadFooter && !hasFooter()) {
            // super.getItemCount() counts only the items, so it is the footer's index: with 10
            // items the footer sits at position 10. Moving between two non-success states keeps
            // the footer and sends no notification.
            notifyItemRemoved(super.getItemCount());
        } else if (!hadFooter && hasFooter()) {
            notifyItemInserted(super.getItemCount());
        }
    }

    // View type 0 is the loading footer, 1 a redeemed item
    @Override
    public int getItemViewType(int position) {
        // With 10 items and a footer the count is 11, so only position 10 gets type 0.
        return hasFooter() && position == getItemCount() - 1 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RedeemedViewHolder) {
            // A paged list may return null for a placeholder position; that row then shows empty
            // texts and gets no new click listener.
            FuelRedeemedItem item = getItem(position);
            RedeemedViewHolder redeemedHolder = (RedeemedViewHolder) holder;
            RedeemedListener listener = this.listener;
            redeemedHolder.retailerText.setText(item != null ? item.getRetailerDisplay() : null);
            String dateDisplay;
            // Each space in the date becomes a line break, so "a b" is shown on two lines.
            redeemedHolder.dateText.setText(item != null && (dateDisplay = item.getDateDisplay()) != null
                    ? dateDisplay.replace(" ", "\n")
                    : null);
            redeemedHolder.amountPaidText.setText(item != null ? item.getAmountPaidDisplay() : null);
            redeemedHolder.savingsText.setText(item != null ? item.getSavingsDisplay() : null);
            if (item != null) {
                // A new listener is built on each bind, so it captures the item now shown at this
                // position.
                redeemedHolder.view.setOnClickListener(new RedeemedItemClickListener(item, listener));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every view type other than 1 gets the loading layout.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.fragment_fuel_transaction_redeemed_item, parent, false);
            return new RedeemedViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.progressspinner_listitem_loading, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    public static final class RedeemedViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView retailerText;
        public final TextView dateText;
        public final TextView amountPaidText;
        public final TextView savingsText;

        public RedeemedViewHolder(View view) {
            super(view);
            this.view = view;
            // The text views are looked up once per holder rather than on every bind.
            retailerText = (TextView) view.findViewById(R.id.redeemedItemRetailer);
            dateText = (TextView) view.findViewById(R.id.redeemedItemDate);
            amountPaidText = (TextView) view.findViewById(R.id.redeemedItemAmountPaid);
            savingsText = (TextView) view.findViewById(R.id.redeemedItemSavings);
        }
    }

    public interface RedeemedListener {
        void onItemClick(FuelRedeemedItem item);
    }

    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View containerView) {
            super(containerView);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
