package app.device

/**
 * Progress of sending a watch face to the watch.
 */
interface SyncDialListener {
    fun onProgress(progress: Int)

    fun onCompleted()

    fun onError(e: Throwable)
}
