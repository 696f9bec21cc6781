/*
 * Binds a paged list of merchant locations into rows and appends one spinner row while
 * networkState reports a page load as RUNNING. The paging library supplies items through getItem
 * and uses DIFF to match rows across list updates. The owner sets networkState and supplies the
 * Listener that gets row actions, either directly from favourite and row taps or through
 * ClickHandler objects on each button. The offers panel is rebuilt on each bind from whatever
 * discounts the merchant holds at that moment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The merchant list's rows, paged, plus a loading row at the end while a further page loads. A
 * row opens its offers panel when tapped: the first tap asks the listener for the merchant's
 * discounts, and the panel shows once they are in.
 */
public final class MerchantListAdapter extends PagedListAdapter<MerchantLocation, RecyclerView.ViewHolder> {
    private static final int TYPE_MERCHANT = 0;
    private static final int TYPE_LOADING = 1;

    private static final DiffUtil.ItemCallback<MerchantLocation> DIFF = new DiffUtil.ItemCallback<MerchantLocation>() {
        @Override
        public boolean areItemsTheSame(@NonNull MerchantLocation oldItem, @NonNull MerchantLocation newItem) {
            // Rows are the same merchant when their DiscountLocationId matches; the ids are Ints,
            // so == compares values.
            return oldItem.getDiscountLocationId() == newItem.getDiscountLocationId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull MerchantLocation oldItem, @NonNull MerchantLocation newItem) {
            // MerchantLocation is a data class, so equals covers every constructor property,
            // including discounts, isFavorite and favoriteId; a new copy that differs in any of
            // them is rebound.
            return oldItem.equals(newItem);
        }
    };

    public final Listener listener;
    public final Context context;
    public final DataSourceType dataSourceType;
    public final BrandedViewHelper uiUtil;
    public NetworkState networkState;

    public MerchantListAdapter(Listener listener, Context context, DataSourceType dataSourceType, BrandedViewHelper uiUtil) {
        super(DIFF);
        this.listener = listener;
        this.context = context;
        this.dataSourceType = dataSourceType;
        this.uiUtil = uiUtil;
    }

    /** The loading row shows while a page is being fetched. */
    public boolean hasExtraRow() {
        return networkState != null && networkState.getStatus() == NetworkState.Status.RUNNING;
    }

    @Override
    public int getItemCount() {
        // Example: 20 loaded merchants while a page is RUNNING gives 21 items, the last being the
        // spinner; any other status, or a null networkState, gives 20.
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the spinner, and only while hasExtraRow holds; with 21
        // items, position 20 is TYPE_LOADING.
        return hasExtraRow() && position == getItemCount() - 1 ? TYPE_LOADING : TYPE_MERCHANT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            // The spinner row needs no behaviour, so an empty anonymous subclass is enough;
            // RecyclerView.ViewHolder itself is abstract.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.progressspinner_listitem_loading, parent, false)) {
            };
        }
        return new MerchantViewHolder(inflater.inflate(R.layout.listitem_merchant, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The spinner holder binds nothing, and getItem can return null for a position not yet
        // loaded when the paged list uses placeholders; both cases leave the row as it is.
        MerchantLocation merchant = holder instanceof MerchantViewHolder ? getItem(position) : null;
        if (merchant != null) {
            ((MerchantViewHolder) holder).bind(merchant);
        }
    }

    public final class MerchantViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logoView;
        public final TextView nameView;
        public final TextView addressView;
        public final ImageView favoriteView;
        public final View callView;
        public final View websiteView;
        public final View mapView;
        public final LinearLayout offerDetails;

        MerchantViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.merchantLogo);
            nameView = itemView.findViewById(R.id.merchantName);
            addressView = itemView.findViewById(R.id.merchantAddress);
            favoriteView = itemView.findViewById(R.id.buttonFavorite);
            callView = itemView.findViewById(R.id.buttonCall);
            websiteView = itemView.findViewById(R.id.buttonWebsite);
            mapView = itemView.findViewById(R.id.buttonMap);
            offerDetails = itemView.findViewById(R.id.includeOfferDetails);
        }

        void bind(final MerchantLocation merchant) {
            String logoUrl = merchant.getLogoUrl();
            // A merchant with no logo gets the default one, as one whose logo fails to load.
            ImageLoadCallback logoCallback = new ImageLoadCallback(logoView);
            if (logoUrl == null || logoUrl.isEmpty()) {
                logoCallback.onError(new IllegalArgumentException("No logo"));
            } else {
                Picasso.get().load(logoUrl).into(logoView, logoCallback);
            }
            logoView.setContentDescription(context.getString(R.string.content_description_merchant_logo, merchant.getMerchantName()));
            nameView.setText(uiUtil.formatName(merchant.getMerchantName()));

            // Online merchants have no place to show, call at or find on the map.
            boolean hasPlace = dataSourceType != DataSourceType.ONLINE && merchant.getAddress() != null;
            addressView.setVisibility(hasPlace ? View.VISIBLE : View.GONE);
            if (hasPlace) {
                Address address = merchant.getAddress();
                // Two lines: the street, then the string resource filled with city, state and zip
                // code in that order.
                addressView.setText(address.getStreet() + "\n"
                        + context.getString(R.string.address_line_2, address.getCity(), address.getState(), address.getZipCode()));
            }
            // The map button follows the address row, while call and website stay visible; all
            // three get listeners even when hidden.
            mapView.setVisibility(hasPlace ? View.VISIBLE : View.GONE);
            // Each button gets a ClickHandler with a distinct code, the listener and the merchant;
            // offer buttons below pass code 0 and the discount instead.
            callView.setOnClickListener(new ClickHandler(1, listener, merchant));
            mapView.setOnClickListener(new ClickHandler(2, listener, merchant));
            websiteView.setOnClickListener(new ClickHandler(3, listener, merchant));

            favoriteView.setSelected(merchant.isFavorite());
            favoriteView.setImageResource(merchant.isFavorite() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
            favoriteView.setOnClickListener(v -> {
                // The flag is read at tap time, not bind time; MerchantService flips it on the
                // same object once an add or remove succeeds, so the next tap makes the opposite
                // call even before a rebind.
                if (merchant.isFavorite()) {
                    listener.onFavoriteRemoved(merchant);
                } else {
                    listener.onFavoriteAdded(merchant);
                }
            });

            // Holders are recycled, so views from the previous merchant's discounts are cleared
            // before this merchant's are added.
            offerDetails.removeAllViews();
            List<Discount> discounts = merchant.getDiscounts();
            if (discounts != null) {
                for (Discount discount : discounts) {
                    View discountView = uiUtil.createDiscountView(discount);
                    discountView.findViewById(R.id.discount_button).setOnClickListener(new ClickHandler(0, listener, discount));
                    offerDetails.addView(discountView);
                }
            }
            // Null or empty discounts hide the panel; a non-empty list opens it on bind.
            offerDetails.setVisibility(discounts != null && !discounts.isEmpty() ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> {
                // Discounts are read when tapped: while null, every tap asks the listener to load
                // them; once set, even to an empty list, taps toggle the panel.
                if (merchant.getDiscounts() == null) {
                    listener.onMerchantClicked(merchant);
                } else {
                    offerDetails.setVisibility(offerDetails.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    public interface Listener {
        void onCallSelected(MerchantLocation merchant);

        void onWebsiteSelected(MerchantLocation merchant);

        void onMapSelected(MerchantLocation merchant);

        void onFavoriteAdded(MerchantLocation merchant);

        void onFavoriteRemoved(MerchantLocation merchant);

        void onMerchantClicked(MerchantLocation item);

        void onDiscountSelected(Discount discount);
    }
}
