/*
 * Builds the ongoing notifications of the foreground services. On Android 8.0 and later it first
 * makes sure the shared low-importance channel exists, then returns a builder that the caller can
 * still change before calling build().
 */
package app.system

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat

/**
 * Notifications of the app's foreground services (sport, location, weather sync), all in one
 * low-importance channel.
 */
object NotificationHelper {

    /**
     * Every notification built here uses this one channel id, so all of them share one set of user
     * channel settings.
     */
    private const val CHANNEL_ID = "foreground_service"

    @JvmStatic
    val instance: NotificationHelper
        get() = this

    /**
     * A builder for an ongoing notification with [titleRes] and [textRes]; [iconRes] 0 takes the
     * app's icon.
     */
    @JvmStatic
    fun buildNotification(
        context: Context,
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes textRes: Int
    ): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only once, so its user-visible name is the title of whichever
            // notification is built first; later titles never rename it.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        CHANNEL_ID,
                        context.getString(titleRes),
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
            }
        }
        val icon = if (iconRes != 0) iconRes else context.applicationInfo.icon
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(context.getString(titleRes))
            .setContentText(context.getString(textRes))
            .setOngoing(true)
    }
}
