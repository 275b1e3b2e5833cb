/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): connects nothing, there is no device here. Only the members this app calls. */
package file;

import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;

/** Receives the watch-face layout the watch reports, to be edited and sent back. */
public interface FileCallback {
    void onWatchFaceLayout(CRPWatchFaceLayoutInfo info);
}
