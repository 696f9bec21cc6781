package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 calls the merchant info callback and needs a MerchantInfo item; 1 to 3 need a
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
                ((MerchantAdapter.Listener) listener).onMerchantInfoClick((MerchantInfo) item);
                return;
            case 1:
                ((MerchantAdapter.Listener) listener).onMerchantClick((MerchantLocation) item);
                return;
            case 2:
                ((MerchantAdapter.Listener) listener).onMerchantMapClick((MerchantLocation) item);
                return;
            case 3:
                ((MerchantAdapter.Listener) listener).onMerchantDetailsClick((MerchantLocation) item);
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
