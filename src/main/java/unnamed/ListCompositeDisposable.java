/*
 * Container of disposables held in a lazily created list and guarded by its own monitor: add
 * registers an item, delete unregisters it, remove unregisters and disposes it, and dispose
 * empties everything once. The volatile disposed flag is checked before the lock and again inside
 * it, and once disposed, an added item is disposed at once instead of stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.util.ExceptionHelper;

public final class ListCompositeDisposable implements Disposable, DisposableContainer {
    public List<Disposable> disposables;
    public volatile boolean disposed;

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> list;
        List<Throwable> errors = null;
        // Only the first caller past this lock flips the flag and takes the list, so items are
        // disposed once and outside the lock.
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            list = disposables;
            disposables = null;
        }
        if (list == null) {
            return;
        }

        // A failure in one item does not stop the loop; each caught error that throwIfFatal lets
        // through is collected so the remaining items still get disposed.
        for (Disposable d : list) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                ActivityHelper.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }

        if (errors != null) {
            // One error is rethrown through wrapOrThrow; two or more are bundled into a
            // CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean remove(Disposable d) {
        // The item is disposed only if it was actually in the list.
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable d) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> list = disposables;
                    if (list == null) {
                        list = new LinkedList<Disposable>();
                        this.disposables = list;
                    }
                    list.add(d);
                    return true;
                }
            }
        }
        // Reached only after disposal; the item is disposed so nothing added late stays live.
        d.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable d) {
        Objects.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> list = disposables;
            // Returns false when nothing was added yet or d is absent; List.remove drops only the
            // first match if d was added twice.
            if (list == null || !list.remove(d)) {
                return false;
            }
        }
        return true;
    }
}
