/*
 * Runs a live workout screen. It either plays a three-second countdown before asking the view
 * model to start, or resumes a sport saved as JSON in tempSportData. It then mirrors the view
 * model's GPS, duration, distance, pace, calorie and target LiveData into the layout. injectRouter
 * fills sportType and tempSportData from the route arguments, and initView reads both. Pause/start
 * and lock/unlock handlers swap button visibility and constraints, and the shared locked flag
 * gates the lock tap and the detail button. Stopping goes through stopSportWithConfirm, which
 * leads either to the record screen or to a short-distance dialog, and back presses are swallowed.
 */
package com.valrevo.sport.execute

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.chart.DeviceUtils
import app.sport.GpsSignalIconHelper
import app.sport.SportTypeResources
import app.util.hide
import app.util.makeInvisible
import app.util.setOnSingleClickListener
import app.util.show
import org.greenrobot.eventbus.EventBus as MessageBus
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivitySportExecuteBinding
import com.valrevo.sport.bean.TempSportData
import com.valrevo.widget.SportTargetReachedDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import logging.Logger
import app.usersession.UserSession
import router.RouterHelper

@Route(path = "/sportexecute/activity")
@AndroidEntryPoint
class SportExecuteActivity : Hilt_SportExecuteActivity<SportExecuteViewModel, ActivitySportExecuteBinding>() {

    /**
     * Stays 0 when no "sport_type" extra arrives; it is used for the title, for start calls and in
     * navigation extras.
     */
    @JvmField
    @Autowired(name = "sport_type")
    var sportType: Int = 0

    /**
     * JSON for TempSportData; when it parses to a non-null object, initView resumes that sport
     * instead of counting down.
     */
    @JvmField
    @Autowired(name = "temp_sport_data")
    var tempSportData: String? = null

    /**
     * True from a lock tap until the unlocking long press; while set, repeated lock taps and the
     * detail button do nothing.
     */
    private var locked = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each run shows the remaining count and reposts itself after 1000 ms, so 3, 2 and 1 appear at
     * 0 s, 1 s and 2 s, and at 3 s the sport starts; remainingSeconds is never reset, so a later
     * post would start at once.
     */
    private val countdownTask = object : Runnable {
        var remainingSeconds = 3

        override fun run() {
            val b = viewBinding
            if (remainingSeconds > 0) {
                b.startCountdown.text = remainingSeconds.toString()
                remainingSeconds--
                mainHandler.postDelayed(this, 1000)
            } else {
                b.startCountdown.visibility = View.GONE
                viewModel?.startSport(sportType)
                // Drops any other pending post of this runnable so the countdown cannot restart
                // the sport.
                mainHandler.removeCallbacks(this)
            }
        }
    }

    override fun createBinding(): ActivitySportExecuteBinding {
        return ActivitySportExecuteBinding.inflate(layoutInflater)
    }

    /**
     * Confirming discards the sport through stopSport(discard = true) and closes the screen;
     * cancelling only dismisses the dialog, and the sport keeps going.
     */
    private fun showDistanceLessDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.distance_less_200))
        builder.setPositiveButton(R.string.done) { dialog, _ ->
            viewModel?.stopSport(discard = true, callback = {
            })
            dialog.dismiss()
            finish()
        }
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }

        val dialog = builder.create()

        // Button colours are set in the show listener because the dialog's buttons are only
        // available once it is shown.
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setTextColor(Color.RED)

            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setTextColor(Color.BLACK)
        }

        dialog.show()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A null accuracy is drawn as 0.
        viewModel?.gpsAccuracyLiveData?.observe(this) { gpsAccuracy ->
            GpsSignalIconHelper.setGpsSignalIcon(viewBinding.gpsStatusIcon, gpsAccuracy ?: 0)
        }

        viewModel?.sportDurationLiveData?.observe(this) { duration ->
            viewBinding.sportDuration.text = duration
        }

        viewModel?.sportDistanceLiveData?.observe(this) { distance ->
            viewBinding.sportDistance.text = distance
        }

        viewModel?.sportPaceLiveData?.observe(this) { pace ->
            viewBinding.sportPace.text = pace
        }

        viewModel?.sportCalorieLiveData?.observe(this) { calorie ->
            viewBinding.sportCalorie.text = calorie
        }

        // Only the target time from the pair is used, and each emission shows a new dialog.
        viewModel?.targetReachedLiveData?.observe(this) { pair ->
            val (targetTime, _) = pair

            val dialog = SportTargetReachedDialog
                .newInstance()
                .setTargetTime(targetTime)

            dialog.show(supportFragmentManager)
        }
    }

    override fun initView() {
        viewBinding.sportType.text = SportTypeResources.getSportTypeName(this, sportType)

        viewModel?.bindSportService(this)

        viewBinding.viewDetailButton.setOnSingleClickListener {
            if (locked) return@setOnSingleClickListener
            RouterHelper.getInstance().build("/sportmap/activity")
                .withInt("sport_type", sportType)
                .navigation(this@SportExecuteActivity)
        }

        // Pausing swaps the pause and lock buttons for start and stop; the start handler below
        // reverses the swap.
        viewBinding.pauseButton.setOnSingleClickListener {
            viewModel?.pauseSport()
            viewBinding.pauseButton.hide()
            viewBinding.lockButton.hide()

            viewBinding.startButton.show()
            viewBinding.stopButton.show()
        }

        viewBinding.startButton.setOnSingleClickListener {
            viewModel?.startSport(sportType)

            viewBinding.pauseButton.show()
            viewBinding.lockButton.show()

            viewBinding.startButton.hide()
            viewBinding.stopButton.hide()
        }

        // The view model decides between the two callbacks; on confirm the record travels as a
        // Parcelable to the record screen before this activity finishes.
        viewBinding.stopButton.setOnSingleClickListener {
            viewModel?.stopSportWithConfirm(
                onStopConfirmed = { record ->
                    RouterHelper.getInstance().build("/sportrecord/activity")
                        .withInt("sport_type", sportType)
                        .withParcelable("sport_record", record)
                        .navigation(this)

                    // Notify bus subscribers that this sport has ended
                    val message = Message.obtain()
                    message.what = 7
                    MessageBus.getDefault().post(message)

                    finish()
                },
                onDistanceTooLess = {
                    showDistanceLessDialog()
                }
            )
        }

        // Locking pins the lock button to the parent start and hides pause with makeInvisible,
        // which keeps its space. It also lets the screen show over the keyguard, through
        // setShowWhenLocked on API 27+ or the window flag below that, then calls resumeSport and
        // enlarges the icon.
        viewBinding.lockButton.setOnSingleClickListener {
            if (locked) return@setOnSingleClickListener

            val layoutParams = viewBinding.lockButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.marginEnd = 0
            viewBinding.lockButton.layoutParams = layoutParams

            viewBinding.pauseButton.makeInvisible()
            viewBinding.unlockHint.show()

            locked = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            }

            viewModel?.resumeSport()

            applyLargeLockLayout()
        }

        // Unlocking restores the unset start constraint and the 48 dp end margin, shows pause
        // again, clears the background, calls discardSport and shrinks the icon back to 50 dp.
        viewBinding.lockButton.setOnLongClickListener {
            if (!locked) return@setOnLongClickListener true // 非锁定状态，不处理长按事件

            val layoutParams = viewBinding.lockButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.marginEnd = resources.getDimension(R.dimen.dp_48).toInt()
            viewBinding.lockButton.layoutParams = layoutParams

            viewBinding.pauseButton.show()
            viewBinding.unlockHint.hide()

            viewBinding.lockButton.setBackground(null)

            locked = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(false)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            }
            viewModel?.discardSport()

            updateLockIconSize()

            // Returning true consumes the long press, so no click follows it.
            true
        }

        // The logged-in user's unit wins over the device's; 0 shows kilometres and any other value
        // shows miles.
        val distanceUnit = UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()
        viewBinding.sportDistanceUnit.text = if (distanceUnit == 0) {
            getString(R.string.sport_km)
        } else {
            getString(R.string.sport_mile)
        }

        updateLockIconSize()

        // A usable saved sport returns early, so the countdown is never posted.
        if (!TextUtils.isEmpty(tempSportData)) {
            val temp = DeviceUtils.getGson().fromJson(tempSportData, TempSportData::class.java)
            if (temp != null) {
                viewBinding.startCountdown.visibility = View.GONE
                viewModel?.startLastSport(temp)
                return
            }
        }

        mainHandler.post(countdownTask)
        viewBinding.startCountdown.show()
    }

    /**
     * Centers the pause button between the parent edges and switches to the big lock icon.
     */
    private fun applyLargeLockLayout() {
        val layoutParams = viewBinding.pauseButton.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.marginStart = 0
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        viewBinding.pauseButton.layoutParams = layoutParams

        viewBinding.lockButton.setImageResource(R.mipmap.ic_soport_lock2)
        val params = viewBinding.lockButton.layoutParams
        // 90 dp converted to pixels; at density 2.0 this is 180.5, which roundToInt makes 181 px.
        val sizePx = (90 * resources.displayMetrics.density + 0.5f).roundToInt()
        params.width = sizePx
        params.height = sizePx
        viewBinding.lockButton.layoutParams = params
    }

    /**
     * Applies the same pause-button centering as applyLargeLockLayout, but with the small icon.
     */
    private fun updateLockIconSize() {
        val layoutParams = viewBinding.pauseButton.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.marginStart = 0
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        viewBinding.pauseButton.layoutParams = layoutParams

        viewBinding.lockButton.setImageResource(R.mipmap.ic_soport_lock)
        val params = viewBinding.lockButton.layoutParams
        // 50 dp in pixels; at density 2.0, 100.5 rounds to 101 px.
        val sizePx = (50 * resources.displayMetrics.density + 0.5f).roundToInt()
        params.width = sizePx
        params.height = sizePx
        viewBinding.lockButton.layoutParams = params
    }

    /**
     * Left empty so back cannot leave a running workout.
     */
    override fun onBackPressed() {

    }

    /**
     * Removing the countdown stops a pending tick from starting the sport after the screen is
     * destroyed.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacks(countdownTask)
        super.onDestroy()
    }

    /**
     * Back key-up ends in the no-op onBackPressed before the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Swipe-back is off, so a gesture cannot close the workout either.
     */
    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun injectRouter() {
        super.injectRouter()
        // Inject the @Autowired route arguments
        RouterHelper.getInstance().inject(this)
    }

    /**
     * A new intent is only logged, and its extras are not injected into sportType or
     * tempSportData.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        Logger.info("onNewIntent")
    }
}
