package unnamed;

import android.graphics.Bitmap;
import android.os.Process;
import java.util.concurrent.ThreadFactory;

/** Stands for the members of Picasso's package-private Utils that the image-cache and executor copies use. */
final class ImageUtils {
    static final StringBuilder sharedBuilder = new StringBuilder();

    private ImageUtils() {
    }

    static int bitmapSize(Bitmap bitmap) {
        int size = bitmap.getAllocationByteCount();
        if (size < 0) {
            throw new IllegalStateException("Negative size: " + bitmap);
        }
        return size;
    }

    /** Picasso's thread factory: each thread runs at background priority. */
    static final class NamedThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(() -> {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            });
        }
    }
}
