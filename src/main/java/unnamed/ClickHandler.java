package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 selects a discount and needs a Discount item; 1 to 3 (call, map, website) need a
     * MerchantLocation item, otherwise the cast throws ClassCastException.
     */
    public final int index;
    public final Object listener;
    public final Object item;

    // The index selects which listener callback receives the click
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                ((MerchantListAdapter.Listener) listener).onDiscountSelected((Discount) item);
                return;
            case 1:
                ((MerchantListAdapter.Listener) listener).onCallSelected((MerchantLocation) item);
                return;
            case 2:
                ((MerchantListAdapter.Listener) listener).onMapSelected((MerchantLocation) item);
                return;
            case 3:
                ((MerchantListAdapter.Listener) listener).onWebsiteSelected((MerchantLocation) item);
                return;
            // Any other index throws a NullPointerException.
            default:
                throw null;
        }
    }

    public ClickHandler(int index, Object listener, Object item) {
        this.index = index;
        this.listener = listener;
        this.item = item;
    }
}
