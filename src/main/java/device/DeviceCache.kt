package device

import android.content.Context
import android.content.SharedPreferences
import app.device.DeviceNameInfo

/**
 * The current device as kept in local storage outside the database (the "device_cache"
 * preferences): used to restore the device when its database row is missing.
 */
class DeviceCache private constructor(private val prefs: SharedPreferences) {

    private val info: DeviceNameInfo by lazy {
        DeviceNameInfo().apply {
            deviceId = prefs.getLong(KEY_DEVICE_ID, 0L)
            name = prefs.getString(KEY_NAME, null)
            address = prefs.getString(KEY_MAC, null)
            // A cached device is a bound device.
            isBonded = deviceId > 0L
        }
    }

    fun nameInfo(): DeviceNameInfo = info

    fun sdkType(): String? = prefs.getString(KEY_SDK_TYPE, null)

    fun deviceType(): String? = prefs.getString(KEY_DEVICE_TYPE, null)

    fun imgUrl(): String? = prefs.getString(KEY_IMG_URL, null)

    fun config(): String? = prefs.getString(KEY_CONFIG, null)

    /** Drops the cached device. */
    fun release() {
        prefs.edit().clear().apply()
    }

    companion object {
        private const val PREFS_NAME = "device_cache"
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_NAME = "name"
        private const val KEY_MAC = "mac"
        private const val KEY_SDK_TYPE = "sdk_type"
        private const val KEY_DEVICE_TYPE = "device_type"
        private const val KEY_IMG_URL = "img_url"
        private const val KEY_CONFIG = "config"

        @JvmStatic
        fun load(context: Context): DeviceCache =
            DeviceCache(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
    }
}
