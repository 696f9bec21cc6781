package unnamed;

import android.graphics.Bitmap;

/**
 * Transformation applied to a bitmap, identified by {@link #key()}.
 */
public interface ImageTransformation extends com.squareup.picasso.Transformation
{
    /**
     * Results depend on the transformation, so callers can tell them apart by key().
     */
    Bitmap transform(Bitmap bitmap);

    String key();
}
