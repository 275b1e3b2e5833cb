/*
 * Holds the permission groups the app asks for and checks them. Two arrays depend on the running
 * API level and are fixed when the object first loads. Grant checks pass only when every listed
 * permission is granted. The rationale check passes when any permission needs one.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {

    /**
     * The getter gets a different JVM name so it does not clash with the explicit
     * getLocationPermissions() below.
     */
    @get:JvmName("locationPermissionArray")
    val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private val basePhonePermissions = arrayOf(
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS
    )

    /**
     * Renamed for the same reason, avoiding a clash with getPhonePermissions().
     */
    @get:JvmName("phonePermissionArray")
    val phonePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // ANSWER_PHONE_CALLS exists from API 26, so it is appended only there.
        basePhonePermissions + Manifest.permission.ANSWER_PHONE_CALLS
    } else {
        basePhonePermissions
    }

    val smsPermissions = arrayOf(
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS
    )

    /**
     * The camera, with write storage below Android 13 only: from there on it is always denied, so
     * asking for it would keep the camera from ever starting.
     */
    val cameraPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.CAMERA)
    } else {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    val storagePermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    @JvmStatic
    fun getLocationPermissions(): Array<String> = locationPermissions

    @JvmStatic
    fun getPhonePermissions(): Array<String> = phonePermissions

    /**
     * all() returns true only if every permission is granted; an empty array would return true.
     */
    fun hasLocationPermissions(context: Context) = locationPermissions.all {
        ContextCompat.checkSelfPermission(
                context, it
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * An empty permissions array returns true.
     */
    fun hasPermissions(context: Context, permissions: Array<out String>) = permissions.all {
        ContextCompat.checkSelfPermission(
                context, it
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true as soon as one permission needs a rationale shown. An empty array gives false.
     */
    fun shouldShowPermissionRationale(context: Activity, permissions: Array<out String>): Boolean {
        var permissionResponse = false
        for (permission in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                            context,
                            permission
                    )
            ) {
                permissionResponse = true
                break
            }
        }
        return permissionResponse
    }

}
