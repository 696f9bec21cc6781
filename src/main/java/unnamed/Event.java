package unnamed;

import android.annotation.SuppressLint;

public class Event<T> {
  public final T mContent;

  @SuppressLint({})
  public boolean mHandled;

  public Event(T content) {
    mContent = content;
  }

  /**
   * Hands out the content once and returns null afterwards. A null content looks the same as
   * already handled.
   */
  public final T getContentIfNotHandled() {
    if (mHandled) {
      return null;
    } else {
      mHandled = true;
      return mContent;
    }
  }

  /** The same as getContentIfNotHandled: the content once, then null. */
  public final T getContent() {
    return getContentIfNotHandled();
  }

  /** The same as getContentIfNotHandled, under the property name Kotlin callers read. */
  public final T getValue() {
    return getContentIfNotHandled();
  }

}
