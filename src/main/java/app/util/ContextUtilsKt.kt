/*
 * Context extension helpers. They cover unit conversion, permission and GPS checks, a formatted
 * clock string, toasts, system settings screens, bar heights and battery optimization. Most
 * delegate to PermissionUtils, ScreenUtils2 or system services. showToast keeps one top-level
 * Toast reference, so each new toast cancels the previous one.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.RequiresApi
import app.date.ScreenUtils2
import java.text.SimpleDateFormat
import java.util.Calendar

fun Context.dpToPx(dp: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before toInt rounds to the nearest pixel for positive values. For example, 10 dp
    // at density 2.75 is 27.5 + 0.5 = 28.
    return (dp * scale + 0.5f).toInt()
}

fun Context.spToPx(sp: Float): Int {
    // scaledDensity includes the user's font-size setting, so results differ from dpToPx when that
    // setting is not default.
    val scale = resources.displayMetrics.scaledDensity
    return (sp * scale + 0.5f).toInt()
}

fun Context.isGpsEnabled(): Boolean {
    val manager = this.getLocationManager()
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

fun Context.hasLocationPermission(): Boolean {
    return PermissionUtils.hasLocationPermissions(this)
}

fun Context.hasPermissions(permissions: Array<out String>): Boolean {
    return PermissionUtils.hasPermissions(this, permissions)
}

@SuppressLint("SimpleDateFormat")
fun Context.getCurrentDateTime(): String {
    // Minute precision, using the device's default locale and time zone; a new formatter is
    // created on every call.
    val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm")
    val currentDateTime = sdf.format(Calendar.getInstance().time)
    return currentDateTime
}

/**
 * Shared across all contexts. It holds the last toast shown through showToast, so the next call
 * can cancel it.
 */
var lastToast: Toast? = null

fun Context.showToastResource(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    showToast(resources.getText(resId), duration)
}

fun Context.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    // Cancelling first means rapid calls replace the visible toast instead of queueing behind it.
    lastToast?.cancel()
    lastToast = null
    val toast = Toast.makeText(this, text, duration)
    lastToast = toast
    toast.show()
}

fun Context.getLocationManager(): LocationManager {
    // The application context is used for the service lookup, whatever kind of context this is
    // called on.
    return applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
}

fun Context.openLocationSettings() {
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
        // NEW_TASK lets this start from a non-activity context such as a service or the
        // application.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

fun Context.getStatusBarHeight(): Int {
    return ScreenUtils2.statusBarHeight(this)
}

fun Context.getNavigationBarHeight(): Int {
    return ScreenUtils2.navigationBarHeight(this)
}

@RequiresApi(Build.VERSION_CODES.M)
fun Context.isIgnoringBatteryOptimizations(): Boolean {
    val powerManager: PowerManager? =
            getSystemService(Context.POWER_SERVICE) as PowerManager?
    val ignoring = powerManager?.isIgnoringBatteryOptimizations(packageName) ?: false
    return ignoring
}

@RequiresApi(Build.VERSION_CODES.M)
fun Context.requestIgnoreBatteryOptimizations() {
    try {
        val intent =
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        // The package: URI names this app as the one to exempt. Any exception, such as no activity
        // handling the intent, is printed and swallowed.
        intent.data = Uri.parse("package:" + packageName)
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
