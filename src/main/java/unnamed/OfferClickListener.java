package unnamed;

import android.view.View;

import com.GalneVio.features.benefits.merchant.features.notification.display.MerchantNotificationFragment;

/**
 * An offer of the merchant notification screen: one that needs details is fetched by offer id (the
 * screen opens it when it arrives), the others open straight away.
 */
public final class OfferClickListener implements View.OnClickListener {
    public final MerchantNotificationFragment fragment;
    public final Discount discount;

    public OfferClickListener(MerchantNotificationFragment fragment, Discount discount) {
        this.fragment = fragment;
        this.discount = discount;
    }

    @Override
    public void onClick(View view) {
        if (discount.isDetailRequired()) {
            fragment.getViewModel().repository.getMerchantDiscountDetails(String.valueOf(discount.getDiscountOfferId()));
        } else {
            fragment.openCouponDetails(discount);
        }
    }
}
