/*
 * Derives a time score for known places from the last location fix and recent movement.
 * onLocationChanged and updateTimestamp keep the last fix and a reference time. findNearestPlace
 * indexes place events by place ID and computes a weighted average speed from the speed tracker's
 * history. For each place it then divides the radius computed against the last fix by that speed,
 * adds a bonus when the place's event is AT, and subtracts the seconds since the reference time.
 * The smallest value is returned.
 */
package unnamed;

import com.qsl.faar.protocol.OrganizationPlace;
import com.qsl.faar.protocol.OrganizationPlaceEvent;
import com.qsl.faar.protocol.Place;
import com.qsl.faar.protocol.PlaceEventType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NearestPlaceFinder implements LocationObserver {
    public final Clock clock;
    public final PlaceCalculator calculator;
    public final PlaceEventSource placeEvents;
    public final PlaceRepository placeRepository;
    public final SpeedTracker speedTracker;
    /**
     * Last fix reported; starts as a zeroed network fix with time 0 so computeRadius has a
     * location before any update.
     */
    public LocationFix lastLocation;
    /**
     * Reference time in milliseconds, set from a fix's time or from clock.now() in
     * updateTimestamp.
     */
    public long lastUpdateTime;
    public final boolean loggingEnabled;
    public final FeatureFlags featureFlags;
    public static final TaggedLogger LOGGER;

    static {
        LoggerFactory.getLogger(NearestPlaceFinder.class.getName());
        LOGGER = new TaggedLogger("PLACE");
    }

    public NearestPlaceFinder(Clock clock, PlaceCalculator calculator, SpeedTracker speedTracker, PlaceEventSource placeEvents, PlaceRepository placeRepository, LoggingSettings loggingSettings, FeatureFlags featureFlags) {
        this.clock = clock;
        this.calculator = calculator;
        this.speedTracker = speedTracker;
        this.placeEvents = placeEvents;
        this.placeRepository = placeRepository;
        // The logging setting is read once here, so later changes to loggingSettings have no
        // effect on this instance.
        this.loggingEnabled = loggingSettings.enabled;
        this.featureFlags = featureFlags;
        this.lastLocation = new LocationFix(0D, 0D, 0F, "network", 0L);
    }

    @Override
    public final void onLocationChanged(LocationFix location) {
        // Null updates are ignored, keeping the previous fix and time.
        if (location != null) {
            lastLocation = location;
            lastUpdateTime = location.time;
        }
    }

    public final int findNearestPlace(SearchParams params) {
        HashMap<Long, OrganizationPlaceEvent> placeEventMap = new HashMap<Long, OrganizationPlaceEvent>();

        // Index the place events by ID
        EventSnapshot placeEventSnapshot = ((PlaceEventStore) placeEvents).events;
        // The snapshot is copied before sorting; because put overwrites, the last event for a
        // place ID in comparator order is the one kept.
        List<OrganizationPlaceEvent> placeEventList = new ArrayList<>(placeEventSnapshot.source.toList());
        Collections.sort(placeEventList, new PlaceEventComparator());
        for (OrganizationPlaceEvent e : placeEventList) {
            placeEventMap.put(e.getPlaceId(), e);
        }

        // Weighted average of the speeds between recorded fixes, recent segments weigh more
        SpeedTracker tracker = speedTracker;
        double averageSpeed;
        // The tracker's accumulators are reset and refilled while holding the tracker's monitor.
        synchronized (tracker) {
            tracker.weightedSpeedSum = 0.0;
            tracker.totalWeight = 0.0;
            LocationHistory history = tracker.history;
            history.prune();
            Iterator<LocationFix> fixes = history.fixes.iterator();
            // The first fix only seeds previous; each later fix forms a segment with the one
            // before it, and segments with no positive elapsed time are skipped.
            LocationFix previous = fixes.next();
            while (fixes.hasNext()) {
                LocationFix current = fixes.next();
                long elapsed = current.time - previous.time;
                if (elapsed > 0L) {
                    double distance = tracker.distanceCalculator.distance(current, previous);
                    long ageMinutes = (tracker.clock.now() - current.time) / 1000L / 60L;
                    // Times are milliseconds, so distance per millisecond times 1000 gives
                    // distance per second.
                    double segmentSpeed = distance / elapsed * 1000.0;
                    // Weight falls linearly with age: 0 minutes gives 31/30, 1 gives 1.0, 16 gives
                    // 0.5, and 31 or more gives 0.
                    double recencyWeight = Math.max(31.0 - ageMinutes, 0.0) / 30.0;
                    double intervalWeight;
                    // Segments at or below the threshold get 0.5 under 5 minutes, 0.25 over 15
                    // minutes and 1.0 in between; faster segments weigh 1.0. For example, a
                    // 10-minute segment that is 1 minute old weighs 1.0 × 1.0 = 1.0.
                    if (!(segmentSpeed > SpeedTracker.toMetersPerSecond(20.0))) {
                        if (elapsed < 300000L) {
                            intervalWeight = 0.5;
                        } else if (elapsed > 900000L) {
                            intervalWeight = 0.25;
                        } else {
                            intervalWeight = 1.0;
                        }
                    } else {
                        intervalWeight = 1.0;
                    }
                    double weight = recencyWeight * intervalWeight;
                    tracker.weightedSpeedSum = segmentSpeed * weight + tracker.weightedSpeedSum;
                    tracker.totalWeight += weight;
                }
                previous = current;
            }
            double totalWeight = tracker.totalWeight;
            // With no usable segment the weight sum stays near zero, so a fixed speed from 40.0
            // replaces the division.
            if (totalWeight < 1e-09) {
                averageSpeed = SpeedTracker.toMetersPerSecond(40.0);
            } else {
                averageSpeed = tracker.weightedSpeedSum / totalWeight;
            }
        }
        // The average is padded by half and then floored at the configured minimum, default 20,
        // after conversion.
        double paddedSpeed = averageSpeed * 1.5;
        RemoteConfig remoteConfig = tracker.remoteConfig;
        remoteConfig.ensureLoaded();
        double minSpeed = RemoteConfig.intOrDefault(remoteConfig.config.getAndroidAssumedMinSpeed(), 20);
        float speed = (float) (paddedSpeed < SpeedTracker.toMetersPerSecond(minSpeed) ? SpeedTracker.toMetersPerSecond(minSpeed) : paddedSpeed);

        ArrayList<Place> places = new ArrayList<Place>();
        for (Place place : (ArrayList<Place>) (ArrayList) ((DefaultPlaceRepository) placeRepository).getPlaces()) {
            places.add(place);
        }

        float dist = 0;
        float nearestDist = Float.MAX_VALUE;
        int expectedLeave = Integer.MAX_VALUE;
        int nearestExpectedLeave = Integer.MAX_VALUE;
        Place expectedLeavePlace = null;
        Place nearestPlace = null;
        for (Place place : places) {
            float adjustedSpeed = speed;
            OrganizationPlaceEvent placeEvent = null;
            if (place instanceof OrganizationPlace) {
                placeEvent = placeEventMap.get(place.getId());
            }

            float radius = calculator.computeRadius(place, lastLocation);
            dist = radius / adjustedSpeed;

            if (placeEvent != null && PlaceEventType.AT.name().equals(placeEvent.getType())) {
                dist += (float) params.getAtPlaceBonus();
            }

            // Whole seconds since the reference time are subtracted; the division is integer, so
            // 25,500 ms counts as 25. Example: radius 600 at speed 10 gives 60, an AT bonus of 30
            // makes 90, and subtracting 25 leaves 65.
            float leaveTime = dist - ((clock.now() - lastUpdateTime) / 1000);

            // Keeps the smallest leave time, truncated to int; with no places the result stays
            // Integer.MAX_VALUE.
            if (expectedLeave > leaveTime) {
                expectedLeave = (int) leaveTime;
                expectedLeavePlace = place;
            }

            if (nearestExpectedLeave > leaveTime) {
                nearestExpectedLeave = (int) leaveTime;
                nearestPlace = place;
                nearestDist = radius;
            }
        }

        if (loggingEnabled && featureFlags.isEnabled() && nearestPlace != null) {
            LOGGER.logger.debug("Nearest place is: {}  it is {} meters away", nearestPlace.getName(), nearestDist);
        }

        if (expectedLeavePlace != null) {
            expectedLeavePlace.getName();
        }
        return expectedLeave;
    }

    @Override
    public final void updateTimestamp() {
        lastUpdateTime = clock.now();
    }
}
