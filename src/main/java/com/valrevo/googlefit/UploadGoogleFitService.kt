/*
 * Pushes step, sleep and heart-rate records stored on the device to Google Fit. Each start command
 * calls fitSignIn three times, and each call, when the account already holds the fitness
 * permissions, launches a coroutine on the service's IO scope that runs one action through
 * dispatchFitAction. Records come from MainModel as JSON, are parsed with Gson through the nested
 * TypeToken classes, are turned into DataSets by extension helpers, and are sent with the History
 * or Sessions client, whose results arrive later in listeners. The step insert keeps state across
 * runs in SPUtils: the last uploaded total under a key for today's date, and the epoch second of
 * the last upload. The job behind the scope is created in onCreate and cancelled in onDestroy, so
 * nothing may launch before onCreate.
 */
package com.valrevo.googlefit

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.chart.DeviceUtils
import app.date.DateUtils
import app.fitness.toHeartRateDataSet
import app.fitness.toSleepDataSet
import app.fitness.toStepsDataSet
import com.blankj.utilcode.util.SPUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessActivities
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType.AGGREGATE_STEP_COUNT_DELTA
import com.google.android.gms.fitness.data.DataType.TYPE_ACTIVITY_SEGMENT
import com.google.android.gms.fitness.data.DataType.TYPE_HEART_RATE_BPM
import com.google.android.gms.fitness.data.DataType.TYPE_SLEEP_SEGMENT
import com.google.android.gms.fitness.data.DataType.TYPE_STEP_COUNT_DELTA
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.DataDeleteRequest
import com.google.android.gms.fitness.request.DataUpdateRequest
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.gson.reflect.TypeToken
import com.valrevo.googlefit.FitActionRequestCode.DELETE_DATA
import com.valrevo.googlefit.FitActionRequestCode.INSERT_AND_READ_DATA
import com.valrevo.googlefit.FitActionRequestCode.INSERT_HEART_RATE_BPM
import com.valrevo.googlefit.FitActionRequestCode.INSERT_SLEEP_SESSIONS
import com.valrevo.googlefit.FitActionRequestCode.UPDATE_AND_READ_DATA
import com.valrevo.main.MainModel
import com.valrevo.main.bean.StepsBody
import com.valrevo.state.bean.HeartRateDbItem
import com.valrevo.state.bean.SleepRecord
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

@AndroidEntryPoint
class UploadGoogleFitService : Hilt_UploadGoogleFitService(), CoroutineScope {
	/**
	 * Filled in by Hilt; every data-set builder below reads its records from it.
	 */
	@Inject lateinit var mainModel: MainModel
	
	//今天的日期，用作步数存储键的后缀
	private var userKey: String = DateUtils.getTodayDate()
	
	//lazy创建
	private val fitnessOptionsLazy = lazy {
		// The permission check and the account lookup both use these options, so a type added here
		// is also required before any action runs. Every type is added with the same access value,
		// 1.
		FitnessOptions.builder()
			.addDataType(TYPE_STEP_COUNT_DELTA, 1)
			.addDataType(AGGREGATE_STEP_COUNT_DELTA, 1)
			.addDataType(TYPE_ACTIVITY_SEGMENT, 1)
			.addDataType(TYPE_SLEEP_SEGMENT, 1)
			.addDataType(TYPE_HEART_RATE_BPM, 1)
			.build()
	}
	/**
	 * Each stored row whose stepdetailed JSON parses to a non-empty list yields one DataSet. Its
	 * start comes from the row's year, month and day plus its time in minutes. Rows with empty
	 * lists return null and are dropped by mapNotNull.
	 */
	private fun createStepDataSets(): List<DataSet> {
		val dataSource = DataSource.Builder()
			.setAppPackageName(this)
			.setDataType(TYPE_STEP_COUNT_DELTA)
			.setStreamName("step count")
			.setType(DataSource.TYPE_RAW)
			.build()
		return mainModel.stepsForGoogleFit.mapNotNull {
			val stepsRecords = DeviceUtils.getGson()
				.fromJson<List<StepsBody.Record>>(it.stepdetailed, StepRecordsTypeToken().type)
			stepsRecords.run {
				if (size > 0) {//dbStepsBean中不为空保存
					Logger.i("dbStepsBean.records = %s", it.stepdetailed)
					val datetime = DateUtils.formatDateTimeFromMinutes(it.year, it.month, it.day, it.time)
					Logger.i("datetime = %s", datetime)
					return@mapNotNull dataSource.toStepsDataSet(datetime, stepsRecords)
				}
			}
			null
		}
	}
	/**
	 * Same pattern as the step sets: a row whose records list is empty is dropped, and the start
	 * time is built from the date and minute_offset.
	 */
	private fun createHeartRateDataSets(): List<DataSet> {
		val dataSource = createHeartRateDataSource()
		return mainModel.getHeartRatesOfWeek().mapNotNull {
			DeviceUtils.getGson().fromJson<List<HeartRateDbItem>>(it.records, HeartRateRecordsTypeToken().type)
				.let { heartRecords ->
					if(heartRecords.size > 0){
						Logger.i("dbHeart.records = %s", it.records)
						val datetime_Heart = DateUtils.formatDateTimeFromMinutes(it.year, it.month, it.day, it.minute_offset)
						Logger.i("datetime_Heart = %s", datetime_Heart)
						return@mapNotNull dataSource.toHeartRateDataSet(datetime_Heart,heartRecords)
					}
				}
			null
		}
	}
	private fun createSleepDataSets(): List<DataSet> {
		val dataSource = createSleepDataSource()
		// Uses map, not mapNotNull, so rows with empty records still give a set.
		// buildSleepSessionRequests filters those out later.
		return mainModel.getSleepDataOfWeek().map {
			val sleepRecords = DeviceUtils.getGson().fromJson<List<SleepRecord>>(it.records, SleepRecordsTypeToken().type)
			// The start time is built from total_minute together with the end date, hour and
			// minute of the row.
			val startTime = DateUtils.formatDateTimeMinusMinutes(it.total_minute,it.year,it.month,it.day, it.end_time_hour, it.end_time_minute)
			Logger.i("startTime = %s", startTime)
			val sleepSet = dataSource.toSleepDataSet(startTime,sleepRecords)
			sleepSet
		}
	}
	//将[DataSet]数据插入到历史api
	private suspend fun insertData(){
		// On success the current total is saved under today's key, and the current epoch second
		// becomes the next start time. The next createStepDataSet then sends only the steps taken
		// since this upload. The try only covers building the set and starting the call; a failed
		// insert reaches the failure listener instead.
		withContext(Dispatchers.IO) {
			try {
				// 创建DataSet
				val stepDataSet = createStepDataSet()
				// Then, invoke the History API to insert the data.
				Fitness.getHistoryClient(this@UploadGoogleFitService, this@UploadGoogleFitService.account)
					.insertData(stepDataSet)
					.addOnSuccessListener {
						// stepCount holds the total that createStepDataSet stored just before this
						// insert.
						Logger.i("Data insert was successful!" + stepCount)
						val key = "upload_google_fit_steps_" + userKey
						Logger.i("key  is $key")
						SPUtils.getInstance().put(key, stepCount)
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
							TODO("VERSION.SDK_INT < O")
						}
						SPUtils.getInstance()
							.put("upload_google_fit_steps_start_time",
								LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
							)
					}
					.addOnFailureListener { e -> Logger.e("There was a problem inserting the dataset.=$e") }
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}
	//创建DataSet
	@SuppressLint("NewApi")
	private fun createStepDataSet(): DataSet {
		// Sends the rise in today's total since the last upload. For example, a total of 1200 with
		// 900 saved gives a point of 300 steps. The point runs from the saved start second up to
		// now.
		Logger.i("Creating a new data insert request.")
		val dataSource = DataSource.Builder()
			.setAppPackageName(this)
			.setDataType(TYPE_STEP_COUNT_DELTA)
			.setStreamName("step count")
			.setType(DataSource.TYPE_RAW)
			.build()

		// Create a data set
		stepCount =mainModel.getTodayStepCount()
		// The first upload of a day finds no entry under the new date's key and reads 0, so it
		// sends the whole day's total.
		val key = "upload_google_fit_steps_" + userKey
		val lastStepCount = SPUtils.getInstance().getInt(key, 0)
		Logger.i("key = $key")
		var stepCountDelta: Int = stepCount - lastStepCount
		// A total below the saved value, for example 800 against 900, gives -100, which is clamped
		// to a point of 0 steps.
		if (stepCountDelta < 0) {
			stepCountDelta = 0
		}
		Logger.i("stepCountDelta = %s", stepCountDelta)
		// For each data point, specify a start time, end time, and the data value
		// at that time. You can add more data points to the data set.

		val dateTimeNow = LocalDateTime.now().atZone(ZoneId.systemDefault())
		// insertData stores this in epoch seconds, which matches the TimeUnit.SECONDS used for the
		// intervals below. A value of 0 means nothing has been uploaded yet.
		val startTime = SPUtils.getInstance().getLong("upload_google_fit_steps_start_time",0)
		val dataPoint = if(startTime == 0L) {
			//如果没有开始时间默认一小时
			val dateTimeBefore = dateTimeNow.minusMinutes(60)
			DataPoint.builder(dataSource)
				.setField(Field.FIELD_STEPS, stepCountDelta)
				.setTimeInterval(dateTimeBefore.toEpochSecond(), dateTimeNow.toEpochSecond(), TimeUnit.SECONDS)
				.build()
		}else{
			DataPoint.builder(dataSource)
				.setField(Field.FIELD_STEPS, stepCountDelta)
				.setTimeInterval(startTime, dateTimeNow.toEpochSecond(), TimeUnit.SECONDS)
				.build()
		}
		return DataSet.builder(dataSource)
			.add(dataPoint)
			.build()
	}
	/**
	 * Each heart-rate set is inserted with its own call, and the service is stopped from these
	 * listeners.
	 */
	private suspend fun insertHeartRateData() {
		withContext(Dispatchers.IO) {
			val heartRateDataSets = createHeartRateDataSets()
			if (heartRateDataSets.isEmpty()) {
				stopService(Intent(this@UploadGoogleFitService, UploadGoogleFitService::class.java))
			}
			Logger.i("Inserting the dataset Heart in the History API.")
			// withIndex pairs each set with its position. Both listeners compare that position
			// with the last index.
			for (heartRateDataSet in heartRateDataSets.withIndex()) {
				Fitness.getHistoryClient(this@UploadGoogleFitService, account)
					.insertData(heartRateDataSet.value)
					.addOnSuccessListener {
						Logger.i("Heart Data insert was successful!")
						// Only the completion of the last data set stops the service. Inserts
						// complete asynchronously, so earlier ones may still be running. With an
						// empty list, the service is stopped right away.
						if (heartRateDataSet.index == heartRateDataSets.size - 1) {
							stopService(Intent(this@UploadGoogleFitService, UploadGoogleFitService::class.java))
						}
					}
					.addOnFailureListener { e ->
						Logger.e("There was a problem inserting the dataset.= %s", e)
						if (heartRateDataSet.index == heartRateDataSets.size - 1) {
							stopService(Intent(this@UploadGoogleFitService, UploadGoogleFitService::class.java))
						}
					}
			}
		}
 	}
	/**
	 * One request is sent per non-empty sleep set, all through the same client. Results are only
	 * logged, and this path does not stop the service.
	 */
	private suspend fun insertSleepSessions() {
		withContext(Dispatchers.IO) {
			val requests = buildSleepSessionRequests()
			val client = Fitness.getSessionsClient(this@UploadGoogleFitService, account)
			Logger.i("client")
			requests.forEach { request ->
				client.insertSession(request)
					.addOnSuccessListener {
						val session = request.session
						val sessionTimes = formatSessionTimesPair(session)
						Logger.i("Added sleep: ${sessionTimes.first} - ${sessionTimes.second}")
					}
					.addOnFailureListener { e ->
						Logger.e("Failed to insert session for %s", e)
						e.printStackTrace()
					}
			}
		}
	}

	//将[DataSet]数据更新到历史API
	private suspend fun updateStepData() {
		// Each step set gets its own DataUpdateRequest. Results are only logged.
		withContext(Dispatchers.IO) {
			val stepDataSets = createStepDataSets()
			if (stepDataSets.isNotEmpty()) {
				// The time range of each request is taken from its own set's first and last
				// points. Every set must have at least one point.
				for (set in stepDataSets) {
					val startTime = set.dataPoints[0].getStartTime(TimeUnit.MILLISECONDS)
					val endTime =
						set.dataPoints[set.dataPoints.size - 1].getEndTime(TimeUnit.MILLISECONDS)
					val request = DataUpdateRequest.Builder()
						.setDataSet(set)
						.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
						.build()
					Fitness.getHistoryClient(this@UploadGoogleFitService, account)
						.updateData(request)
						.addOnSuccessListener { Logger.i(" seteps Data update was successful.") }
						.addOnFailureListener { e ->
							Logger.e("There was a problem updating the dataset.=$e")
						}
				}
			}
		}
	}
	//是否授权过
	private fun hasFitPermissions(): Boolean {
		// True only when the account for these options has been granted every data type that the
		// options list.
		return GoogleSignIn.hasPermissions(this.account, fitnessOptions)
	}
	private suspend fun dispatchFitAction(actionRequestCode: FitActionRequestCode) {
		// Each branch runs inside the coroutine that fitSignIn launched.
		when (actionRequestCode) {
			INSERT_AND_READ_DATA -> insertData()
			UPDATE_AND_READ_DATA -> updateStepData()
			DELETE_DATA -> deleteTodaySteps()
			INSERT_SLEEP_SESSIONS -> insertSleepSessions()
			INSERT_HEART_RATE_BPM -> insertHeartRateData()
		}
	}
	
	//删除今天的数据
	private fun deleteTodaySteps() {
		Logger.i("Deleting today's step count data.")
		// The window is the 24 hours before now, counted in UTC, not the calendar day. For
		// example, at 15:00 UTC it runs from 15:00 the previous day until now. Only step-delta
		// data in that window is removed.
		val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
		calendar.time = Date()
		val endTime = calendar.timeInMillis
		calendar.add(Calendar.DAY_OF_YEAR, -1)
		val startTime = calendar.timeInMillis
		Logger.i("startTime = $startTime,endTime = $endTime")

		val request = DataDeleteRequest.Builder()
			.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
			.addDataType(TYPE_STEP_COUNT_DELTA)
			.build()

		Fitness.getHistoryClient(this, account)
			.deleteData(request)
			.addOnSuccessListener { v -> onDeleteSuccess(v) }
			.addOnFailureListener { e -> onDeleteFailure(e) }
	}
	//删除之后的数据
	private fun onDeleteSuccess(v: Void?) {
		Logger.i("Successfully deleted today's step count data.")
	}
	private fun onDeleteFailure(
		e: Exception
	) {
		Logger.e("Failed to delete today's step count data.=$e")
	}
	private fun createHeartRateDataSource(): DataSource {
		// Heart-rate points are marked as derived, while the step and sleep sources are raw. The
		// stream name separates this stream from the others this package writes.
		return DataSource.Builder()
			.setDataType(TYPE_HEART_RATE_BPM)
			.setType(DataSource.TYPE_DERIVED)
			.setStreamName("HeartSource")
			.setAppPackageName(this)
			.build()
	}
	/**
	 * Uses the default locale's date-time format. The result is used only in the success log.
	 */
	private fun formatSessionTimesPair(session: Session): Pair<String, String> {
		val dateTimeFormat = DateFormat.getDateTimeInstance()
		val startTime = dateTimeFormat.format(session.getStartTime(TimeUnit.MILLISECONDS))
		val endTime = dateTimeFormat.format(session.getEndTime(TimeUnit.MILLISECONDS))
		return Pair(startTime, endTime)
	}
	private fun createSleepDataSource(): DataSource {
		return DataSource.Builder()
			.setDataType(TYPE_SLEEP_SEGMENT)
			.setType(DataSource.TYPE_RAW)
			.setStreamName("SleepSource")
			.setAppPackageName(this)
			.build()
	}
	private fun buildSleepSessionRequests(): List<SessionInsertRequest> {
		// Empty sets must be removed here because buildSleepSession calls first() and last(),
		// which throw on an empty list.
		return createSleepDataSets().filter { it.dataPoints.isNotEmpty() }.map { sleepDataSet ->
			val sleepSession = buildSleepSession(sleepDataSet)
			SessionInsertRequest.Builder()
				.addDataSet(sleepDataSet)
				.setSession(sleepSession)
				.build()
		}
	}
	/**
	 * The session runs from the start of the first point to the end of the last one. The points
	 * must therefore be in time order for the session to cover all of them.
	 */
	private fun buildSleepSession(dataSet: DataSet): Session {
		return Session.Builder()
			.setActivity(FitnessActivities.SLEEP)
			.setStartTime(
				dataSet.dataPoints.first().getStartTime(TimeUnit.NANOSECONDS),
				TimeUnit.NANOSECONDS)
			.setEndTime(
				dataSet.dataPoints.last().getEndTime(TimeUnit.NANOSECONDS),
				TimeUnit.NANOSECONDS)
			.setName("Sleep")
			.build()
	}
	//已授权时在协程中执行请求的操作
	private fun fitSignIn(requestCode: FitActionRequestCode) {
		// Without permissions the request is dropped with no log entry and no sign-in prompt.
		if (hasFitPermissions()) {
			launch {
				dispatchFitAction(requestCode)
			}
		}
	}
	//fitnessOptions
	private val fitnessOptions: FitnessOptions get() = fitnessOptionsLazy.value
	/**
	 * Looked up again on every access instead of being cached.
	 */
	private val account: GoogleSignInAccount get() = GoogleSignIn.getAccountForExtension(this, fitnessOptions)

	/**
	 * Cancelling job in onDestroy cancels every coroutine launched through this scope.
	 */
	override val coroutineContext: CoroutineContext get() = Dispatchers.IO + job

	lateinit var job: Job
	
	/**
	 * Written by createStepDataSet and read later by insertData's success listener.
	 */
	private  var stepCount = 0

	override fun onBind(intent: Intent?): IBinder {
		TODO("Not yet implemented")
	}
	override fun onUnbind(intent: Intent?): Boolean {
		return super.onUnbind(intent)
	}
	override fun onCreate() {
		super.onCreate()
		job = Job()
	}
	override fun onDestroy() {
		super.onDestroy()
		job.cancel()
	}
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		// The three launches run at the same time with no order between them. Only the heart-rate
		// path stops the service.
		fitSignIn(INSERT_AND_READ_DATA)//初始化步数
		fitSignIn(INSERT_SLEEP_SESSIONS)
		fitSignIn(INSERT_HEART_RATE_BPM)
		return super.onStartCommand(intent, flags, startId)
	}
	/**
	 * Subclassing TypeToken keeps the list's element type at runtime, so Gson can build typed
	 * elements.
	 */
	class StepRecordsTypeToken: TypeToken<List<StepsBody.Record>>()
	class HeartRateRecordsTypeToken: TypeToken<List<HeartRateDbItem>>()
	class SleepRecordsTypeToken: TypeToken<List<SleepRecord>>()
}
