package unnamed;

import io.reactivex.functions.Predicate;
import java.util.Comparator;

/** Lets lifecycle events through from the end event on, by the comparator's order. */
final class ComparingPredicate<E> implements Predicate<E> {
  private final Comparator comparator;
  private final Object endEvent;

  ComparingPredicate(Comparator comparator, Object endEvent) {
    this.comparator = comparator;
    this.endEvent = endEvent;
  }

  @Override
  public boolean test(E event) {
    return comparator.compare(event, endEvent) >= 0;
  }
}
