/*
 * Callbacks for watch-face layout info, background info and a ready file callback, all with empty
 * default bodies.
 */
package app.device

import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo
import file.FileCallback

interface WatchFaceListener {
    fun onLayoutChanged(info: CRPWatchFaceLayoutInfo) {}
    fun onBackgroundChanged(watchFaceInfo: CRPWatchFaceBackgroundInfo) {}
    fun onCallbackReady(callback: FileCallback) {}
}
