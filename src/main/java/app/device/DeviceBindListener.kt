package app.device

/**
 * cmd3 of onBindCompleted defaults to null, so Kotlin callers may omit it.
 */
interface DeviceBindListener {
    /**
     * 当bind  Completed时候回调
     */
    fun onBindCompleted(cmd: String ?, cmd1: String ?, cmd2: String ?, cmd3: String ? = null)
    /**
     * 当bind  Error   回调
     */
    fun onBindError(errorCode: Int, message: String ?)
    /**
     * 当bind  开始     回调
     */
    fun onBindStarted()
    /**
     * 当bind  取消   回调
     */
    fun onCancel()
}
