/*
 * Keeps a time-ordered list of location fixes for the last hour. The list is seeded with a dummy
 * fix at timestamp 0 so that last() has an entry before any real fix arrives. addLocation appends
 * non-null fixes and then trims. addWifiLocation appends a copy of the newest fix, stamped with
 * the clock's time, and does not trim.
 */
package unnamed;

import java.util.LinkedList;

public final class LocationHistory implements LocationObserver, LocationTracker
{
    public final LocationFix dummyLocation;
    public final LinkedList<LocationFix> locations;
    public final TimeSource clock;
    public final DistanceCalculator distanceCalculator;
    
    @Override
    public final void addLocation(final LocationFix location) {
        if (location != null) {
            locations.add(location);
            trim();
        }
    }
    
    public final LocationFix last() {
        return locations.getLast();
    }
    
    public final long timeSinceLast() {
        // With only the dummy present this equals clock.now(), since the dummy's timestamp is 0.
        return clock.now() - last().timestamp;
    }
    
    public final float distanceToPrevious() {
        LocationFix previous = null;
        final int size = locations.size();
        if (size > 1) {
            final LinkedList<LocationFix> locations = this.locations;
            int n = size;
            int index = n - 2;
            previous = locations.get(index);
        }
        // Fewer than two fixes yields Float.MAX_VALUE rather than a distance.
        if (previous == null) {
            return Float.MAX_VALUE;
        }
        return distanceCalculator.distance(last(), previous);
    }
    
    // Drops entries older than one hour, always keeping the newest one
    public final void trim() {
        while (locations.size() > 1) {
            final LocationFix first = locations.getFirst();
            // Example: now = 5,000,000 ms gives a cutoff of 1,400,000, so the dummy at 0 is
            // removed. Scanning stops at the first fix inside the window, which relies on
            // oldest-first order.
            if (first.timestamp < clock.now() - 3600000L) {
                locations.removeFirst();
            }
            else {
                return;
            }
        }
    }
    
    public LocationHistory(final TimeSource clock, final DistanceCalculator distanceCalculator) {
        super();
        this.clock = clock;
        this.distanceCalculator = distanceCalculator;
        locations = new LinkedList();
        locations.add(dummyLocation = new LocationFix(0.0, 0.0, 0.0f, "x-dummy", 0L));
    }
    
    @Override
    public final void addWifiLocation() {
        final LinkedList<LocationFix> locations = this.locations;
        final LocationFix last = last();
        locations.add(new LocationFix(last.latitude, last.longitude, last.accuracy, "x-wifi", clock.now()));
    }
}
