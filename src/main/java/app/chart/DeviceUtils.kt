package app.chart

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.date.LanguageUtils
import app.date.PrefKeys
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.renrolin.aqfit.R
import com.valrevo.device.NotificationMonitorService
import com.valrevo.manager.DeviceManager
import com.valrevo.retrofit.RetrofitManager
import java.text.SimpleDateFormat
import java.util.Date

val gson: Gson = Gson()

/**
 * Labels a timestamp relative to now. For example, 36 hours ago gives the yesterday label plus
 * "HH:mm", and 60 hours ago gives the day-before-yesterday label. Exactly 24 or 48 hours, or 3
 * days and more, gives "yyyy-MM-dd HH:mm". Under 24 hours, or a future time, gives "HH:mm" only.
 */
fun formatMessageTime(context: Context, timestamp: Long): String {
    val diff = Date().time - timestamp
    var dateFormat = "HH:mm"

    val dateText = if (diff > 2 * 24 * 60 * 60 * 1000L && diff < 3 * 24 * 60 * 60 * 1000L) {
        "${context.resources.getString(R.string.before_yesterday)} "
    } else if (diff < 2 * 24 * 60 * 60 * 1000L && diff > 24 * 60 * 60 * 1000L) {
        "${context.resources.getString(R.string.yesterday)} "
    } else if (diff >= 24 * 60 * 60 * 1000L) {
        dateFormat = "yyyy-MM-dd HH:mm"
        ""
    } else {
        ""
    }

    // Uses the default locale and time zone, and the Long is formatted as epoch milliseconds.
    val simpleDateFormat = SimpleDateFormat(dateFormat)
    return dateText + simpleDateFormat.format(timestamp)
}

fun Context.getDeviceName(): String? {
    return DeviceManager.getInstance(this).getDeviceName()
}

fun isBonded(address: String): Boolean {
    // An empty address returns false without touching the adapter.
    return if (address.isEmpty()) false else
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).bondState == BluetoothDevice.BOND_BONDED
}

fun isChineseLanguage(): Boolean {
    val locale = LanguageUtils.getLocale()
    locale.country
    // Any language code containing "zh" counts, and the country is not consulted.
    return locale.language.lowercase().contains("zh")
}

fun isNotificationMonitorEnabled(context: Context): Boolean {
    return NotificationMonitorService.isEnabled(context)
}

/**
 * With no stored country code the default "1" applies, so this stays false until "86" is saved.
 */
fun isChinaRegion(): Boolean = SPUtils.getInstance().getString(PrefKeys.getCountryCodeKey(), "1") == "86"

fun Context.isZhouHaiDevice(): Boolean {
    return DeviceManager.getInstance(this).getDeviceType() == "ZHOU_HAI"
}

fun Context.isMagicDevice(): Boolean {
    return DeviceManager.getInstance(this).getDeviceType() == "MAGIC"
}

val Context.isMagicDevice: Boolean @JvmName("getIsMagicDevice") get() = isMagicDevice()

fun Context.isOyDevice(): Boolean {
    return DeviceManager.getInstance(this).getDeviceType() == "OY"
}

fun getTemperatureUnit(): Int {
    return 1
}

val unitValue: Int get() = 1

fun isNotCnRegion(): Boolean {
    isChinaRegion()
    return false
}

fun Activity.openAppSettings() {
    val packageUri = Uri.parse("package:com.renrolin.aqfit")
    // The result comes back to the activity's onActivityResult with request code 4099.
    startActivityForResult(
        Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri),
        4099
    )
}

fun Fragment.openAppSettings() {
    val packageUri = Uri.parse("package:com.renrolin.aqfit")
    // The result comes back to this fragment's onActivityResult with request code 4099.
    startActivityForResult(
        Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri),
        4099
    )
}

fun String.isValidPhoneNumber(): Boolean {
    // Empty text and any parse exception both yield false.
    return if (TextUtils.isEmpty(this)) false else try {
        val phoneUtil = PhoneNumberUtil.getInstance()
        // "UNSPECIFIED" is not a region code, so only numbers written with a leading + and country
        // code parse.
        val phoneNumber = phoneUtil.parse(this, Phonenumber.PhoneNumber.CountryCodeSource.UNSPECIFIED.name)
        phoneUtil.isValidNumber(phoneNumber)
    } catch (e: Exception) {
        false
    }
}

fun updateDomainByCountry(countryCode: String) { // picks the server domain by phone country code
    val countryUrl = when (countryCode) {
        "86" -> "https://cn.server.example/api/"
        "91" -> "https://in.server.example/api/"
        else -> "https://global.server.example/api/"
    }
    // The base URL switches only when the "dynamic" lookup yields a value.
    RetrofitManager.getInstance().putDomain("dynamic", countryUrl)
    val httpUrl = RetrofitManager.getInstance().get("dynamic")
    if (httpUrl != null) {
        RetrofitManager.getInstance().setBaseUrl(httpUrl)
    }
}

/**
 * The helpers above as one object, for callers that write DeviceUtils.x(...). The device-variant
 * checks name what differs between the three watch SDKs: ZHOU_HAI (ZH), MAGIC (MY) and OY (TG).
 */
object DeviceUtils {

    @JvmField
    val gson: Gson = app.chart.gson

    @JvmStatic fun getGson(): Gson = gson
    @JvmStatic fun gson(): Gson = gson
    @JvmStatic val gsonInstance: Gson get() = gson

    /** Distance unit used when the user has none: 0 is km, anything else miles. */
    @JvmStatic fun getUnitValue(): Int = app.chart.unitValue
    @JvmStatic fun unitValue(): Int = app.chart.unitValue
    @get:JvmName("unitValueProperty")
    val unitValue: Int get() = app.chart.unitValue

    /** Temperature unit used when the device config has none. */
    @JvmStatic fun getTemperatureUnit(): Int = app.chart.getTemperatureUnit()

    @JvmStatic fun formatMessageTime(context: Context, timestamp: Long): String = app.chart.formatMessageTime(context, timestamp)
    @JvmStatic fun getDeviceName(context: Context): String? = context.getDeviceName()
    @JvmStatic fun isBonded(address: String): Boolean = app.chart.isBonded(address)
    @JvmStatic fun isChineseLanguage(): Boolean = app.chart.isChineseLanguage()
    @JvmStatic fun isNotificationMonitorEnabled(context: Context): Boolean = app.chart.isNotificationMonitorEnabled(context)
    @JvmStatic fun isChinaRegion(): Boolean = app.chart.isChinaRegion()
    @JvmStatic fun isNotCnRegion(): Boolean = app.chart.isNotCnRegion()
    @JvmStatic fun openAppSettings(activity: Activity) = activity.openAppSettings()
    @JvmStatic fun openAppSettings(fragment: Fragment) = fragment.openAppSettings()
    @JvmStatic fun isValidPhoneNumber(number: String): Boolean = number.isValidPhoneNumber()
    @JvmStatic fun updateDomainByCountry(countryCode: String) = app.chart.updateDomainByCountry(countryCode)

    @JvmStatic fun isZhouHaiDevice(context: Context): Boolean = context.isZhouHaiDevice()
    @JvmStatic fun isMagicDevice(context: Context): Boolean = context.isMagicDevice()
    @JvmStatic fun isOyDevice(context: Context): Boolean = context.isOyDevice()

    /** ZH watches cannot report their alarms, so the alarm list is kept on the server. */
    @JvmStatic fun isServerManaged(context: Context): Boolean = context.isZhouHaiDevice()

    /** ZH watches take their dials from the ZH dial store. */
    @JvmStatic fun isZhDialDevice(context: Context): Boolean = context.isZhouHaiDevice()

    /** TG watches store a sleep score; the app shows it instead of its own. */
    @JvmStatic fun isScoringDevice(context: Context): Boolean = context.isOyDevice()

    /** Watches whose wake minutes count into the sleep duration (with the scoring ones). */
    @JvmStatic fun isWakeCountingDevice(context: Context): Boolean = context.isZhouHaiDevice()

    /** Only TG watches record REM sleep; on the others the REM tag is hidden. */
    @JvmStatic fun isRemUnsupported(context: Context): Boolean = context.isZhouHaiDevice()
    @JvmStatic fun isRemHidden(context: Context): Boolean = context.isMagicDevice()
    @JvmStatic fun isRemTagHidden(context: Context): Boolean = context.isZhouHaiDevice()
    @JvmStatic fun isRemTagDisabled(context: Context): Boolean = context.isMagicDevice()
    @JvmStatic fun isOemVariant(context: Context): Boolean = context.isZhouHaiDevice()
    @JvmStatic fun isBrandVariant(context: Context): Boolean = context.isMagicDevice()
    @JvmStatic fun isBrandedDevice(context: Context): Boolean = context.isZhouHaiDevice()

    /** Resting heart rate comes only from TG watches. */
    @JvmStatic fun supportsRestingHeartRate(context: Context): Boolean = context.isOyDevice()
    @JvmStatic fun isRestingHeartRateSupported(context: Context): Boolean = context.isOyDevice()

    /** ZH watches: raise-wrist is set with the other settings and has no row of its own. */
    @JvmStatic fun isNoRaiseWristDevice(context: Context): Boolean = context.isZhouHaiDevice()

    /** ZH raise-wrist is only a switch, saved as soon as it changes. */
    @JvmStatic fun shouldUpdateDevice(context: Context): Boolean = context.isZhouHaiDevice()

    /** ZH and MY watches take photos through the in-app camera; TG ones through remote picture. */
    @JvmStatic fun usesCameraX(context: Context): Boolean = context.isZhouHaiDevice()
    @JvmStatic fun supportsCameraX(context: Context): Boolean = context.isMagicDevice()

    /** Sedentary reminder of ZH and MY watches has one period only. */
    @JvmStatic fun isBasicDevice(context: Context): Boolean = context.isZhouHaiDevice()
    @JvmStatic fun isLiteDevice(context: Context): Boolean = context.isMagicDevice()

    /** ZH drinking reminder counts its interval in whole hours. */
    @JvmStatic fun isHourlyIntervalDevice(context: Context): Boolean = context.isZhouHaiDevice()

    /** MY drinking reminder has no noon break. */
    @JvmStatic fun isNoNoonBreakDevice(context: Context): Boolean = context.isMagicDevice()

    /** ZH cycle settings carry no reminders. */
    @JvmStatic fun shouldHideRemind(context: Context): Boolean = context.isZhouHaiDevice()

    /** ZH step distance comes from a float in km; it is shown floored to two decimals. */
    @JvmStatic fun shouldFloorDistance(context: Context): Boolean = context.isZhouHaiDevice()
}
