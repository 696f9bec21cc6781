package unnamed;

import io.reactivex.functions.Predicate;

/** Lets through the lifecycle event equal to the end event. */
final class EqualsPredicate<E> implements Predicate<E> {
  private final Object endEvent;

  EqualsPredicate(Object endEvent) {
    this.endEvent = endEvent;
  }

  @Override
  public boolean test(E event) {
    return event.equals(endEvent);
  }
}
