package unnamed;

import java.util.Comparator;
import java.util.Objects;

public final class LifecycleUtils {

  /**
   * Throws NotStartedException when no lifecycle event is current yet.
   */
  public static <E> Scheduler2 bindLifecycle(LifecycleProvider<E> provider) {
    final E event = provider.peekLifecycle();
    final CorrespondingEventsMapper<E> eventsFunction = provider.correspondingEvents();

    if (event == null) {
      throw new NotStartedException();
    }

    Object result;
    try {
      result = eventsFunction.apply(event);
    } catch (Exception ex) {
      // OutsideLifecycleException propagates. Any other mapping failure becomes an
      // ErrorCompletable.
      if (ex instanceof OutsideLifecycleException) {
        throw ex;
      }
      return new ErrorCompletable(ex);
    }

    EventStream<E> lifecycle = provider.lifecycle();
    Comparator<? super Comparable> comparator;
    // Comparable results are matched with compareTo. Other results use equality.
    if (result instanceof Comparable) {
      comparator = (Comparator<Comparable>) Comparable::compareTo;
    } else {
      comparator = null;
    }
    EventPredicate<E> lifecyclePredicate;
    if (comparator != null) {
      lifecyclePredicate = new ComparingPredicate(comparator, result);
    } else {
      lifecyclePredicate = new EqualsPredicate(result);
    }
    Objects.requireNonNull(lifecycle);
    // Skips one lifecycle element before filtering, then ignores values and only completes.
    return new IgnoreElementsCompletable<>(new FilterStream<>(new SkipStream<>(lifecycle, 1), lifecyclePredicate));
  }
}
