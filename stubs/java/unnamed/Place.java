/*
 * Stand-in for the Gimbal proximity SDK's place-event listener
 * (com.gimbal.android.PlaceEventListener, named Place in this app); the SDK is not served. As in
 * the SDK, a listener overrides the callbacks it needs. PlaceManager calls them on the main thread
 * when a visit to a place starts or ends.
 */
package unnamed;

import com.gimbal.android.Visit;

public abstract class Place {
    public void onVisitStart(Visit visit) {
    }

    public void onVisitEnd(Visit visit) {
    }
}
