/*
 * Tracking controller over the shared TrackerSet's stateTracker; it selects jobs whose constraints
 * set requiresState.
 */
package unnamed;

import android.content.Context;

public class ContextFilter extends TrackingController
{
    public ContextFilter(final Context context, final BackgroundExecutor executor) {
        super(TrackerSet.getInstance(context, executor).stateTracker);
    }
    
    @Override
    public boolean isVisible(final JobSpec spec) {
        return spec.constraints.requiresState;
    }
    
    @Override
    public boolean isHidden(final Object o) {
        // A tracker value of false counts as hidden, and a null value fails on unboxing.
        return !(boolean)o;
    }
}
