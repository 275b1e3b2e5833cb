package app.launcher

import android.content.Context

/** Opens the app's launcher page (the activity the home screen starts). */
object PageLauncher {

    @JvmStatic
    fun start(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(intent)
    }
}
