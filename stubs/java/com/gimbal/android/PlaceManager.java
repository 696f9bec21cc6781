/*
 * Stand-in for the Gimbal proximity SDK's com.gimbal.android.PlaceManager; the SDK is not served.
 * The app also reaches the same place manager as unnamed.PlaceManager, which holds the state; this
 * name answers from it.
 */
package com.gimbal.android;

public final class PlaceManager {
    private static final PlaceManager INSTANCE = new PlaceManager();

    private PlaceManager() {
    }

    public static PlaceManager getInstance() {
        return INSTANCE;
    }

    public boolean isMonitoring() {
        return unnamed.PlaceManager.getInstance().isMonitoring();
    }
}
