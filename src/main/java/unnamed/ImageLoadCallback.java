package unnamed;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public final class ImageLoadCallback implements ImageCallback {
    public final ImageView imageView;

    /**
     * For a notification-preference row or a merchant list row: the row passes the logo view that
     * the default logo goes into (MerchantListAdapter's row hands over its ViewHolder's logoView).
     */
    public ImageLoadCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
    }

    /**
     * On failure loads the default logo with no callback, so failures cannot recurse.
     */
    @Override
    public void onError(Exception e) {
        Picasso.get().load("https://images.example/Images/DefaultMerchantLogo/dollar.png").into(this.imageView, null);
    }
}
