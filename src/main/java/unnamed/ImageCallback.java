package unnamed;

/**
 * A callback to be invoked when an image has been loaded successfully or an error has been
 * thrown while loading the image.
 */
public interface ImageCallback extends com.squareup.picasso.Callback {

    /**
     * The image has been successfully loaded.
     */
    public void onSuccess();

    /**
     * An error with [e] occurred while loading the image.
     */
    public void onError(Exception e);

}
