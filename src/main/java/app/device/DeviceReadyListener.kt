package app.device

/**
 * onReady passes two nullable strings, while onError and onStateChanged pass integer codes.
 */
interface DeviceReadyListener {
    fun onStateChanged(cmd: Int)
    fun onReady(cmd: String ?, cmd1: String ?)
    fun onError(cmd: Int)
}
