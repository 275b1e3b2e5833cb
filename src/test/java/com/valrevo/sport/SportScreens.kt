package com.valrevo.sport

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chart.DeviceUtils
import app.usersession.UserSession
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.renrolin.aqfit.R
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.main.MainActivity
import com.valrevo.main.grantStartPermissions
import com.valrevo.sport.outdoor.OutdoorSportFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

private val locationManager: LocationManager
    get() = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager

/** The phone's location and GPS are on, and the user allowed the app location (as MainActivity asks at start). */
fun gpsOn() {
    shadowOf(locationManager).setLocationEnabled(true)
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    grantStartPermissions()
}

/** The phone's GPS reports a fix at [lat], [lng] (5 m accuracy, moving at [speed] m/s); the app gets it on the main looper. */
fun gpsFix(lat: Double, lng: Double, speed: Float = 1.5f) {
    shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        accuracy = 5f
        this.speed = speed
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
    shadowOf(Looper.getMainLooper()).idle()
}

/** Lets [seconds] pass on the main looper's clock, so the workout's one-second ticks run. */
fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** The main screen, as the app opens it for the session. */
fun mainScreen(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Taps the main screen's sport tab; returns its page for [sportType] (48 run, 52 walk, 50 cycling) once shown. */
fun sportTab(main: MainActivity, sportType: Int = 48): OutdoorSportFragment {
    main.findViewById<View>(R.id.sportRb).performClick()
    var page: OutdoorSportFragment? = null
    idleUntil {
        page = main.supportFragmentManager.findFragmentByTag("sport")?.childFragmentManager?.fragments
            ?.filterIsInstance<OutdoorSportFragment>()?.firstOrNull { it.arguments?.getInt("sport_type") == sportType && it.isResumed }
        page?.view != null
    }
    return page!!
}

/** The Google map of the first map view under [root], as the app gets it (getMapAsync). */
fun mapUnder(root: View): GoogleMap {
    fun find(v: View): MapView? = v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var map: GoogleMap? = null
    find(root)!!.getMapAsync { map = it }
    idleUntil { map != null }
    return map!!
}

/** Taps GO on [tab]; returns the workout screen the app opens. */
fun go(main: Activity, tab: OutdoorSportFragment): Activity {
    tab.requireView().findViewById<View>(R.id.sport_got_btn).performClick()
    return opened(main, com.valrevo.sport.execute.SportExecuteActivity::class.java)
}

/**
 * The screen of class [screen] the app starts next, opened as the system would; other starts queued
 * meanwhile (such as the main screen's battery-optimisation request) are passed over.
 */
fun <T : Activity> opened(from: Activity, screen: Class<T>): T {
    var intent: android.content.Intent? = null
    idleUntil {
        intent = shadowOf(from).nextStartedActivity
        while (intent != null && intent!!.component?.className != screen.name) intent = shadowOf(from).nextStartedActivity
        intent != null
    }
    return screen.cast(com.valrevo.open(checkNotNull(intent) { "${screen.simpleName} not started" }))!!
}

/** [meters] as the sport screens show a distance: km, or miles when the session's unit is not 0. */
fun shownDistance(meters: Long): String {
    val miles = (UserSession.getLoginResult()?.unit ?: 0) != 0
    return String.format(Locale.ENGLISH, "%.2f", if (miles) meters / 1609.344 else meters / 1000.0)
}

/** A pace of [secondsPerKm] as the sport screens show it (per mile when the session's unit is not 0). */
fun shownPace(secondsPerKm: Long): String {
    val miles = (UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()) != 0
    val pace = if (miles) Math.round(secondsPerKm * 1.609344) else secondsPerKm
    return String.format(Locale.ENGLISH, "%02d'%02d\"", pace / 60, pace % 60)
}

fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

/** The value [id] as [activity]'s screen draws it (laid out on a phone's screen): its whole text on one line, within the view's width and height. */
fun assertShownWhole(activity: Activity, id: Int) {
    com.valrevo.dial.layOut(activity)
    val view = activity.findViewById<TextView>(id)
    view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), android.graphics.Bitmap.Config.ARGB_8888)))
    val text = view.layout
    org.junit.Assert.assertTrue("'${view.text}' in ${view.width} x ${view.height}: ${text.lineCount} line(s) of ${text.getLineWidth(0)} x ${text.height}",
        text.lineCount == 1 && text.getLineWidth(0) <= view.width - view.totalPaddingLeft - view.totalPaddingRight &&
            text.height <= view.height - view.totalPaddingTop - view.totalPaddingBottom)
}

/** Waits out the 500 ms in which a screen's button ignores a second tap (it reads the wall clock). */
fun waitTapGuard() = Thread.sleep(510)
