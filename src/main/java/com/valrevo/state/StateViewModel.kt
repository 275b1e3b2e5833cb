/*
 * Loads today's health records for the signed-in user and device and exposes them to the dashboard
 * as LiveData. It also mirrors the device connection flag and reorders dashboard cards from a
 * saved layout. Each private getter queries StateModel by today's year, month and day, with the
 * user and device ids from UserSession. Where the row has a JSON records string, the getter parses
 * it with Gson into the row's recordList. getCurDayData runs these getters one after another in a
 * single coroutine. arrangeCards works on its own and reads the saved card layout from SPUtils and
 * the stress flag from Functions.
 */
package com.valrevo.state

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.Functions
import com.valrevo.editcard.bean.EditCardBean
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.state.bean.CalorieBean
import com.valrevo.state.bean.HeartRateDbItem
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.SportRecordItem
import com.valrevo.state.bean.SpoDbItem
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StressDbItem
import app.date.DateUtils
import app.device.DeviceNameInfo
import app.nav.args.NavArgs
import app.usersession.UserSession
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import logging.Logger
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * StateModel does the database queries. DeviceStateModel supplies the connection LiveData and the
 * bonded flag that arrangeCards reads.
 */
class StateViewModel @Inject constructor(
    application: Application,
    val model: StateModel,
    val deviceStateModel: DeviceStateModel
) : BaseViewModel<StateModel>(application, model) {
    /**
     * Gson is built on first use and then shared by every parse in this class.
     */
    private val gsonLazy =
        lazy { Gson() }
    private val gson: Gson
        get() = gsonLazy.value

    /*数据看板*/

    /**设备连接状态*/
    val statusLiveData: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * Writes only when the flag changes, so observers are not notified again for a repeated
     * identical state.
     */
    private fun onDeviceStateChanged(info: DeviceNameInfo) {
        if (statusLiveData.value != info.isConnected) {
            statusLiveData.value = info.isConnected
        }
    }

    /**步数数据*/
    val stepsLiveData = MutableLiveData<DBStepsBean?>()
    /**运动数据*/
    val sportLiveData = MutableLiveData<SportRecordItem?>()
    /**睡眠数据*/
    val sleepLiveData = MutableLiveData<DBSleepBean?>()
    /**心率数据*/
    val heartLiveData = MutableLiveData<DBHeartBean?>()
    /**热量数据*/
    val calorieLiveData = MutableLiveData<CalorieBean?>()
    /**血氧数据*/
    val spoLiveData = MutableLiveData<DBSpoBean?>()
    /**压力数据*/
    val stressLiveData = MutableLiveData<DBStressBean?>()

    /**
     * MediatorLiveData observes the source only while statusLiveData has an active observer, so
     * connection changes arrive only while the dashboard is observed.
     */
    init {
        statusLiveData.addSource(deviceStateModel.liveData) { onDeviceStateChanged(it) }
    }

    /**卡列编辑Bean*/
    class EditCardListType : TypeToken<List<EditCardBean>>()

    /***********************步数***********************/

    /**加载当天各项数据*/
    fun getCurDayData() {
        launch(false, {
            // Waits 200 ms before the first query; after that the loads below run one after
            // another inside this coroutine.
            delay(200)
            val stepData = getCurDayStepData()
            // With no step row for today, all three extras are 0.
            val bundle = Bundle().apply {
                //步数
                putInt("extra_steps", stepData?.step ?: 0)
                //千卡
                putInt("extra_calorie", stepData?.cal ?: 0)
                //距离
                putInt("extra_distance", stepData?.distance ?: 0)
            }
            // The step totals go out on the default EventBus before any LiveData is posted.
            EventBus.getDefault().post(NavArgs(1, bundle))
            // postValue may be called from any thread. If several posts happen before the main
            // thread runs, only the latest value is delivered.
            stepsLiveData.postValue(stepData)
            // The calorie card is built from the same step row. With no row, calorieLiveData is
            // set to null so the card clears.
            stepData?.let {
                calorieLiveData.postValue(CalorieBean.copy(stepData))
            } ?: run {
                calorieLiveData.postValue(null)
            }
            // getCurSportRecord never returns null, so sportLiveData always receives an item, even
            // when its record list is null.
            getCurSportRecord()
                .let { sportLiveData.postValue(it) }
            getCurSleepRecord()
                .let { sleepLiveData.postValue(it) }
            getCurHeartRate()
                .let { heartLiveData.postValue(it) }
            getCurSpoRecord()
                .let { spoLiveData.postValue(it) }
            getCurStressRecord()
                .let { stressLiveData.postValue(it) }
            getCurSpoRecord()
        }, {
            Logger.d(it)
        })
    }

    /**获取当前日期的步数详情*/
    private suspend fun getCurDayStepData(): DBStepsBean? {
        // Today's date and both ids are read at call time, so a user or device switch takes effect
        // on the next load.
        val (y, m, d) = DateUtils.getTodayYmd()
        val userId = UserSession.getUserId()
        val deviceId = UserSession.deviceId
        val stepData = model.getStepsInfo(userId, deviceId, y, m, d)
        stepData?.apply {
            //解析数据
            stepdetailed?.let {
                try {
                    recordList =
                        gson.fromJson(it, StepsRecordListType().type)
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }
        }
        return stepData
    }

    /**步数记录列表类型*/
    class StepsRecordListType : TypeToken<List<StepsRecord>>()

    /***********************运动***********************/

    /**加载当前运动数据*/
    fun loadCurSportRecord() {
        /**
         * Refreshes only the sport card, without the delay or the other loads in getCurDayData.
         */
        launch(false) {
            getCurSportRecord()
                .let { sportLiveData.postValue(it) }
        }
    }

    /**获取当前运动记录*/
    private suspend fun getCurSportRecord(): SportRecordItem {
        val (y, m, d) = DateUtils.getTodayYmd()
        val userId = UserSession.getUserId()
        val deviceId = UserSession.deviceId
        val records = model.getLastSportRecord(
            userId, y, m, d,
            deviceId,
            5
        )
        // Records are sorted newest first. For example, timestamps 100, 300, 200 become 300, 200,
        // 100. A null result from the model gives SportRecordItem(null).
        val sortedRecords = records?.sortedWith(SportRecordComparator())
        val lastRecords = sortedRecords?.toMutableList()
        return SportRecordItem(lastRecords)
    }

    /**运动记录比较器*/
    class SportRecordComparator : Comparator<DBSportRecordBean> {
        override fun compare(o1: DBSportRecordBean, o2: DBSportRecordBean): Int {
            // The arguments are swapped (o2 before o1), so larger timestamps sort earlier.
            return compareValues(o2.timestamp(), o1.timestamp())
        }
    }

    /***********************睡眠***********************/

    /**获取当前睡眠*/
    private suspend fun getCurSleepRecord(): DBSleepBean? {
        val (y, m, d) = DateUtils.getTodayYmd()
        val userId = UserSession.getUserId()
        val deviceId = UserSession.deviceId
        val sleepData = model.getSleep(userId, deviceId, y, m, d)
        // Uses the same parse pattern as the step getter: a bad records string is logged and the
        // row is returned without a new list.
        sleepData?.apply {
            //解析数据
            records?.let {
                try {
                    recordList =
                        gson.fromJson(it, SleepRecordListType().type)
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }
        }
        return sleepData
    }

    /**睡眠历史记录列表类型 */
    class SleepRecordListType : TypeToken<List<SleepRecord>>()

    /***********************心率***********************/

    /**获取当前心率*/
    private suspend fun getCurHeartRate(): DBHeartBean? {
        val (y, m, d) = DateUtils.getTodayYmd()
        val userId = UserSession.getUserId()
        val deviceId = UserSession.deviceId
        val heartRateData = model.getHeartrate(userId, deviceId, y, m, d)
        heartRateData?.apply {
            //解析数据
            records?.let {
                try {
                    recordList =
                        gson.fromJson(it, HeartRateListType().type)
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }
        }
        /**
         * A shared mutable counter starts at the row's minute_offset, or 0 when there is no row.
         */
        val countOffset = Ref.IntRef()
        countOffset.element = heartRateData?.minute_offset ?: 0
        heartRateData?.recordList?.sortedWith(HeartRateComparator(countOffset))
        return heartRateData
    }

    /**心率记录条目比较器*/
    class HeartRateComparator(private val countOffset: Ref.IntRef) :
        Comparator<HeartRateDbItem> {

        /**
         * Every call adds o1.offset and then o2.offset to the shared counter and compares the two
         * running totals. The counter therefore keeps growing across calls. For example, a counter
         * of 10 with offsets 3 and 5 gives cur 13 against 18, so the result is negative.
         */
        override fun compare(o1: HeartRateDbItem, o2: HeartRateDbItem): Int {
            countOffset.element += o1.offset
            val cur = countOffset.element
            countOffset.element += o2.offset
            return compareValues(cur, countOffset.element)
        }
    }

    /**心率历史记录列表类型 */
    class HeartRateListType : TypeToken<List<HeartRateDbItem>>()

    /***********************血氧***********************/

    /**获取当前血氧*/
    private suspend fun getCurSpoRecord(): DBSpoBean? {
        val (y, m, d) = DateUtils.getTodayYmd()
        val userId = UserSession.getUserId()
        val deviceId = UserSession.deviceId
        val spoData = model.getSpo(userId, deviceId, y, m, d)
        /**
         * Uses the same parse-and-log pattern as sleep and heart rate.
         */
        spoData?.apply {
            //解析数据
            records?.let {
                try {
                    recordList =
                        gson.fromJson(it, SpoRecordListType().type)
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }
        }
        return spoData
    }

    /**血氧历史记录列表类型 */
    class SpoRecordListType : TypeToken<List<SpoDbItem>>()

    /***********************压力***********************/
    /**加载当前压力数据*/
    fun loadCurStress() {
        /**
         * Refreshes only the stress card.
         */
        launch(false) {
            getCurStressRecord()
                .let { stressLiveData.postValue(it) }
        }
    }

    /**获取当前压力*/
    private suspend fun getCurStressRecord(): DBStressBean? {
        val (y, m, d) = DateUtils.getTodayYmd()
        val userId = UserSession.getUserId()
        val deviceId = UserSession.deviceId
        val stressData = model.getStress(userId, deviceId, y, m, d)
        // Uses the same parse-and-log pattern. A null row is posted as null, which clears the
        // stress card.
        stressData?.apply {
            //解析数据
            records?.let {
                try {
                    recordList =
                        gson.fromJson(it, StressRecordListType().type)
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }
        }
        return stressData
    }

    /**压力历史记录列表类型 */
    class StressRecordListType : TypeToken<List<StressDbItem>>()

    /*****************************************************/

    fun arrangeCards(items: List<Any>): List<Any> {
        /**
         * Works on a copy, so the caller's list is never modified.
         */
        val newItems = items.toMutableList()
        /**
         * The first DBStressBean is located by exact type. indexOf then finds its position using
         * equals.
         */
        val stressItem = newItems.filterIsInstance(DBStressBean::class.java)
            .firstOrNull()
        var stressIndex = if (stressItem == null) -1 else newItems.indexOf(stressItem)
        val hiddenItemClasses: MutableList<Class<out Any>> = mutableListOf()
        val shownItemClasses: MutableList<Class<out Any>> = mutableListOf()
        /**
         * A missing or unparsable saved card list leaves hiddenItemClasses and shownItemClasses as filled so far.
         * The item order is then left mostly as given.
         */
        try {
            //获取卡片信息
            val sharedPreferences = SPUtils.getInstance()
            val jsonText = sharedPreferences.getString("item_card_json_v1")
            val cardInfos =
                gson.fromJson<List<EditCardBean>>(jsonText, EditCardListType().type)
            // Entries with a null itemClass are skipped. HIDE_CARD classes go to the hidden list,
            // and every other group keeps its saved order in the shown list.
            cardInfos?.forEach {
                if (it.groupType == EditCardBean.GroupType.HIDE_CARD) {
                    it.itemClass?.let {
                        hiddenItemClasses.add(it)
                    }
                } else {
                    it.itemClass?.let {
                        shownItemClasses.add(it)
                    }
                }
            }
            /*设置卡片排序方式*/
            val orderedList = sortedMapOf<Int, Any>()
            newItems.listIterator().apply {
                while (hasNext()) {
                    val next = next()
                    // Matching uses the exact runtime class, so a subclass of a saved class does
                    // not match. Items whose class is in neither list stay where they are.
                    if (hiddenItemClasses.contains(next.javaClass)) {
                        remove()
                    }
                    shownItemClasses.forEachIndexed { index, itemClass ->
                        if (itemClass == next.javaClass) {
                            // Keyed by the class's position in shownItemClasses, so the sorted map yields
                            // cards in the saved order. A second item of the same class overwrites
                            // the first.
                            orderedList[index] = next
                            // remove() is allowed only once per next(). If the item was already
                            // removed for hiddenItemClasses, or an earlier class matched, it throws
                            // IllegalStateException, which is ignored. The item stays recorded in
                            // orderedList.
                            try {
                                remove()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
            // Inserts the ordered cards just before the last element, so the final card stays at
            // the end. For example, [X, B, A, F] with a saved order of [A, B] becomes [X, F] after
            // removal, then [X, A, B, F]. On an empty list the cards are added from index 0.
            newItems.addAll(maxOf(newItems.lastIndex, 0), orderedList.values)
            // Removal and insertion shift positions, so the index is looked up again. It becomes
            // -1 if the stress card was hidden and removed. If an exception is thrown earlier, the
            // original index is kept.
            stressIndex = if (stressItem == null) -1 else newItems.indexOf(stressItem)
        } catch (e: Exception) {
            Logger.d(e)
        }
        /*压力初始化时未获取到，添加默认卡片*/
        val stressState = Functions.stressState.value
        /**
         * Only an explicit false takes this branch; a null flag falls to the else branch. With a
         * false flag and a bonded device, the stress card is dropped; an unbonded device keeps it.
         */
        if (stressState == false) {
            if (deviceStateModel.isBonded) {
                if (stressIndex > -1) {
                    newItems.removeAt(stressIndex)
                }
            }
        } else {
            // A hidden stress card is never added back here.
            if (!hiddenItemClasses.contains(DBStressBean::class.java)) {
                if (stressIndex > -1) {
                    // Removing the card and reinserting it at the same index leaves it where it
                    // already was.
                    newItems.removeAt(stressIndex)
                    if (stressItem != null) {
                        newItems.add(stressIndex, stressItem)
                    }
                } else {
                    // A default stress card goes just before the last element. For example, [A, B,
                    // F] becomes [A, B, stress, F], and an empty list becomes [stress].
                    newItems.add(maxOf(newItems.lastIndex, 0), DBStressBean())
                }
            }
        }
        return newItems
    }
}
