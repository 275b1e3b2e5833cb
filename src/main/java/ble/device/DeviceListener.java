package ble.device;

/**
 * Packets of the watch no other listener takes.
 */
public interface DeviceListener {
    void onPacket(int command, byte[] payload);
}
