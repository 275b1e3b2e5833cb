/*
 * Sends the user to the screen where the app can be allowed to start automatically or run in the
 * background, chosen by device brand. It also handles the related permission and
 * battery-optimization requests. Each brand method tries vendor activities or packages in order,
 * logs failures, and ends at the system app details page. Permission requests need an
 * ActivityResultLauncher registered by the caller, and the caller passes the launcher's result map
 * to handlePermissionResult.
 */
package app.system

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.util.PermissionUtils
import app.util.isIgnoringBatteryOptimizations
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import logging.Logger
import java.util.Locale

object VendorSettings {

    // 华为启动管理
    fun openHuaweiStartup(context: Context) {
        try {
            // If startActivity throws, for example because this component is absent on the ROM,
            // the older boot-start screen is tried next.
            startComponent(context, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
        } catch (e: Exception) {
            Logger.exception(e)
            try {
                startComponent(context, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity")
            } catch (e2: Exception) {
                Logger.exception(e2)
                openAppDetails(context)
            }
        }
    }

    // 魅族安全
    fun openMeizuSafe(context: Context) {
        try {
            launchPackage(context, "com.meizu.safe")
        } catch (e: Exception) {
            Logger.exception(e)
            openAppDetails(context)
        }
    }

    // OPPO/realme 安全
    fun openColorOsSafe(context: Context) {
        try {
            // Candidates are tried from first to last, and the first package whose launch starts
            // without an exception ends the chain.
            launchPackage(context, "com.coloros.safecenter")
        } catch (e: Exception) {
            Logger.exception(e)
            try {
                launchPackage(context, "com.coloros.phonemanager")
            } catch (e2: Exception) {
                Logger.exception(e2)
                try {
                    launchPackage(context, "com.coloros.oppoguardelf")
                } catch (e3: Exception) {
                    Logger.exception(e3)
                    try {
                        launchPackage(context, "com.oppo.safe")
                    } catch (e4: Exception) {
                        Logger.exception(e4)
                        openAppDetails(context)
                    }
                }
            }
        }
    }

    // 三星 设备管理
    fun openSamsungManager(context: Context) {
        try {
            // Unlike the other brands, the first failure here is not logged.
            launchPackage(context, "com.samsung.android.sm_cn")
        } catch (e: Exception) {
            try {
                launchPackage(context, "com.samsung.android.sm")
            } catch (e2: Exception) {
                Logger.exception(e2)
                openAppDetails(context)
            }
        }
    }

    // vivo 安全
    fun openVivoSecure(context: Context) {
        try {
            launchPackage(context, "com.iqoo.secure")
        } catch (e: Exception) {
            Logger.exception(e)
            openAppDetails(context)
        }
    }

    // 小米 自启动/安全中心
    fun openXiaomiAutoStart(context: Context) {
        try {
            startComponent(
                context,
                "com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"
            )
        } catch (e: Exception) {
            Logger.exception(e)
            openAppDetails(context)
        }
    }

    // 应用详情
    fun openAppDetails(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.renrolin.aqfit"))
        // Only an Activity context opens the screen, for result under 10001. Any other Context
        // does nothing at all, including the brand methods' final fallback.
        when (val target: Any = context) {
            is Activity -> target.startActivityForResult(intent, 10001)
            is Fragment -> target.startActivityForResult(intent, 10001)
        }
    }

    // 统一入口
    fun openAutoStartByBrand(context: Context) {
        // The brand is matched in lowercase; for example "HONOR" becomes "honor" and opens the
        // Huawei screen.
        when (Build.BRAND.lowercase(Locale.getDefault())) {
            "huawei", "honor" -> openHuaweiStartup(context)
            "xiaomi"         -> openXiaomiAutoStart(context)
            "oppo", "realme" -> openColorOsSafe(context)
            "vivo"           -> openVivoSecure(context)
            "meizu"          -> openMeizuSafe(context)
            "samsung"        -> openSamsungManager(context)
            else             -> openAppDetails(context)
        }
    }

    // 电池优化豁免是否已允许
    fun isBatteryOptimizationIgnored(context: Context): Boolean =
        context.isIgnoringBatteryOptimizations()

    // 处理权限申请结果
    fun handlePermissionResult(
        activity: ComponentActivity,
        result: Map<String, Boolean>
    ) {
        // A denied permission with no rationale to show is treated as permanently denied ("don't
        // ask again"), because the system will no longer show its dialog for it.
        val permanentlyDenied = result
            .filterValues { isGranted -> !isGranted }
            .keys
            .filterNot { permission ->
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, permission
                )
            }

        // A permanent denial wins over a plain one, so the toast appears only when every denied
        // permission can still be asked for again.
        if (permanentlyDenied.isNotEmpty()) {
            openAppDetails(activity)
        } else if (result.containsValue(false)) {
            activity.showToastResource(R.string.permisssion_denied)
        }
    }

    // 请求权限（传入已注册的 launcher）
    fun requestPermissions(
        context: Context,
        launcher: ActivityResultLauncher<Array<String>>?
    ) {
        val perms = PermissionUtils.getPhonePermissions()
        // If permissions are missing and the launcher is null, nothing happens.
        when {
            PermissionUtils.hasPermissions(context, perms) ->
                context.showToast(context.getString(R.string.have_set))
            else -> launcher?.launch(perms)
        }
    }

    // 请求忽略电池优化
    fun requestIgnoreBattery(context: Context) {
        // Checking first avoids showing the system dialog when the exemption already holds.
        if (isBatteryOptimizationIgnored(context)) {
            context.showToast(context.getString(R.string.have_set))
            return
        }
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
            data = Uri.parse("package:com.renrolin.aqfit")
        }
        when (val target: Any = context) {
            is Fragment -> target.startActivityForResult(intent, 10002)
            is Activity -> target.startActivityForResult(intent, 10002)
        }
    }

    // 请求定位权限，Android 10 及以上附加后台定位
    fun requestBackgroundLocation(
        context: Context,
        launcher: ActivityResultLauncher<Array<String>>?
    ) {
        var permissions = PermissionUtils.getLocationPermissions()
        // Background location is a separate permission only from Android 10, so it is added just
        // there. From Android 11 it is requested on its own once foreground location is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (PermissionUtils.hasPermissions(context, permissions)) {
                permissions = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10, foreground and background location are asked for in one dialog.
            permissions = permissions + Manifest.permission.ACCESS_BACKGROUND_LOCATION
        }
        when {
            PermissionUtils.hasPermissions(context, permissions) ->
                context.showToast(context.getString(R.string.have_set))
            else -> launcher?.launch(permissions)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    // 内部工具
    private fun launchPackage(context: Context, packageName: String) {
        // getLaunchIntentForPackage returns null when the package is not installed. startActivity
        // then throws, and the brand methods catch that as the signal to try the next candidate.
        context.startActivity(context.packageManager.getLaunchIntentForPackage(packageName))
    }

    private fun startComponent(
        context: Context,
        packageName: String,
        className: String,
        extras: Map<String, String>? = null
    ) {
        context.startActivity(Intent().apply {
            setClassName(packageName, className)
            // NEW_TASK lets a non-Activity Context start the screen; without it, the platform
            // throws for such contexts.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            extras?.forEach { (k, v) -> putExtra(k, v) }
        })
    }
}
