package router

import android.app.Application
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.blankj.utilcode.util.Utils

/**
 * Entry point to ARouter for the app's pages and services. ARouter is initialised once, lazily,
 * from the application context the first time a RouterHelper is asked for.
 */
class RouterHelper private constructor() {

    fun build(path: String): Postcard = ARouter.getInstance().build(path)

    fun build(uri: Uri): Postcard = ARouter.getInstance().build(uri)

    fun route(path: String): Postcard = build(path)

    fun inject(target: Any) = ARouter.getInstance().inject(target)

    fun <T> navigation(service: Class<out T>): T? = ARouter.getInstance().navigation(service)

    fun <T> getService(service: Class<out T>): T? = navigation(service)

    fun <T> findService(service: Class<out T>): T? = navigation(service)

    fun navigation(context: Context?, postcard: Postcard, requestCode: Int): Any? =
        ARouter.getInstance().navigation(context, postcard, requestCode, null)

    companion object {

        /**
         * Route index classes that arouter-compiler writes into [Consts.ROUTE_ROOT_PAKCAGE]: the
         * app's (AROUTER_MODULE_NAME "app") and arouter-api's own ("arouterapi", which holds the
         * interceptor and autowired services that ARouter.init fetches right away).
         */
        private val ROUTE_INDEXES = listOf("app", "arouterapi").flatMap { module ->
            listOf(Consts.SUFFIX_ROOT, Consts.SUFFIX_PROVIDERS, Consts.SUFFIX_INTERCEPTORS).map { suffix ->
                Consts.ROUTE_ROOT_PAKCAGE + ".ARouter" + Consts.SEPARATOR + suffix + Consts.SEPARATOR + module
            }
        }

        private val sharedHelper: RouterHelper by lazy {
            initRouter(Utils.getApp())
            RouterHelper()
        }

        @JvmStatic
        fun getInstance(): RouterHelper = sharedHelper

        @JvmStatic
        fun getRouter(): RouterHelper = sharedHelper

        @JvmStatic
        fun router(): RouterHelper = sharedHelper

        /**
         * ARouter gets its route table either from the arouter-register Gradle plugin (which writes
         * register() calls into LogisticsCenter.loadRouterMap) or, without it, by scanning the APK's
         * dex files for classes under com.alibaba.android.arouter.routes. There is no plugin in this
         * build, and under Robolectric the classes are on the JVM class path, not in a dex, so the
         * scan finds nothing. Its third, public source is its route-map cache: when ARouter is not in
         * debug mode and the app version equals the one stored in SharedPreferences
         * [Consts.AROUTER_SP_CACHE_KEY] ([Consts.LAST_VERSION_NAME]/[Consts.LAST_VERSION_CODE]),
         * LogisticsCenter.init reads the index class names from [Consts.AROUTER_SP_KEY_MAP] instead
         * of scanning, and loads every ARouter$$Root/$$Providers/$$Interceptors class into its
         * Warehouse before ARouter.init fetches its interceptor service. So the cache is written with
         * the generated index classes that exist (and the current version) before ARouter.init.
         */
        private fun initRouter(app: Application) {
            val indexes = ROUTE_INDEXES.filterTo(HashSet()) { name ->
                try {
                    Class.forName(name, false, RouterHelper::class.java.classLoader)
                    true
                } catch (e: ClassNotFoundException) {
                    false
                }
            }
            @Suppress("DEPRECATION")
            val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
            @Suppress("DEPRECATION")
            app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, indexes)
                .putString(Consts.LAST_VERSION_NAME, packageInfo.versionName)
                .putInt(Consts.LAST_VERSION_CODE, packageInfo.versionCode)
                .commit()
            ARouter.init(app)
        }
    }
}
