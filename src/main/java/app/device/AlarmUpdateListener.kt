package app.device

/**
 * Told when the watch reports that its alarms were changed on the watch.
 */
interface AlarmUpdateListener {
    fun onUpdated()
}
