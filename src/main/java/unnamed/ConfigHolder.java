/*
 * Mutable holder for the DeviceConfig shared with the location components.
 */
package unnamed;

public final class ConfigHolder {
    public DeviceConfig config;

    public ConfigHolder(DeviceConfig deviceConfig, SettingsStore settings) {
        this.config = deviceConfig;
    }
}
