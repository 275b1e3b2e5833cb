/*
 * Handles storage permissions for an activity. Implementers supply an onGranted callback and a
 * launcher, which registerPermissionLauncher can build. requestPermissions runs onGranted at once
 * if the permissions are already held. Otherwise it shows a prompt whose accept action launches
 * the system request. The result callback then runs onGranted, offers the app settings, or
 * finishes the activity.
 */
package com.valrevo.device.dial.custom

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.chart.openAppSettings
import app.chart.showLaunchPermissionPrompt
import app.chart.showStoragePermissionPrompt
import app.util.PermissionUtils
import app.util.showToast

interface StoragePermissionsLauncher {
    val onGranted: () -> Unit
    val permissionLauncher: ActivityResultLauncher<Array<String>>

    fun checkPermissions(context: Context): Boolean =
        PermissionUtils.hasPermissions(context, PermissionUtils.storagePermissions)

    /**
     * Per the AndroidX rule for registerForActivityResult, this must be called before the activity
     * reaches STARTED, typically during creation.
     */
    fun registerPermissionLauncher(activity: AppCompatActivity): ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result.filterValues { value -> value }
            val grantedPermissions = granted.entries.mapNotNull(Map.Entry<String, Boolean>::key)
            // All counts as granted when the number of true entries equals the number requested;
            // an empty result gives 0 == 0 and also takes this path.
            val wasAllGranted = grantedPermissions.size == result.size
            // Subtracting the granted keys leaves only the denied entries.
            val maintained = result - grantedPermissions
            val deniedPermissions = maintained.keys.toList()
            // These are denied permissions for which the system would still show a rationale.
            val permissionToRationale =
                deniedPermissions.filter { item -> ActivityCompat.shouldShowRequestPermissionRationale(activity, item) }
            // Denied permissions without a rationale can only be granted from the app settings
            val showRationale = !(deniedPermissions - permissionToRationale).isNullOrEmpty()

            // Order matters: full grant wins, then any permission the system will no longer ask
            // for, and otherwise a toast and finish.
            when {
                wasAllGranted -> onGranted.invoke()
                // Either choice ends this flow: one finishes the activity, and the other opens the
                // app settings.
                showRationale -> activity.showLaunchPermissionPrompt(
                    { activity.finish() },
                    { activity.openAppSettings() }
                )

                else -> {
                    activity.showToast("Permissions not granted by the user.")
                    activity.finish()
                }
            }
        }

    fun requestPermissions(activity: AppCompatActivity) {
        // Checking first avoids showing any prompt when the permissions are already held.
        if (checkPermissions(activity)) {
            onGranted()
        } else {
            // Declining finishes the activity; accepting launches the system request, whose result
            // reaches the callback registered above.
            activity.showStoragePermissionPrompt(
                { activity.finish() },
                { permissionLauncher.launch(PermissionUtils.storagePermissions) }
            )
        }
    }
}
