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

fun Context.getDeviceName(): String {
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

fun Context.isOyDevice(): Boolean {
    return DeviceManager.getInstance(this).getDeviceType() == "OY"
}

fun getOneValue(): Int {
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
