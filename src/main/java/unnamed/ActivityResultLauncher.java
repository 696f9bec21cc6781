package unnamed;

import android.annotation.SuppressLint;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Subclasses implement a, which receives an input and ActivityOptionsCompat options, and b.
 */
public abstract class ActivityResultLauncher<I> {
    public abstract void a(@SuppressLint("UnknownNullness") I input, ActivityOptionsCompat options);

    public abstract void b();
}
