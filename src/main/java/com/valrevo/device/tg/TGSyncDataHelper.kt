/*
 * Pulls data from a watch over a BLE client in three chained stages and reports them to one
 * SyncListener. startSync registers the health listener and queries health data. The health
 * stage's onCompleted starts the sport query, and the sport stage's onCompleted checks GPS status.
 * That check either finishes the sync or asks the listener to refresh AGPS, which startAgpsSync
 * then runs. Stage progress is scaled onto one 0–100 bar (health 0–60, sport 60–80, AGPS 80–100),
 * and every listener call is delivered on the main thread. The syncing flag blocks overlapping
 * syncs until an error or completion clears it.
 */
package com.valrevo.device.tg

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.talbeto.sdk.TGAgpsManager
import com.talbeto.sdk.TGBleClient
import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.TGHealthDataManager
import com.talbeto.sdk.TGSportDataManager
import com.talbeto.sdk.bean.TGFootballAvgPace
import com.talbeto.sdk.bean.TGFootballFieldGps
import com.talbeto.sdk.bean.TGGpsStatus
import com.talbeto.sdk.bean.TGHeartRateData
import com.talbeto.sdk.bean.TGKeepTrack
import com.talbeto.sdk.bean.TGSleepData
import com.talbeto.sdk.bean.TGSportRealTimeData
import com.talbeto.sdk.bean.TGSportRecord
import com.talbeto.sdk.bean.TGStepData
import com.talbeto.sdk.bean.TGStressData
import com.talbeto.sdk.bean.TGSyncGps
import com.talbeto.sdk.bean.TGSyncSpo2
import com.talbeto.sdk.bean.TGSyncSwim
import logging.Logger

@Suppress("SpellCheckingInspection")
class TGSyncDataHelper(context: Context, private val bleClient: TGBleClient) {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var listener: SyncListener? = null

    /**
     * Set on the caller's thread in beginSync but cleared only inside main-thread posts, so right
     * after an error or completion it can still read true until the post runs.
     */
    private var syncing = false

    fun isSyncing() = syncing

    /**
     * Forces the end of a sync: it clears syncing and reports 100 and onCompleted, but leaves the
     * manager listeners registered.
     */
    fun finish() {
        notifyCompleted()
    }

    private fun startSportQuery() {
        bleClient.sportDataManager.addOnSportDataListener(sportListener)
        bleClient.sportDataManager.queryAllData()
    }

    private val healthListener = object : TGHealthDataManager.OnHealthDataListener {
        override fun onStart() {
            Logger.debug("同步健康数据开始了")
        }

        override fun onCompleted() {
            notifyProgress(60)
            startSportQuery()
        }

        override fun onError(code: Int, message: String) {
            notifyError(code, message)
        }

        override fun onProgress(progress: Int) {
            // Maps health progress into 0–60 with integer division, e.g. 50 becomes 50*60/100 =
            // 30.
            notifyProgress(progress * 60 / 100)
        }

        override fun onStepData(data: TGStepData, isLast: Boolean) {
            runOnMainThread { listener?.onStepData(data, isLast) }
        }

        override fun onSleepData(data: TGSleepData, isLast: Boolean) {
            runOnMainThread { listener?.onSleepData(data, isLast) }
        }

        override fun onStressData(data: TGStressData, isLast: Boolean) {
            runOnMainThread { listener?.onStressData(data, isLast) }
        }

        override fun onHeartRateData(data: TGHeartRateData, isLast: Boolean) {
            // 过滤掉数据为0的记录，并把它们的offset累加到下一条有效记录上
            var offset = 0
            // Zero readings are dropped and their offsets carried forward. For example, offsets 5
            // and 3 on two zero items followed by a reading of 72 with offset 10 leave one item,
            // 72 with offset 18. Zeros at the end of a batch are dropped and their offset is lost.
            // Items must not be null.
            val temp = data.items?.filter {
                if (it!!.data == 0) {
                    offset += it.offset
                    false
                } else {
                    // Changes the SDK's own item objects in place, not copies.
                    it.offset += offset
                    offset = 0
                    true
                }
            }

            // If items was null, the safe call gives null and items stays null.
            data.items = temp

            runOnMainThread { listener?.onHeartRateData(data, isLast) }
        }

        override fun onSpo2Data(data: TGSyncSpo2, isLast: Boolean) {
            runOnMainThread { listener?.onSpo2Data(data, isLast) }
        }
    }

    private val sportListener = object : TGSportDataManager.OnSportDataListener {
        override fun onStart() {
            Logger.debug("同步运动数据开始了")
        }

        override fun onCompleted() {
            notifyProgress(80)
            queryGpsStatus()
        }

        override fun onError(code: Int, message: String) {
            notifyError(code, message)
        }

        override fun onProgress(progress: Int) {
            // Maps sport progress into 60–80, e.g. 50 becomes 50*20/100+60 = 70.
            notifyProgress(progress * 20 / 100 + 60)
        }

        override fun onSwimData(data: TGSyncSwim) {
            // The sport callbacks carry no last-item flag, so swim and GPS batches are always
            // forwarded with isLast false.
            runOnMainThread { listener?.onSwimData(data, false) }
        }

        override fun onSportRecord(data: TGSportRecord) {
            runOnMainThread { listener?.onSportRecord(data) }
        }

        override fun onGpsData(data: TGSyncGps) {
            runOnMainThread { listener?.onGpsData(data, false) }
        }

        override fun onRealTimeData(tGSportRealTimeData: TGSportRealTimeData) {

        }

        override fun onFootballSportFieldGps(tGFootballFieldGps: TGFootballFieldGps) {

        }

        override fun onFootballSportAvgPace(tGFootballAvgPace: TGFootballAvgPace) {

        }

        override fun onKeepTrack(tGKeepTrack: TGKeepTrack) {

        }
    }

    /**
     * Both success and failure end the sync as completed, so an AGPS error is only logged and
     * never reaches the listener's onError.
     */
    private val agpsListener = object : TGAgpsManager.OnSyncAgpsFileListener {
        override fun onCompleted() {
            notifyCompleted()
        }

        override fun onError(throwable: Throwable) {
            Logger.error(throwable)
            notifyCompleted()

        }

        override fun onProgress(progress: Int) {
            // Maps AGPS progress into 80–100, e.g. 50 becomes 90.
            notifyProgress(progress * 20 / 100 + 80)
        }
    }

    private fun queryGpsStatus() {
        val queryGpsStatus = bleClient.commandBuilder.gpsStatus
        queryGpsStatus.execute(object : TGCallback<TGGpsStatus?> {
            override fun onSuccess(gpsStatus: TGGpsStatus?) {
                Logger.debug(gpsStatus.toString())
                // Below 120 valid hours, the sync stays open: syncing remains true and no
                // onCompleted is sent until startAgpsSync finishes or finish is called. gpsStatus
                // must be non-null here.
                if (gpsStatus!!.validHours < 120) {
                    notifyNeedUpdateAgps()
                } else {
                    notifyCompleted()
                }
            }

            // A failed status query is treated as a normal completion.
            override fun onFailure(throwable: Throwable) {
                notifyCompleted()
            }
        })
    }

    private fun notifyNeedUpdateAgps() {
        runOnMainThread {
            listener?.onNeedUpdateAgps()
        }
    }

    private fun startHealthQuery() {
        bleClient.healthDataManager.addOnHealthDataListener(healthListener)
        bleClient.healthDataManager.queryAllData()
    }

    private fun beginSync() {
        // Set at once on the calling thread, so a second startSync made before the main-thread
        // post runs is already rejected.
        syncing = true
        runOnMainThread {
            listener?.onStart()
        }
    }

    private fun notifyError(error: Int, msg: String) {
        runOnMainThread {
            syncing = false
            listener?.onError(error, msg)
        }
    }

    private fun notifyProgress(progress: Int) {
        runOnMainThread {
            listener?.onProgress(progress)
        }
    }

    private fun notifyCompleted() {
        runOnMainThread {
            syncing = false
            listener?.onProgress(100)
            listener?.onCompleted()
        }
    }

    fun startSync(listener: SyncListener) {
        // A call made during a sync is ignored, and its listener is not stored.
        if (syncing) {
            Logger.info("正在同步数据中...")
            return
        }
        this.listener = listener
        beginSync()
        startHealthQuery()
    }

    /**
     * Neither checks nor sets syncing; progress and completion go to the listener stored by the
     * last startSync.
     */
    fun startAgpsSync(path: String) {
        bleClient.agpsManager.addOnSyncAgpsFileListener(agpsListener)
        bleClient.agpsManager.syncAgpsFile(path)
    }

    fun removeListeners() {
        bleClient.healthDataManager.removeOnHealthDataListener(healthListener)
        bleClient.sportDataManager.removeOnSportDataListener(sportListener)
        bleClient.agpsManager.removeOnSyncAgpsFileListener(agpsListener)
    }


    /**
     * Runs inline when already on the main thread and otherwise posts to the main looper. Either
     * way the calls run in the order they were issued.
     */
    private fun runOnMainThread(action: () -> Unit) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            action.invoke()
            return
        }
        mainHandler.post {
            action.invoke()
        }
    }

    /**
     * Every method is invoked on the main thread. Progress values run from 0 to 100, and
     * onProgress(100) always comes just before onCompleted.
     */
    interface SyncListener {
        fun onStart()
        fun onProgress(progress: Int)
        fun onError(error: Int, msg: String)
        fun onCompleted()
        fun onNeedUpdateAgps()
        fun onStepData(data: TGStepData, isLast: Boolean)
        fun onSleepData(data: TGSleepData, isLast: Boolean)
        fun onStressData(data: TGStressData, isLast: Boolean)
        fun onHeartRateData(data: TGHeartRateData, isLast: Boolean)
        fun onSpo2Data(data: TGSyncSpo2, isLast: Boolean)
        fun onSwimData(data: TGSyncSwim, isLast: Boolean)
        fun onGpsData(data: TGSyncGps, isLast: Boolean)
        fun onSportRecord(data: TGSportRecord)
    }
}
