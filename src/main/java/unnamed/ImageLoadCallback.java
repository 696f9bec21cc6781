package unnamed;

import android.widget.ImageView;

public final class ImageLoadCallback implements ImageCallback {
    public final ImageView imageView;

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
        ImageLoader.getInstance().load("https://images.example/Images/DefaultMerchantLogo/dollar.png").into(this.imageView, null);
    }
}
