package interfaces;

import data.Device;

/**
 * Told when the active device changes; null means that no device is active.
 */
public interface IDeviceChange {

    void setDeviceData(Device device);
}
