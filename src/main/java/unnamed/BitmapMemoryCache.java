/*
 * Picasso memory cache that keeps decoded bitmaps under string keys, with a memory budget taken
 * from the device's memory class. Each bitmap is stored in a CacheEntry with the byte count
 * ImageUtils.bitmapSize measured when it was inserted. The map itself is a BitmapLruCache built
 * with this object. set stores an entry or drops one that cannot fit, get returns the bitmap
 * inside an entry, and clearKeyUri removes every option variant cached for one URI.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import com.squareup.picasso.Cache;

public final class BitmapMemoryCache implements Cache {
    public final LruCache<String, CacheEntry> cache;

    public static final class CacheEntry {
        public final Bitmap bitmap;
        public final int byteCount;

        public CacheEntry(Bitmap bitmap, int i) {
            this.bitmap = bitmap;
            this.byteCount = i;
        }
    }

    public BitmapMemoryCache(Context context) {
        // reading this field makes sure ImageUtils is loaded
        StringBuilder sb = ImageUtils.sharedBuilder;
        ActivityManager systemService = (ActivityManager) context.getSystemService("activity");
        // When the tested application flag bit is set, the large memory class is used instead of
        // the normal one.
        int memoryClass = (context.getApplicationInfo().flags & 1048576) != 0 ? systemService.getLargeMemoryClass() : systemService.getMemoryClass();
        // a seventh of the app's memory class, in bytes
        int maxSize = (int) (memoryClass * 1048576L / 7L);
        this.cache = new BitmapLruCache(this, maxSize);
    }

    @Override
    public int maxSize() {
        return this.cache.maxSize();
    }

    @Override
    public int size() {
        return this.cache.size();
    }

    @Override
    public void set(String str, Bitmap bitmap) {
        if (str != null && bitmap != null) {
            int e = ImageUtils.bitmapSize(bitmap);
            // A bitmap bigger than the whole cache is not stored, and any older entry under the
            // same key is removed so get cannot return a stale image.
            if (e > this.cache.maxSize()) {
                this.cache.remove(str);
                return;
            }
            this.cache.put(str, new CacheEntry(bitmap, e));
            return;
        }
        // Reached only when the key or the bitmap is null.
        throw new NullPointerException("key == null || bitmap == null");
    }

    @Override
    public Bitmap get(String str) {
        CacheEntry cacheEntry = this.cache.get(str);
        if (cacheEntry != null) {
            return cacheEntry.bitmap;
        }
        return null;
    }

    @Override
    public void clear() {
        this.cache.evictAll();
    }

    @Override
    public void clearKeyUri(String uri) {
        // Keys are a URI followed by '\n' and the request's options.
        for (String key : this.cache.snapshot().keySet()) {
            // The length and '\n' checks stop a longer URI that merely starts with uri, such as
            // one ending "a.png2" for "a.png", from matching. Looping over a snapshot lets entries
            // be removed during the loop.
            if (key.startsWith(uri) && key.length() > uri.length() && key.charAt(uri.length()) == '\n') {
                this.cache.remove(key);
            }
        }
    }
}
