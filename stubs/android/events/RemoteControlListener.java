/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): connects nothing, there is no device here. Only the members this app calls. */
package events;

/** A key pressed on the watch to control the phone (music, camera, find phone). */
public interface RemoteControlListener {
    void onRemoteControl(int key);
}
