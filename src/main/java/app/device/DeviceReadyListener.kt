/*
 * Reports state codes, readiness with an optional name and address, and error codes.
 */
package app.device

interface DeviceReadyListener {
    fun onStateChanged(state: Int)
    fun onReady(deviceName: String ?, address: String ?)
    fun onError(cmd: Int)
}
