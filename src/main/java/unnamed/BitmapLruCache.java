package unnamed;

import android.util.LruCache;

/** Stands for the anonymous LruCache inside Picasso's LruCache: an entry's size is its byte count. */
final class BitmapLruCache extends LruCache<String, BitmapMemoryCache.CacheEntry> {
    BitmapLruCache(BitmapMemoryCache owner, int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, BitmapMemoryCache.CacheEntry value) {
        return value.byteCount;
    }
}
