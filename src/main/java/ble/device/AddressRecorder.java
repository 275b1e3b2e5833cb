package ble.device;

/**
 * Remembers the address of the watch connected last (for reconnecting).
 */
public final class AddressRecorder {
    private static volatile String lastAddress;

    private AddressRecorder() {
    }

    public static void save(String address) {
        lastAddress = address;
    }

    public static String getLastAddress() {
        return lastAddress;
    }
}
