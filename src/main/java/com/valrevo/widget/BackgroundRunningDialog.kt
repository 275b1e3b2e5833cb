/*
 * Presents a bottom-anchored dialog that guides the user through three settings that help the app
 * keep running: vendor auto-start management, the app's details page, and exemption from battery
 * optimization. Each row's button opens a system or vendor settings screen, and any exception on
 * that path is logged and handed to the optional setup listener instead. Row state is recomputed
 * in onResume and, for the two screens started for a result, again in onActivityResult. A row
 * whose setting is already in place is disabled and relabelled as set. convertView caches the
 * views in fields, and the check methods use safe calls, so they change nothing before the layout
 * exists.
 */
package com.valrevo.widget

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import app.date.AppOpsHelper
import logging.Logger
import app.util.PermissionUtils
import app.util.isIgnoringBatteryOptimizations
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import java.util.Locale

class BackgroundRunningDialog : BaseDialog() {

    /**
     * The request codes let onActivityResult tell which settings screen returned, so only that row
     * is re-checked.
     */
    private val REQUEST_CODE_APP_DETAIL_SETTING = 10001
    private val REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS = 10002

    /**
     * This fallback runs when the device brand has no known settings screen, or when opening any
     * settings screen throws.
     */
    private var mOnSetupClickListener: (() -> Unit)? = null

    /**
     * These fields are cached by convertView so the check methods can update each row's enabled
     * state and label later. They are null until the layout is built.
     */
    private var tvAutoRunSetup: TextView? = null
    private var tvAppPermissionSetup: TextView? = null
    private var tvBatterySaverSetup: TextView? = null

    override fun setUpLayoutId(): Int = R.layout.dialog_backgroud_running

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {

        holder.setOnClickListener(R.id.tv_cancel) {
            dialog.dismiss()
        }

        tvAutoRunSetup = holder.getView<TextView>(R.id.tv_autorun_setup)
        tvAutoRunSetup?.setOnClickListener {
            try {
                // The brand is lowercased with the default locale and matched against the listed
                // names. For example, a brand outside the list opens nothing and invokes
                // mOnSetupClickListener directly.
                when (Build.BRAND.lowercase(Locale.getDefault())) {
                    "huawei", "honor" -> goHuaweiSetting()
                    "xiaomi" -> goXiaomiSetting()
                    "oppo", "realme" -> goOppoSetting()
                    "vivo" -> goVivoSetting()
                    "samsung" -> goSamsungSetting()
                    "meizu" -> goMeizuSetting()
                    else -> mOnSetupClickListener?.invoke()
                }
            } catch (e: Exception) {
                // This catch is reached when a vendor screen cannot be started, including when
                // every fallback inside a go...Setting method has failed.
                mOnSetupClickListener?.invoke()
                Logger.d(e)
            }
        }

        tvAppPermissionSetup = holder.getView<TextView>(R.id.tv_app_permission_setup)
        tvAppPermissionSetup?.setOnClickListener {
            try {
                goAppDetailSettings()
            } catch (e: Exception) {
                mOnSetupClickListener?.invoke()
                Logger.d(e)
            }
        }

        tvBatterySaverSetup = holder.getView<TextView>(R.id.tv_battery_saver_setup)
        tvBatterySaverSetup?.setOnClickListener {
            try {
                requestIgnoreBatteryOptimizations()
            } catch (e: Exception) {
                mOnSetupClickListener?.invoke()
                Logger.d(e)
            }
        }

        AppOpsHelper.printStaticIntFields(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(10).setBottomMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Checking again on every resume refreshes all three rows after the user comes back from
        // any screen. This includes the auto-start screens, which are started without a result.
        check()
    }

    private fun check() {
        checkAllPermissionGrand()
        checkIgnoringBatteryOptimized()
        checkAutoStart()
    }

    private fun checkAutoStart() {
        val isOpAutoStartEnabled =
            AppOpsHelper.isAutoStartEnabled(requireContext())

        // The row is disabled once the setting is in place, so it cannot reopen settings. Its
        // label switches between the set and set-up strings.
        tvAutoRunSetup?.isEnabled = !isOpAutoStartEnabled
        tvAutoRunSetup?.text =
            if (isOpAutoStartEnabled) getString(R.string.have_set)
            else getText(R.string.quickly_set_up)
    }

    private fun checkIgnoringBatteryOptimized() {
        // A null context counts as not exempt, so the row stays enabled.
        val permission =
            context?.isIgnoringBatteryOptimizations() == true

        tvBatterySaverSetup?.isEnabled = !permission
        tvBatterySaverSetup?.text =
            if (permission) getString(R.string.have_set)
            else getText(R.string.quickly_set_up)
    }

    private fun checkAllPermissionGrand() {

        // The required set is the storage, phone and location groups. From Android 10 (Q) on,
        // background location is added, and every permission must be granted for the row to show
        // as set.
        var permissions = PermissionUtils.storagePermissions +
            PermissionUtils.phonePermissions +
            PermissionUtils.locationPermissions

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = permissions + Manifest.permission.ACCESS_BACKGROUND_LOCATION
        }

        val has = PermissionUtils.hasPermissions(requireContext(), permissions)

        tvAppPermissionSetup?.isEnabled = !has
        tvAppPermissionSetup?.text =
            if (has) getString(R.string.have_set)
            else getText(R.string.quickly_set_up)
    }

    private fun requestIgnoreBatteryOptimizations() {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        // The URI names the app package as a literal instead of reading it from the context.
        intent.data = Uri.parse("package:com.renrolin.aqfit")
        // This screen is started for a result so onActivityResult can refresh the battery row.
        startActivityForResult(intent, REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS)
    }

    private fun goAppDetailSettings() {
        val packageURI = Uri.parse("package:com.renrolin.aqfit")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
        startActivityForResult(intent, REQUEST_CODE_APP_DETAIL_SETTING)
    }

    private fun goOppoSetting() {
        // Three screens are tried in turn. An exception from the last one is not caught here and
        // reaches the click handler's catch, which invokes the listener.
        try {
            showActivity("com.coloros.safecenter")
        } catch (e: Exception) {
            Logger.d(e)
            try {
                showActivity("com.coloros.phonemanager")
            } catch (e1: Exception) {
                Logger.d(e1)
                showActivity("com.coloros.oppoguardelf")
            }
        }
    }

    private fun goSamsungSetting() {
        // The second package is tried only if the first throws. An error from the second
        // propagates to the click handler unlogged here.
        try {
            showActivity("com.samsung.android.sm_cn")
        } catch (e: Exception) {
            showActivity("com.samsung.android.sm")
        }
    }

    private fun goHuaweiSetting() {
        // Two activities in the same package are tried in order, the second only when the first
        // throws.
        try {
            showActivity(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
            )
        } catch (e: Exception) {
            Logger.d(e)
            showActivity(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"
            )
        }
    }

    private fun goMeizuSetting() {
        showActivity("com.meizu.safe")
    }

    private fun goXiaomiSetting() {
        showActivity(
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity"
        )
    }

    private fun goXiaomiBatterySetting() {
        showActivity(
            "com.miui.powerkeeper",
            "com.miui.powerkeeper.ui.HiddenAppsConfigActivity",
            mapOf("package_name" to "com.renrolin.aqfit")
        )
    }

    private fun goVivoSetting() {
        showActivity("com.iqoo.secure")
    }

    private fun showActivity(packageName: String) {
        // This overload opens the package's launcher activity rather than a specific screen inside
        // it.
        startActivity(requireContext().packageManager.getLaunchIntentForPackage(packageName))
    }

    private fun showActivity(
        packageName: String,
        className: String,
        map: Map<String, String>? = null
    ) {
        // The intent names an explicit component, so startActivity throws when that activity is
        // not on the device. The click handler then falls back to the listener.
        val intent = Intent()
        intent.setClassName(packageName, className)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Optional extras are added as string pairs, one per map entry.
        map?.forEach {
            intent.putExtra(it.key, it.value)
        }
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the row matching the request code is re-checked. The auto-start row is refreshed by
        // onResume instead.
        if (requestCode == REQUEST_CODE_APP_DETAIL_SETTING) {
            checkAllPermissionGrand()
        } else if (requestCode == REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS) {
            checkIgnoringBatteryOptimized()
        }
    }

    /**
     * Returns this dialog so the call can be chained after newInstance().
     */
    fun setOnSetupClickListener(listener: () -> Unit): BackgroundRunningDialog {
        mOnSetupClickListener = listener
        return this
    }

    companion object {
        fun newInstance(): BackgroundRunningDialog {
            return BackgroundRunningDialog()
        }
    }
}
