package app.device

/**
 * A firmware file to install on the watch: its path, the version it holds and whether that
 * version differs from the one on the watch.
 */
class DeviceEntity2(val filePath: String) {
    /** Version of the firmware in the file. */
    var version: String? = null

    /** True when the file's version differs from the watch's version. */
    var needUpdate: Boolean = false

    /** An install of the same version the watch already runs. */
    val isForceUpdate: Boolean
        get() = !needUpdate

    fun getPath(): String = filePath
}
