package ble.device;

/**
 * A watch that can be connected; connect() gives its command connection.
 */
public interface BleDeviceApi {
    String getAddress();

    String getName();

    boolean isConnected();

    BleConnection connect();

    void disconnect();
}
