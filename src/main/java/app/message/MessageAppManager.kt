package app.message

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Telephony
import androidx.lifecycle.MutableLiveData
import app.chart.DeviceUtils as JsonHelper
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.valrevo.device.bean.IdBean
import com.valrevo.device.message.MessageItem

/**
 * Holds the user's per-app message notification list, persisted as JSON under "message_apps" and
 * published through messagesLiveData.
 */
class MessageAppManager(private val context: Context) {

    fun isMmsPackage(packageName: String?): Boolean {
        return mmsPackages.any { it == packageName }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: MessageAppManager? = null

        /**
         * Keeps only the application context, so the static instance never holds on to an
         * Activity.
         */
        fun obtain(context: Context): MessageAppManager {
            if (instance == null) {
                instance = MessageAppManager(context.applicationContext)
            }
            return instance!!
        }
    }

    val messagesLiveData = MutableLiveData<ArrayList<MessageItem>>()
    private val messages: ArrayList<MessageItem> = arrayListOf()

    private val lock = Any()

    private val mmsPackages = arrayOf(
        "com.hihonor.mms",
        "com.android.mms.service"
    )

    init {
        val json = SPUtils.getInstance().getString("message_apps", "")
        // An empty string means nothing was saved yet, so Gson is not called.
        if (json.isNotEmpty()) {
            messages.addAll(
                JsonHelper.getGson().fromJson<ArrayList<MessageItem>>(json, MessageListTypeToken().type)
            )
        }
        messagesLiveData.postValue(messages)
    }

    fun getEnabledIds(): ArrayList<IdBean> {
        val ids = arrayListOf<IdBean>()
        synchronized(lock) {
            messages.forEach {
                if (it.enable) {
                    ids.add(IdBean(it.id))
                }
            }
            return ids
        }
    }

    /**
     * Matches by containment, so a stored "com.foo" also covers "com.foo.bar"; the first match in
     * list order wins.
     */
    fun isPackageEnabled(packageName: String): Boolean {
        synchronized(lock) {
            val found = messages.find {
                packageName.contains(it.packageName)
            }
            // With no match, any SMS app follows the "com.android.mms" entry's flag; without that
            // entry the answer is false.
            found ?: return messages.find {
                it.packageName == "com.android.mms" && isSmsApp(packageName)
            }?.enable ?: false
            return found.enable
        }
    }

    fun isSmsApp(packageName: String): Boolean {
        return isSmsHandler(packageName, true)
    }

    @SuppressLint("PrivateApi")
    fun isSmsHandler(packageName: String, isIntercept: Boolean): Boolean {
        if (packageName == "com.android.mms") {
            return true
        }
        if (isIntercept) {
            val packageManager = context.packageManager
            val receivers = packageManager.queryBroadcastReceivers(
                Intent().apply {
                    action = Telephony.Sms.Intents.SMS_DELIVER_ACTION
                },
                PackageManager.GET_RESOLVED_FILTER
            )
            receivers.forEach {
                val receiverPackage = it.activityInfo.packageName
                if (receiverPackage == packageName) {
                    return true
                }
            }
        }
        return packageName == Telephony.Sms.getDefaultSmsPackage(context) || isMmsPackage(
            packageName
        )
    }

    fun setMessageItems(list: List<MessageItem>?) {
        synchronized(lock) {
            messages.clear()
            // A null list leaves the stored list empty.
            if (list != null) {
                messages.addAll(list)
            }
            messagesLiveData.postValue(messages)
            // Written under the same key that init reads back.
            SPUtils.getInstance().put("message_apps", JsonHelper.getGson().toJson(messages))
        }
    }

    fun setEnabled(enable: Boolean, packageName: String?) {
        synchronized(lock) {
            // A null package applies the flag to every entry; an unknown package changes nothing.
            if (packageName != null) {
                messages.find { packageName == it.packageName }?.enable = enable
            } else {
                messages.forEach {
                    it.enable = enable
                }
            }
            SPUtils.getInstance().put("message_apps", JsonHelper.getGson().toJson(messages))
        }
        messagesLiveData.postValue(messages)
    }

    /**
     * Keeps the generic element type at runtime so Gson builds MessageItem objects.
     */
    class MessageListTypeToken : TypeToken<ArrayList<MessageItem>>()
}
