package com.valrevo.device.bean;

/**
 * What the connected device supports, as far as the app's screens need to know.
 */
public class Capability {
    /** Whether the device's sleep totals already leave out awake time. */
    private boolean sleepTimeExcludeAwake;

    public boolean getSleepTimeExcludeAwake() {
        return sleepTimeExcludeAwake;
    }

    public boolean isSleepTimeExcludeAwake() {
        return sleepTimeExcludeAwake;
    }

    public void setSleepTimeExcludeAwake(boolean sleepTimeExcludeAwake) {
        this.sleepTimeExcludeAwake = sleepTimeExcludeAwake;
    }
}
