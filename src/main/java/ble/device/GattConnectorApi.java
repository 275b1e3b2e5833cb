package ble.device;

/**
 * Opens and closes the GATT link of one watch.
 */
public interface GattConnectorApi {
    BleConnection connect(WatchSession session);

    void disconnect();
}
