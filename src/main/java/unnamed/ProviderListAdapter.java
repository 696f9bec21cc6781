/*
 * Shows a PagedList of providers with one extra trailing row. Whenever networkState is RUNNING,
 * getItemCount reports one more than the paged list and getItemViewType marks that last position
 * as the spinner. networkState is a public field set from outside, and assigning it changes
 * nothing on screen until the adapter is notified. Button taps go to the Listener passed in, and
 * each bound row hands over its own item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;

/**
 * The health provider list's rows, paged: name and phone with call, map and savings card buttons,
 * plus a loading row at the end while a further page loads.
 */
public final class ProviderListAdapter extends PagedListAdapter<ProviderListItem, RecyclerView.ViewHolder> {
    private static final int TYPE_PROVIDER = 0;
    private static final int TYPE_LOADING = 1;

    /**
     * Both checks use equals, which for the data class ProviderListItem compares name, contact,
     * latitude and longitude. A change in any of them makes the row count as a different item
     * rather than as changed content.
     */
    private static final DiffUtil.ItemCallback<ProviderListItem> DIFF = new DiffUtil.ItemCallback<ProviderListItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull ProviderListItem oldItem, @NonNull ProviderListItem newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull ProviderListItem oldItem, @NonNull ProviderListItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final Listener listener;
    public final Context context;
    public final ServerConfig urls;
    public final BrandedViewHelper uiUtil;
    public final ProviderType providerType;
    public NetworkState networkState;

    public ProviderListAdapter(Listener listener, Context context, ServerConfig urls, BrandedViewHelper uiUtil, ProviderType providerType) {
        super(DIFF);
        this.listener = listener;
        this.context = context;
        this.urls = urls;
        this.uiUtil = uiUtil;
        this.providerType = providerType;
    }

    /** The loading row shows while a page is being fetched. */
    public boolean hasExtraRow() {
        // Null, before any state is set, and every status other than RUNNING both hide the extra
        // row.
        return networkState != null && networkState.getStatus() == NetworkState.Status.RUNNING;
    }

    @Override
    public int getItemCount() {
        // For example, 50 loaded rows while RUNNING gives 51.
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 51 rows while RUNNING, only position 50 is TYPE_LOADING.
        return hasExtraRow() && position == getItemCount() - 1 ? TYPE_LOADING : TYPE_PROVIDER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            // RecyclerView.ViewHolder is abstract, hence the empty subclass; the spinner row needs
            // no binding.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.progressspinner_listitem_loading, parent, false)) {
            };
        }
        return new ProviderViewHolder(inflater.inflate(R.layout.listitem_health_provider, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type check keeps the spinner row away from getItem, whose position would lie past
        // the paged list's end.
        if (holder instanceof ProviderViewHolder) {
            // A PagedList can return null for a placeholder position, and such a row is left
            // unbound.
            ProviderListItem item = getItem(position);
            if (item != null) {
                ((ProviderViewHolder) holder).bind(item);
            }
        }
    }

    public final class ProviderViewHolder extends RecyclerView.ViewHolder {
        ProviderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Views are looked up and listeners replaced on every bind, so a recycled row acts on its
         * new item.
         */
        void bind(final ProviderListItem item) {
            ((TextView) itemView.findViewById(R.id.providerName)).setText(item.getName());
            // A missing contact passes null, which the TextView shows as empty.
            Contact contact = item.getContact();
            ((TextView) itemView.findViewById(R.id.providerPhone)).setText(contact != null ? contact.getPhoneNumber() : null);
            itemView.findViewById(R.id.providerCall).setOnClickListener(v -> listener.onCallClick(item));
            itemView.findViewById(R.id.providerMap).setOnClickListener(v -> listener.onMapClick(item));
            // The savings card action takes no item, so it is the same for every row.
            itemView.findViewById(R.id.providerSavingsCard).setOnClickListener(v -> listener.onSavingsCardClick());
        }
    }

    public interface Listener {
        void onCallClick(ProviderListItem item);

        void onMapClick(ProviderListItem item);

        void onSavingsCardClick();
    }
}
