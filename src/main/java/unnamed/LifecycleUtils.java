/*
 * Turns a lifecycle scope provider into a Completable that finishes when the lifecycle reaches the
 * end event matched to its current event. The current event is mapped through correspondingEvents,
 * and then lifecycle() is watched until a predicate accepts that end event.
 */
package unnamed;

import com.uber.autodispose.OutsideScopeException;
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction;
import com.uber.autodispose.lifecycle.LifecycleNotStartedException;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.completable.CompletableError;
import io.reactivex.internal.operators.observable.ObservableTakeUntilPredicate;
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable;
import io.reactivex.internal.operators.observable.ObservableSkip;
import java.util.Comparator;
import java.util.Objects;

public final class LifecycleUtils {

  public static <E> CompletableSource bindLifecycle(LifecycleScopeProvider<E> provider) {
    final E event = provider.peekLifecycle();
    final CorrespondingEventsFunction<E> eventsFunction = provider.correspondingEvents();

    // A null current event means the lifecycle has not started, so no end event can be derived.
    if (event == null) {
      throw new LifecycleNotStartedException();
    }

    Object result;
    try {
      result = eventsFunction.apply(event);
    } catch (Exception ex) {
      // OutsideScopeException propagates to the caller; any other mapping failure becomes an
      // errored Completable instead of a throw.
      if (ex instanceof OutsideScopeException) {
        throw ex;
      }
      return new CompletableError(ex);
    }

    Observable<E> lifecycle = provider.lifecycle();
    Comparator<? super Comparable> comparator;
    // Comparable end events are tested with compareTo, and non-comparable ones with equality.
    if (result instanceof Comparable) {
      comparator = (Comparator<Comparable>) Comparable::compareTo;
    } else {
      comparator = null;
    }
    Predicate<E> lifecyclePredicate;
    if (comparator != null) {
      lifecyclePredicate = new ComparingPredicate(comparator, result);
    } else {
      lifecyclePredicate = new EqualsPredicate(result);
    }
    // A null lifecycle() fails here with NullPointerException, before any operator is built.
    Objects.requireNonNull(lifecycle);
    // Skips one lifecycle element, takes until the end event, then ignores values and only completes.
    return new ObservableIgnoreElementsCompletable<>(new ObservableTakeUntilPredicate<>(new ObservableSkip<>(lifecycle, 1), lifecyclePredicate));
  }
}
