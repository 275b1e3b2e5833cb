package app.device

/**
 * Progress of writing the app's settings (user info, goals, units, reminders …) to the watch.
 */
interface SyncSettingsListener {
    fun onStart()

    fun onProgress(progress: Int)

    fun onCompleted()

    fun onError(code: Int, message: String)
}
