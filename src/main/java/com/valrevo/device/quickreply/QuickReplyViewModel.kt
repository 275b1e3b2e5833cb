/*
 * Keeps the quick replies for the current user and device. On construction it loads them from
 * SPUtils storage, falling back to five defaults. Edits and deletions change an in-memory list,
 * push it to the device through DeviceModel and post it to replyListLiveData. Writing to storage
 * happens only through saveReplies. Observers and callbacks all receive the same list instance, so
 * they see later changes to it.
 */
package com.valrevo.device.quickreply

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.mvvm.base.DataViewModel
import app.chart.DeviceUtils as GsonHelper
import javax.inject.Inject

class QuickReplyViewModel @Inject constructor(
    private val app: Application,
    model: QuickReplyModel,
    val deviceModel: DeviceModel,
    deviceStateModel: DeviceStateModel
) : DataViewModel(app, model) {

    val replyListLiveData by lazy { MutableLiveData<ArrayList<QuickReply>>() }
    /**
     * This is the single mutable list that every method reads and changes.
     */
    private val replies = arrayListOf<QuickReply>()
    var pendingSync = false

    class ReplyListTypeToken : TypeToken<List<QuickReply>>()

    /**
     * It is declared above init so the key already exists when loadReplies runs. Including the
     * user id and device id gives each pair its own stored list.
     */
    private val storageKey =
        "quick_reply_jsonarray_${UserSession.getUserId()}_${UserSession.deviceId}"

    init {
        loadReplies()
    }

    fun deliverReplies(callback: (ArrayList<QuickReply>) -> Unit) {
        replyListLiveData.postValue(replies)
        callback(replies)
    }

    fun saveReplies(replyList: List<QuickReply>) {
        val json = GsonHelper.getGson().toJson(replyList)
        SPUtils.getInstance().put(storageKey, json)
    }

    private fun loadReplies() {
        val json = SPUtils.getInstance().getString(storageKey)
        // A missing or empty value yields the defaults with indices 1 to 5, while a stored empty
        // array leaves the list empty.
        if (!TextUtils.isEmpty(json)) {
            val replyList: List<QuickReply> = GsonHelper.getGson().fromJson(json, ReplyListTypeToken().type)
            if (replyList.isNotEmpty()) {
                replies.clear()
                replies.addAll(replyList)
            }
        } else {
            replies.add(QuickReply(1, app.getString(R.string.quick_reply_default_1)))
            replies.add(QuickReply(2, app.getString(R.string.quick_reply_default_2)))
            replies.add(QuickReply(3, app.getString(R.string.quick_reply_default_3)))
            replies.add(QuickReply(4, app.getString(R.string.quick_reply_default_4)))
            replies.add(QuickReply(5, app.getString(R.string.quick_reply_default_5)))
        }
    }

    fun syncReplies(replyList: ArrayList<QuickReply>) {
        launch {
            deviceModel.syncQuickReply(replyList)
        }
    }

    fun updateReply(position: Int, content: String?) {
        launch {
            when {
                // A positive position edits the reply with that index, and position 0 appends a
                // new one. Null or empty content changes nothing but still renumbers and syncs.
                position > 0 && !content.isNullOrEmpty() -> replies.firstOrNull { it.index == position }?.also { it.msgContent = content }
                position == 0 && !content.isNullOrEmpty() -> replies.add(QuickReply(replies.size + 1, content))
            }
            // Renumbers from 1 so indices follow list order. For example, with indices 1, 2, 3, an
            // append first gets 4 and keeps it.
            var index = 1
            replies.forEach {
                it.index = index++
            }
            // This is set before the device sync call, and no method here resets it.
            pendingSync = true
            deviceModel.syncQuickReply(replies)
            replyListLiveData.postValue(replies)
        }
    }

    fun deleteReply(position: Int) {
        launch {
            if (position > 0) {
                // Indices are not renumbered here, so deleting 2 from 1, 2, 3 leaves 1 and 3.
                replies.firstOrNull { it.index == position }?.also { replies.remove(it) }
            }
            pendingSync = true
            deviceModel.syncQuickReply(replies)
            replyListLiveData.postValue(replies)
        }
    }
}
