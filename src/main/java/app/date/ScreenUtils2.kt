/*
 * Gives status bar, navigation bar and full display heights in pixels. The bar heights come from
 * platform dimension resources looked up by name.
 */
package app.date

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/** Screen and system bar sizes, in pixels. */
object ScreenUtils2 {

    @JvmStatic
    fun statusBarHeight(context: Context): Int = dimen(context, "status_bar_height")

    @JvmStatic
    fun navigationBarHeight(context: Context): Int = dimen(context, "navigation_bar_height")

    /** Full height of the display, system bars included. */
    @JvmStatic
    fun screenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }

    private fun dimen(context: Context, name: String): Int {
        // getIdentifier returns 0 when the platform does not define the name, so the size falls
        // back to 0.
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
