/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): connects nothing, there is no device here. Only the members this app calls. */
package events;

/** The watch asks the app to sync its data. */
public interface WatchFaceCommand {
    void onSyncRequested();
}
