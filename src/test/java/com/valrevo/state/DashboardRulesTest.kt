package com.valrevo.state

import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.device.Functions
import com.valrevo.idleUntil
import com.valrevo.main.MainActivity
import com.valrevo.main.dashboardTexts
import com.valrevo.main.enterAsGuest
import com.valrevo.main.grantStartPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The rules the dashboard rests on: it shows today's bucket only, and empty cards say so. */
@RunWith(RobolectricTestRunner::class)
class DashboardRulesTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun freshPreferences() {
        SPUtils.getInstance().clear()
        // The watch's part: it reports that it measures stress, which shows the stress card.
        Functions.stressState.value = true
    }

    @After
    fun watchWithoutStress() {
        Functions.stressState.value = false
    }

    @Test
    fun yesterdaysRecordsLeaveTodaysCardsEmpty() {
        val intent = enterAsGuest()
        grantStartPermissions()
        DashboardTest.storeDay(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }, steps = 4321)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val noData = main.getString(R.string.no_data_record)
        var shown = ""
        idleUntil { shown = dashboardTexts(main); shown.split(noData).size - 1 == 6 }
        for (text in listOf("4321", "7h 30min", "72 bpm", "97%", "210/")) assertFalse("$text in $shown", shown.contains(text))
        // Workouts, sleep, heart rate, SpO2, calories and stress each show "No data"; steps show 0.
        assertEquals(shown, 6, shown.split(noData).size - 1)
    }
}
