package app.date

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils

object ActivityUtils2 {

    /** Whether the active network can reach the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Takes the focus from the focused view and closes the soft keyboard. */
    @JvmStatic
    fun resetFocus(activity: Activity) {
        activity.currentFocus?.clearFocus()
        KeyboardUtils.hideSoftInput(activity)
    }

    /** Draws the activity under a transparent status bar, with dark icons when [lightMode]. */
    @JvmStatic
    fun setupWindow(activity: Activity, lightMode: Boolean) {
        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarLightMode(activity, lightMode)
    }
}
