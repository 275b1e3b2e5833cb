package ble.device;

/**
 * Told when the command queue has sent everything.
 */
public interface TaskCallback {
    void onQueueEmpty();
}
