/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): connects nothing, there is no device here. Only the members this app calls. */
package events;

/** Progress of a data refresh (sync) of the watch. */
public interface ProgressCallback {
    void onResult(int progress);

    void onStateChanged(boolean complete);
}
