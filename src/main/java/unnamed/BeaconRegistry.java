/*
 * Builds a shared BeaconTypeDetector from a fixed table of UUIDs made in three groups, and opens a
 * named BeaconStore next to a fresh BeaconCache. getInstance creates the registry on its first
 * call and returns that same object afterwards.
 */
package unnamed;

import com.gimbal.proximity.core.bluetooth.BeaconTypeDetector;

import java.nio.ByteOrder;
import java.util.UUID;

public final class BeaconRegistry
{
    public static BeaconRegistry instance;
    public BeaconStore store;
    public BeaconTypeDetector detector;
    public final BeaconCache cache;

    public BeaconRegistry() {
        cache = new BeaconCache();
        // 4096 generated, 1024 generated and 1 fixed give 5121 slots. If parsing throws, the error
        // is logged and the unfilled slots stay null when the detector is built.
        UUID[] allIdentifiers = new UUID[5121];
        int index = 0;
        try {
            for (int i = 0; i <= 4095; ++i) {
                allIdentifiers[index] = UUID.fromString("773956a0-ae62-11e1-b702-0002a5d5c" + String.format("%03x", i));
                ++index;
            }
            for (int i = 0; i <= 1023; ++i) {
                // i + 2048 spans 0x800 to 0xbff, so i = 0 gives 960c4800 and i = 1023 gives
                // 960c4bff.
                final String name = "960c4" + String.format("%03x", i + 2048) + "-244c-11e2-b299-00a0c60077ad";
                ProximityLog.record(name);
                allIdentifiers[index] = UUID.fromString(name);
                ++index;
            }
            allIdentifiers[index] = UUID.fromString("960c4f80-244c-11e2-b299-00a0c60077ad");
            ByteOrder.nativeOrder();
        }
        catch (Exception ex) {
            ProximityLog.log.delegate.error("Got exception while creating UUIDs", new Object[] { ex });
        }
        detector = new BeaconTypeDetector(allIdentifiers);
        store = new BeaconStore("gimbalBeacons");
    }
    
    public static BeaconRegistry getInstance() {
        if (BeaconRegistry.instance == null) {
            return BeaconRegistry.instance = new BeaconRegistry();
        }
        return BeaconRegistry.instance;
    }
}
