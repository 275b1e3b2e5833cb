/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): connects nothing, there is no device here. Only the members this app calls. */
package events;

/** Connection state of the watch: 0 disconnected, 1 connecting, 2 connected. */
public interface ConnectionStateListener {
    void onConnectionStateChange(int state);
}
