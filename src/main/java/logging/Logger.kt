/*
 * Each public function hands its level (DEBUG, INFO, WARN or ERROR) to write, plus a Throwable for
 * the d, e and exception forms, so all lines share the one tag and the aliases differ only in
 * name.
 */
package logging

import android.util.Log

/**
 * App-wide log facade over [android.util.Log]. A message may carry String.format arguments
 * ("value = %s", value); a Throwable is written with its stack trace.
 */
object Logger {

    private const val TAG = "AqFit"

    @JvmStatic
    fun d(message: Any?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

    @JvmStatic
    fun d(t: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, t, message, args)

    @JvmStatic
    fun debug(message: Any?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

    @JvmStatic
    fun logf(message: Any?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

    @JvmStatic
    fun i(message: Any?, vararg args: Any?) = write(Log.INFO, null, message, args)

    @JvmStatic
    fun info(message: Any?, vararg args: Any?) = write(Log.INFO, null, message, args)

    @JvmStatic
    fun log(message: Any?, vararg args: Any?) = write(Log.INFO, null, message, args)

    @JvmStatic
    fun logMessage(message: Any?, vararg args: Any?) = write(Log.INFO, null, message, args)

    @JvmStatic
    fun warn(message: Any?, vararg args: Any?) = write(Log.WARN, null, message, args)

    @JvmStatic
    fun e(message: Any?, vararg args: Any?) = write(Log.ERROR, null, message, args)

    @JvmStatic
    fun e(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)

    @JvmStatic
    fun error(message: Any?, vararg args: Any?) = write(Log.ERROR, null, message, args)

    @JvmStatic
    fun logError(message: Any?, vararg args: Any?) = write(Log.ERROR, null, message, args)

    @JvmStatic
    fun exception(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())

    @JvmStatic
    fun logException(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())

    @JvmStatic
    fun logThrowable(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())

    private fun write(priority: Int, t: Throwable?, message: Any?, args: Array<out Any?>) {
        val text = StringBuilder()
        // A null message adds nothing, and a Throwable given as the message is written as its
        // stack trace with any args ignored. Otherwise args are applied only when present: ("value
        // = %s", 5) gives "value = 5", while a lone "100%" is written as it is.
        when (message) {
            null -> {}
            is Throwable -> text.append(Log.getStackTraceString(message))
            else -> text.append(if (args.isEmpty()) message.toString() else String.format(message.toString(), *args))
        }
        if (t != null) {
            // The trace goes on its own line only when message text came before it.
            if (text.isNotEmpty()) text.append('\n')
            text.append(Log.getStackTraceString(t))
        }
        // With neither message nor throwable the text stays empty, so "null" is logged and the
        // call still leaves a line.
        Log.println(priority, TAG, if (text.isEmpty()) "null" else text.toString())
    }
}
