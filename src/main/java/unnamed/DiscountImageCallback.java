/*
 * Handles the outcome of a merchant logo load on the discount details screen. Success does
 * nothing. Any error makes Picasso load a fixed default logo URL into the activity's merchLogo
 * view, passing no callback, so a failure of that second load goes unhandled and is not retried.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ImageView;

import com.BSIN2NSavings17749.R;
import com.squareup.picasso.Picasso;
import com.GalneVio.features.benefits.merchant.features.discount.display.DiscountDetailsActivity;

public final class DiscountImageCallback implements ImageCallback {

    public final DiscountDetailsActivity activity;

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Picasso.get().load("https://merchant-images.example/Images/DefaultMerchantLogo/dollar.png").into((ImageView) activity.findViewById(R.id.merchLogo), null);
    }

    public DiscountImageCallback(DiscountDetailsActivity activity) {
        this.activity = activity;
    }
}
