package com.valrevo.health

import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.heartrate.HeartrateDetailsActivity
import com.valrevo.heartrate.fragment.HeartrateWeekFragment
import com.valrevo.idleUntil
import com.valrevo.privacysetting.PrivacySettingActivity
import com.valrevo.privacysetting.cloudstorage.CloudStorageActivity
import com.valrevo.privacysetting.userexper.UserExpImpPlanActivity
import com.valrevo.sleep.SleepDetailsActivity
import com.valrevo.sleep.fragment.SleepWeekFragment
import com.valrevo.spo.SpoDetailsActivity
import com.valrevo.spo.fragment.SpoWeekFragment
import com.valrevo.step.StepDetailsActivity
import com.valrevo.step.fragment.StepsWeekFragment
import com.valrevo.stress.StressDetailsActivity
import com.valrevo.stress.fragment.StressFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * F11, F12: the cloud-storage and experience-plan settings of an account live on the server; clearing
 * a category's cloud data deletes it there. With health data on the cloud, the detail screens (F2-F6)
 * show what the app uploaded.
 */
@RunWith(RobolectricTestRunner::class)
class CloudStorageTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun account() {
        // "139" followed by a number from 10000000..99999999 gives an eleven-digit name, drawn
        // anew for each test.
        accountLogin("139" + (10000000..99999999).random())
    }

    /**
     * Opens privacy settings, taps the row with the given id and returns the screen that tap
     * started.
     */
    private fun fromPrivacySettings(row: Int): androidx.fragment.app.FragmentActivity {
        val privacy = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        tick()
        privacy.findViewById<android.view.View>(row).performClick()
        return next(privacy)
    }

    /**
     * Waits until the personal-info switch shows checked before handing the screen back.
     */
    private fun cloudStorage() = (fromPrivacySettings(R.id.tvCloudStorage) as CloudStorageActivity).also {
        idleUntil { it.viewBinding.syncPersonInfoSwitch.isChecked }
    }

    /**
     * Posts one day's record for Monday of this week; meta is spliced in right after the day, so
     * it must be empty or begin with a comma, as in ","total_step":3000.
     */
    private fun uploaded(path: String, meta: String, records: String) {
        val day = mondayPlus(0)
        backend(path, """[{"meta":{"user_id":${UserSession.getUserId()},"device_id":$currentDevice,"year":${day.y},"month":${day.m},"day":${day.d}$meta},"records":$records}]""")
    }

    @Test
    fun aSyncSwitchTurnedOffStaysOffOnTheServer() {
        val cloud = cloudStorage()
        // A new account starts with all three sync switches on.
        cloud.viewBinding.run { assertTrue(syncSportDataSwitch.isChecked && syncHealthDataSwitch.isChecked && syncSettingsInfoSwitch.isChecked) }
        tick()
        cloud.viewBinding.flSyncSportData.performClick()
        // Switching sport sync off asks for confirmation first.
        tapInDialog(cloud, R.id.tv_ok)
        idleUntil { !cloud.viewBinding.syncSportDataSwitch.isChecked }
        // Reopening the screen reads the switches again: only the tapped sport switch is off, the
        // health switch stays on.
        val again = cloudStorage()
        assertFalse(again.viewBinding.syncSportDataSwitch.isChecked)
        assertTrue(again.viewBinding.syncHealthDataSwitch.isChecked)
    }

    @Test
    fun clearingHealthDataDeletesItFromTheCloud() {
        uploaded("api/step/saveStep", ""","total_step":3000,"total_cal":120""", """[{"step_count":3000,"calories":120}]""")
        val cloud = cloudStorage()
        val week = Robolectric.buildActivity(StepDetailsActivity::class.java).setup().get().also { it.showTab(1) }.page<StepsWeekFragment>()
        idleUntil { week.viewBinding.totalStepsNumText.text.toString() == "3000 steps" }
        assertEquals("3000 steps", week.viewBinding.totalStepsNumText.text.toString())

        tick()
        // Clearing goes through a dialog: choose health data, then confirm.
        cloud.viewBinding.tvClearCloudData.performClick()
        tapInDialog(cloud, R.id.tvHealthData)
        tapInDialog(cloud, R.id.tv_ok)
        idleUntil { !cloud.viewBinding.syncHealthDataSwitch.isChecked }
        // Asks the server itself for this week's steps; after clearing, the meta's total_step
        // reads 0.0.
        val left = backend("api/step/getStep", """{"userId":${UserSession.getUserId()},"deviceId":$currentDevice,"date":"${app.date.DateUtils.formatDateIso(mondayPlus(0).time)}","range":"week"}""") as Map<*, *>
        assertEquals(0.0, (left["meta"] as Map<*, *>)["total_step"])
        assertFalse(cloudStorage().viewBinding.syncHealthDataSwitch.isChecked)
    }

    @Test
    fun experiencePlanOptOutIsKept() {
        val plan = fromPrivacySettings(R.id.tvUserExprImpPlan) as UserExpImpPlanActivity
        idleUntil { plan.viewBinding.scUserExprImpPlan.isChecked }
        tick()
        plan.viewBinding.scUserExprImpPlan.performClick()
        // Leaves time for the opt-out to reach the server before the screen is opened again.
        idleUntil(2000) { false }
        val again = fromPrivacySettings(R.id.tvUserExprImpPlan) as UserExpImpPlanActivity
        idleUntil(2000) { false }
        assertFalse(again.viewBinding.scUserExprImpPlan.isChecked)
    }

    @Test
    fun uploadedHealthDataShowsOnTheDetailScreens() {
        // One hour past mondayPlus(0), in seconds, used as the time of the first reading.
        val at = mondayPlus(0).timeInMillis / 1000 + 3600
        // Readings 70 and 90 give the average 80 and the range 70 to 90 checked below.
        uploaded("api/heart/saveHeartRatesSync", ""","minute_offset":60,"silent_heart_rate":58""", """[{"offset":0,"data":70},{"offset":5,"data":90}]""")
        // 95 and 99 give an average of 97% and a range of 95% - 99%.
        uploaded("api/bloodOxygen/saveBloodOxygen", "", """[{"utc_seconds":$at,"spo2_val":95},{"utc_seconds":${at + 60},"spo2_val":99}]""")
        // 40 and 60 average to 50, and the normal level is expected to hold one of the two, 50%.
        uploaded("api/stress/saveStress", "", """[{"utc_seconds":$at,"value":40},{"utc_seconds":${at + 60},"value":60}]""")
        // No records, only totals: deep 100, light 250, eye-move 50, which the week's bar shows as
        // its stacked values.
        uploaded("api/slumber/saveSlumberSync", ""","total_minute":400,"deep_sleep_minute":100,"light_sleep_minute":250,"eye_move_sleep_minute":50,"end_time_hour":7""", "[]")
        // Opened and waited on before the detail screens; the returned screen is not used.
        cloudStorage()

        val heart = Robolectric.buildActivity(HeartrateDetailsActivity::class.java).setup().get().also { it.showTab(1) }.page<HeartrateWeekFragment>()
        idleUntil { heart.viewBinding.heartrateAvgTxt.text.contains("80") }
        assertEquals(String.format(heart.getString(R.string.heartrate_range), 70, 90), heart.viewBinding.heartrateRangeTxt.text.toString())
        val spo = Robolectric.buildActivity(SpoDetailsActivity::class.java).setup().get().also { it.showTab(1) }.page<SpoWeekFragment>()
        idleUntil { spo.viewBinding.avgSpoTxt.text.toString() == "97%" }
        assertEquals("95% - 99%", spo.viewBinding.spoRangeTxt.text.toString())
        val stress = Robolectric.buildActivity(StressDetailsActivity::class.java).setup().get().also { it.showTab(1) }.pageWithArg("week") as StressFragment
        idleUntil { stress.viewBinding.tvStressValue.text.startsWith("50") }
        assertEquals("50%", stress.viewBinding.stressLevelLayout.tvStressLevelNormalValue.text.toString())
        val sleep = Robolectric.buildActivity(SleepDetailsActivity::class.java).setup().get().also { it.showTab(1) }.page<SleepWeekFragment>()
        idleUntil { sleep.viewBinding.sleepBarchart.data != null }
        val bar = sleep.viewBinding.sleepBarchart.data.getDataSetByIndex(0).getEntryForIndex(0) as com.github.mikephil.charting.data.BarEntry
        assertEquals(listOf(100f, 250f, 50f, 0f), bar.yVals.toList())
    }
}
