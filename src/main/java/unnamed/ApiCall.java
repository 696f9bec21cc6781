package unnamed;

/**
 * Marks a method that makes one backend call. The call's retrofit type is retrofit2.Call; this
 * annotation only tags the method whose name the call is logged and mocked under.
 */
public @interface ApiCall {
}
