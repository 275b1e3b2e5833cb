/*
 * One volatile slot shared across threads: ProtocolHandler reads it on each 0x6D packet, and while
 * it is null those packets go to the DeviceListener.
 */
package ble.device;

/**
 * Process-wide holder of the current HeartRateCommandData.
 */
public final class HeartRateHolder {
    private static final HeartRateHolder INSTANCE = new HeartRateHolder();

    private volatile HeartRateCommandData heartRateData;

    private HeartRateHolder() {
    }

    public static HeartRateHolder getInstance() {
        return INSTANCE;
    }

    public HeartRateCommandData getHeartRateData() {
        return heartRateData;
    }

    public void setHeartRateData(HeartRateCommandData heartRateData) {
        this.heartRateData = heartRateData;
    }
}
