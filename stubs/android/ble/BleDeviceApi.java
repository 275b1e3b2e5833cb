/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): connects nothing, there is no device here. Only the members this app calls. */
package ble;

/** A watch by its address. connect() gives a connection that reports "disconnected". */
public class BleDeviceApi {
    private final String macAddress;

    public BleDeviceApi(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return null;
    }

    public boolean isConnected() {
        return false;
    }

    public BleConnection connect() {
        return new BleConnection();
    }

    public void disconnect() {
    }
}
