/*
 * Shared EventHandle that always reports zero pending work and ignores dispose.
 */
package unnamed;

public final class NoOpEventListener implements EventHandle {
    public static final NoOpEventListener INSTANCE = new NoOpEventListener();

    @Override
    public int getPendingCount() {
        return 0;
    }

    @Override
    public void dispose() {
    }
}
