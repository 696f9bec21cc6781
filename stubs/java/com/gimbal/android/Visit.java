/*
 * Stand-in for the Gimbal proximity SDK's Visit (com.gimbal.android.Visit); the SDK is not served.
 * One stay at a monitored place: which place, when it began and, once it has ended, when it ended.
 */
package com.gimbal.android;

public final class Visit {
    private final String placeIdentifier;
    private final String placeName;
    private final long arrivalTimeInMillis;
    private final long departureTimeInMillis;

    /** departureTimeInMillis is 0 while the visit goes on. */
    public Visit(String placeIdentifier, String placeName, long arrivalTimeInMillis, long departureTimeInMillis) {
        this.placeIdentifier = placeIdentifier;
        this.placeName = placeName;
        this.arrivalTimeInMillis = arrivalTimeInMillis;
        this.departureTimeInMillis = departureTimeInMillis;
    }

    public String getPlaceIdentifier() {
        return placeIdentifier;
    }

    public String getPlaceName() {
        return placeName;
    }

    public long getArrivalTimeInMillis() {
        return arrivalTimeInMillis;
    }

    public long getDepartureTimeInMillis() {
        return departureTimeInMillis;
    }

    /** Time spent at the place: up to the departure, or up to now while the visit goes on. */
    public long getDwellTimeInMillis() {
        long end = departureTimeInMillis != 0 ? departureTimeInMillis : System.currentTimeMillis();
        return end - arrivalTimeInMillis;
    }

    @Override
    public String toString() {
        return "Visit{place=" + placeIdentifier + " (" + placeName + "), arrival=" + arrivalTimeInMillis
                + ", departure=" + departureTimeInMillis + "}";
    }
}
