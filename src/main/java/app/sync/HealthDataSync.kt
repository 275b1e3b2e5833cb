/*
 * Sends a fixed sequence of step, sleep, heart-rate, battery and device-info requests over a BLE
 * connection, one at a time, and turns each reply into a database bean for the SyncListener. start
 * registers the step and sleep callbacks, fills taskQueue and fires the first request. Each reply
 * handler then calls runNext, which polls the next task and reports progress. When the queue is
 * empty, runNext unregisters the callbacks, clears isRunning and reports completion. The
 * conversion helpers take dates from the current clock, so the day a reply is filed under depends
 * on when it arrives.
 */
package app.sync

import app.chart.DeviceUtils
import app.date.DateUtils
import app.device.SyncListener
import ble.BleConnection
import callback.SleepListener
import callback.StepsCategoryCallback
import com.crrepa.ble.conn.bean.CRPHeartRateInfo
import com.crrepa.ble.conn.bean.CRPSleepInfo
import com.crrepa.ble.conn.bean.CRPStepInfo
import com.crrepa.ble.conn.bean.CRPStepsCategoryInfo
import com.google.gson.Gson
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.state.bean.HeartRateDbItem
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.StepsRecord
import logging.Logger
import java.util.Date
import java.util.LinkedList
import kotlin.math.max

/**
 * 步数、睡眠和心率同步的流程
 * */
class HealthDataSync(
    private val bleConnection: BleConnection,
    private val stepInfo: CRPStepInfo?,
    val listener: SyncListener
) {

    /**
     * True from start until runNext finds the queue empty; only this class changes it.
     */
    var isRunning = false
        private set

    /**
     * totalCount is fixed at start to the queue size, and completedCount counts tasks launched;
     * together they give the progress percentage in runNext.
     */
    private var totalCount = 0
    private var completedCount = 0

    /**
     * Holds pending requests in send order. Each one is polled and run only when a reply handler
     * calls runNext.
     */
    private val taskQueue = LinkedList<SyncTask>()

    private val stepsCallback = StepsCategoryCallback {
        onStepsCategory(it)
    }

    private val sleepCallback = object : SleepListener {
        // 当前数据： 固定传入 date 今天的日期
        override fun onSleep(data: CRPSleepInfo) {
            Logger.log(DeviceUtils.getGson().toJson(data))
            // Live sleep data is always dated now and flagged as not past.
            listener.onSleepData(toSleepBean(Date(), data), false)
            runNext()
        }

        override fun onPastSleep(type: Int, data: CRPSleepInfo) {
            Logger.log("onPastSleepChange, p0=$type")
            Logger.log(DeviceUtils.getGson().toJson(data))
            // Dates a past sleep record from its type and the current hour, with index becoming 1
            // from 20:00. Type 3 maps to yesterday before 20:00 and to today after it. Type 4 maps
            // to two days ago or to yesterday. Any other type is logged and dated today.
            var index = 0
            val now = Date()
            val h = DateUtils.getHourMinuteSecond(now).first
            // 20 点以后，日期偏移多算一天
            if (h >= 20) {
                index = 1
            }
            val day = when (type.toByte()) {
                3.toByte() -> {
                    DateUtils.addDays(now, index - 1)
                }
                4.toByte() -> {
                    DateUtils.addDays(now, index - 2)
                }
                else -> {
                    Logger.i("不应该走到这里")
                    DateUtils.addDays(now, 0)
                }
            }
            listener.onSleepData(toSleepBean(day, data), true)
            runNext()
        }
    }

    /**
     * Callbacks are registered before the first request so that its reply has a handler. The
     * counters are set after enqueueTasks, so totalCount equals the queue size, which is 8 when
     * the queue starts empty.
     */
    fun start() {
        isRunning = true
        registerCallbacks()
        enqueueTasks()
        completedCount = 0
        totalCount = taskQueue.size
        listener.onStart()
        runNext()
    }

    /**
     * 同步结束时注销回调
     * */
    fun releaseCallbacks() {
        bleConnection.setStepsCategoryCallback(null)
        bleConnection.setSleepListener(null)
    }

    fun registerCallbacks() {
        bleConnection.setStepsCategoryCallback(stepsCallback)
        bleConnection.setSleepListener(sleepCallback)
    }

    /**
     * Appends eight tasks in a fixed order without clearing the queue. The reply handlers do not
     * check which task is running, so this order is the only link between a request and its reply.
     */
    fun enqueueTasks() {
        taskQueue.offer(SyncTask { requestTodayHeartRate() })
        taskQueue.offer(SyncTask { requestYesterdayHeartRate() })
        taskQueue.offer(SyncTask { requestBatteryInfo() })
        taskQueue.offer(SyncTask { requestPastSleepSync() })
        taskQueue.offer(SyncTask { requestStepsSync() })
        taskQueue.offer(SyncTask { requestHeartRateSync() })
        taskQueue.offer(SyncTask { requestSleepSync() })
        taskQueue.offer(SyncTask { requestDeviceInfo() })
    }

    private fun requestStepsSync() {
        bleConnection.requestSync(4.toByte())
    }

    private fun requestHeartRateSync() {
        bleConnection.syncHeartRate(1)
    }

    private fun requestSleepSync() {
        bleConnection.syncSleep()
    }

    private fun requestDeviceInfo() {
        bleConnection.queryDeviceInfo()
    }

    private fun requestTodayHeartRate() {
        bleConnection.queryHeartRate(0)
    }

    private fun requestYesterdayHeartRate() {
        bleConnection.queryHeartRate(2)
    }

    private fun requestBatteryInfo() {
        bleConnection.queryBatteryInfo()
    }

    private fun requestPastSleepSync() {
        bleConnection.requestSync(3.toByte())
    }

    private fun onStepsCategory(data: CRPStepsCategoryInfo) {
        val json = DeviceUtils.getGson().toJson(data)
        Logger.log(json)
        // dateType 不为 0 时表示不是今天的数据
        val forYesterday = data.dateType != 0
        listener.onStepsData(toStepsBean(data, forYesterday), forYesterday)
        runNext()
    }

    /**
     * Picks the day from heartRateType. Any other type is logged and returns before runNext, so
     * that reply does not advance the queue.
     */
    fun onHeartRate(heartRateInfo: CRPHeartRateInfo) {
        val isYesterday: Boolean
        val day: Date?
        if (heartRateInfo.heartRateType == CRPHeartRateInfo.HeartRateType.TODAY_HEART_RATE) {
            day = DateUtils.addDays(Date(), 0)
            isYesterday = false
        } else if (heartRateInfo.heartRateType == CRPHeartRateInfo.HeartRateType.YESTERDAY_HEART_RATE) {
            isYesterday = true
            day = DateUtils.addDays(Date(), -1)
        } else {
            isYesterday = false
            day = null
        }
        if (day == null) {
            Logger.i("不处理此日期的数据！！！")
            return
        }
        listener.onHeartRateData(toHeartRateBean(day, heartRateInfo), isYesterday)
        runNext()
    }

    fun toStepsBean(data: CRPStepsCategoryInfo, isYesterdayCurrent: Boolean): DBStepsBean {
        val day: Date
        // dateType 0 means today and 2 means yesterday; any other value is logged and treated as
        // today.
        if (data.dateType == 0) {
            day = Date()
        } else if (data.dateType == 2) {
            day = DateUtils.addDays(Date(), -1)
        } else {
            Logger.i("不应该走到这里")
            day = Date()
        }
        val (year, month, dayOfMonth) = DateUtils.getYearMonthDay(day)
        val format = "%04d-%02d-%02d"
        val dateText = String.format(
            format,
            year,
            month,
            dayOfMonth,
        )
        val stepsRecordArray = ArrayList<StepsRecord>()

        var totalSteps = 0
        var cal = 0
        var distance = 0
        data.stepsList?.forEachIndexed { index, steps ->
            val stepsRecord = StepsRecord()
            stepsRecord.date = dateText
            // time 字段是每个时间段的起始时间
            stepsRecord.time = String.format(
                "%02d:%02d",
                (index * data.timeInterval) / 60,
                (index * data.timeInterval) % 60
            )
            stepsRecord.active_time = data.timeInterval
            stepsRecord.minute_offset = 0
            stepsRecord.step_count = steps
            totalSteps += stepsRecord.step_count
            stepsRecord.calories = CalorieCalculator.stepsToCalories(stepsRecord.step_count)
            cal += stepsRecord.calories
            // Distance uses integer arithmetic; for example, 1000 steps give 820 and 7 steps give
            // 5.
            stepsRecord.distance = stepsRecord.step_count * 82 / 100
            distance += stepsRecord.distance
            stepsRecordArray.add(stepsRecord)
        }

        val stepsBean = DBStepsBean(0L, 0L, 0L, year, month, dayOfMonth)
        stepsBean.time = 0
        if (isYesterdayCurrent) {
            // 非今天的数据，直接使用累计值
            stepsBean.step = totalSteps
            stepsBean.cal = cal
            stepsBean.distance = distance
        } else {
            // 步数取较大值，差值补到当前时间段
            stepsBean.step = max(stepInfo?.steps ?: 0, totalSteps)
            // The current slot index is minutes since midnight divided by timeInterval; for
            // example, 14:45 with a 30-minute interval gives 885 / 30 = 29. stepsList must reach
            // that index, and timeInterval must be nonzero.
            val (hour, minute) = DateUtils.getHourMinuteSecond(Date())
            val currentMinute = hour * 60 + minute
            val fix = currentMinute / data.timeInterval
            val fixedSteps = stepsBean.step - totalSteps
            // The slot gains the shortfall between the device total and the summed slots, clamped
            // at 0.
            stepsRecordArray[fix].step_count += if (fixedSteps < 0) {
                0
            } else {
                fixedSteps
            }
            // The slot's old calories are swapped for the recomputed value, so the day's total
            // stays the sum of all slots.
            val slotCalories = stepsRecordArray[fix].calories
            stepsRecordArray[fix].calories =
                CalorieCalculator.stepsToCalories(stepsRecordArray[fix].step_count)
            stepsBean.cal = cal - slotCalories + stepsRecordArray[fix].calories

            // Without stepInfo, the device distance defaults to the summed distance, so the
            // shortfall is 0. A negative shortfall is clamped at 0, as for steps.
            val fixedDistance = (stepInfo?.distance ?: distance) - distance
            val slotDistance = stepsRecordArray[fix].distance
            stepsRecordArray[fix].distance += if (fixedDistance < 0) {
                0
            } else {
                fixedDistance
            }
            stepsBean.distance = distance - slotDistance + stepsRecordArray[fix].distance
        }
        // Serialized after the adjustment, so stepdetailed includes any shortfall added to the
        // current slot.
        stepsBean.stepdetailed = Gson().toJson(stepsRecordArray)
        return stepsBean
    }


    fun toSleepBean(date: Date, data: CRPSleepInfo): DBSleepBean {
        val (year, month, dayOfMonth) = DateUtils.getYearMonthDay(date)
        val sleepBean = DBSleepBean(0L, "", 0L, 0L, year, month, dayOfMonth)
        val listSleep = ArrayList<SleepRecord>()
        var lastEndTime = 0
        var lightCount = 0
        var deepCount = 0
        // Detail types 0, 1 and 2 become record types 1, 2 and 3. Any other type is skipped and
        // counted nowhere.
        data.details?.forEach { temp ->
            when (temp.type) {
                0 -> {
                    listSleep.add(SleepRecord(1, temp.totalTime))
                }
                1 -> {
                    lightCount++
                    listSleep.add(SleepRecord(2, temp.totalTime))
                }
                2 -> {
                    deepCount++
                    listSleep.add(SleepRecord(3, temp.totalTime))
                }
            }
        }
        // The last detail's endTime is split as minutes; for example, 455 gives 7:35, and with no
        // details it gives 0:00.
        lastEndTime = data.details?.lastOrNull()?.endTime ?: 0
        sleepBean.end_time_hour = lastEndTime / 60
        sleepBean.end_time_minute = lastEndTime % 60
        sleepBean.sleep_item_count = listSleep.size
        sleepBean.light_sleep_count = lightCount
        sleepBean.light_sleep_minute = data.lightTime
        sleepBean.deep_sleep_count = deepCount
        sleepBean.deep_sleep_minute = data.restfulTime
        sleepBean.total_minute = data.totalTime
        sleepBean.wake_minute = data.soberTime
        sleepBean.records = Gson().toJson(listSleep)
        return sleepBean
    }

    fun toHeartRateBean(date: Date, data: CRPHeartRateInfo): DBHeartBean {
        val (year, month, dayOfMonth) = DateUtils.getYearMonthDay(date)
        // The start time's hour and minute give the minute of the day; for example, 08:20 gives
        // 500.
        val (hour, minute) = DateUtils.getHourMinuteSecond(Date(data.startTime))
        val minuteOffset = hour * 60 + minute
        val heartRateBean = DBHeartBean(0L, 0L, 0L, 0, year, month, dayOfMonth)
        heartRateBean.minute_offset = minuteOffset
        heartRateBean.silent_heart_rate = 0
        val rawList = ArrayList<HeartRateDbItem>()
        var heartRateList: List<Int>? = data.heartRateList
        // Leading zeros are trimmed, and minute_offset moves forward by startIndex intervals. If
        // only one nonzero value exists, endIndex is stretched to the last index. When all values
        // are zero, the whole list is kept, and every item is dropped below, leaving empty
        // records.
        val startIndex = data.heartRateList.indexOfFirst {
            it > 0
        }
        var endIndex = data.heartRateList.indexOfLast {
            it > 0
        }
        if (startIndex > -1) {
            heartRateBean.minute_offset += startIndex * data.timeInterval
            if (endIndex == startIndex || endIndex < 0) {
                endIndex = data.heartRateList.lastIndex
            }
            heartRateList = data.heartRateList.subList(startIndex, endIndex + 1)
        }
        // Each item's offset is the gap from the previous item: 0 for the first, then timeInterval
        // for each one after it.
        heartRateList?.forEach { heartRate ->
            val heartRateDbItem = HeartRateDbItem(
                if (rawList.isEmpty()) {
                    // 第一个的offset 为0
                    0
                } else {
                    data.timeInterval
                },
                heartRate
            )
            rawList.add(heartRateDbItem)
        }
        val listHeart = ArrayList<HeartRateDbItem>()
        var sumOffset = 0

        // Zero readings are removed, and their gaps are folded into the next nonzero item, so
        // trailing zeros disappear. Example with interval 5 and list [0,70,0,0,72]: trimming gives
        // [70,0,0,72] with offsets 0,5,5,5 and adds 5 to minute_offset, and the result is
        // (0,70),(15,72).
        rawList.forEach {
            if (it.data == 0) {
                // 当前块 0
                sumOffset += it.offset
            } else {
                // 当前块 不是 0
                it.offset += sumOffset
                sumOffset = 0
                listHeart.add(it)
            }
        }
        heartRateBean.records = Gson().toJson(listHeart)
        return heartRateBean
    }

    /**
     * Progress counts tasks started, not replies received. With 8 tasks, the integer percentages
     * are 12, 25, 37, 50, 62, 75, 87 and 100. The call that follows the last task's reply finds
     * the queue empty and finishes the sync.
     */
    fun runNext() {
        val task = taskQueue.poll()
        if (task != null) {
            task.runTask()
            listener.onProgress(++completedCount * 100 / totalCount)
        } else {
            releaseCallbacks()
            isRunning = false
            listener.onCompleted()
        }
    }

    /**
     * Wraps a request so taskQueue holds uniform entries. runTask only sends the request and
     * returns without waiting for the reply.
     */
    class SyncTask(private val runnable: Runnable) {
        fun runTask() {
            runnable.run()
        }
    }
}
