package unnamed;

import android.annotation.SuppressLint;

/**
 * Subclasses implement a, which receives an input and v7 options, and b.
 */
public abstract class e0<I> {
    public abstract void a(@SuppressLint("UnknownNullness") I input, v7 options);

    public abstract void b();
}
