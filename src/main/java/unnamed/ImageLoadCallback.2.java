package unnamed;

public final class ImageLoadCallback
        implements ImageCallback {

    public final MerchantListAdapter.ViewHolder callback;

    public ImageLoadCallback(@org.jetbrains.annotations.NotNull MerchantListAdapter.ViewHolder viewHolder) {
        this.callback = viewHolder;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(@org.jetbrains.annotations.NotNull Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The fallback logo goes into the same view with no callback, so a failing fallback never
        // comes back here.
        ImageLoader.get().load("https://merchant-assets.example/Images/DefaultMerchantLogo/dollar.png").into(this.callback.logoView, (ImageCallback)null);
    }
}
