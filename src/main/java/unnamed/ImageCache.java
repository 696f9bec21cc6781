package unnamed;

import android.graphics.Bitmap;

/**
 * In-memory cache of bitmaps keyed by string.
 */
public interface ImageCache
{

    /**
     * Lookups use the same key string that was passed to put.
     */
    Bitmap get(String key);

    void put(String key, Bitmap image);

    int size();

    int capacity();

}
