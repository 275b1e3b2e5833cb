/*
 * Robolectric test of the region screen's location path. A shadow Geocoder reports a chosen
 * country for any position, and the shadow LocationManager delivers a GPS fix. The test then
 * checks that AreaSettings2Activity shows that country and stores its area code on agree. The
 * shadow is registered only through this class's @Config, and its companion field country is state
 * shared between the test and the shadow. Order matters: location, the GPS provider and the
 * country are set before the activity is created, and the fix is simulated afterwards so the open
 * screen receives it.
 */
package com.valrevo.help

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import app.date.PrefKeys
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.appset.AreaSettings2Activity
import com.valrevo.freshSession
import com.valrevo.main.grantStartPermissions
import com.valrevo.open
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * Stand-in for the phone's geocoding service (a Robolectric shadow of android.location.Geocoder, used by
 * RegionLocationTest only): every position lies in the country [country] names.
 */
@Implements(Geocoder::class)
class CountryGeocoder {
    companion object {
        /**
         * With null, getFromLocation returns an empty list, as a geocoder that finds no address
         * would.
         */
        var country: Pair<String, String>? = null
    }

    /**
     * The empty shadow constructor stands in for Geocoder's own constructor, so creating a
     * Geocoder needs no platform geocoding setup.
     */
    @Suppress("UNUSED_PARAMETER", "FunctionName")
    @Implementation
    protected fun __constructor__(context: Context, locale: Locale) {
    }

    /**
     * Latitude, longitude and maxResults are ignored: at most one Address is returned, carrying
     * the set code and name, for example FR and France for the Paris fix below.
     */
    @Suppress("UNUSED_PARAMETER")
    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOfNotNull(country?.let { (code, name) -> Address(Locale.ENGLISH).apply { countryCode = code; countryName = name } })
}

/** H14 with location: the region screen offers the region of the country the phone is in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CountryGeocoder::class])
class RegionLocationTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun fresh() = freshSession()

    @Test
    fun theRegionOfTheLocatedCountryIsOfferedAndApplied() {
        val app = RuntimeEnvironment.getApplication()
        grantStartPermissions()
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location and the GPS provider are switched on before the screen is created, so they are
        // already enabled when it starts.
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        CountryGeocoder.country = "FR" to "France"
        val area = open(Intent(app, AreaSettings2Activity::class.java))
        // the phone finds itself in Paris
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.857; longitude = 2.352; accuracy = 10f
            // The time and elapsedRealtimeNanos are set to now; a zero timestamp would make the
            // fix look very old to any code that checks its age.
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // The screen shows the country name followed by the area_set_current_area text, so with
        // France located the expected text is France plus that suffix.
        val expected = "France" + area.getString(R.string.area_set_current_area)
        val shown = area.findViewById<TextView>(R.id.locationActivityAreaSet2)
        // The located country arrives after the fix is delivered, so the text is polled; the
        // assert below gives a readable failure if it never matches.
        waitFor { shown.text.toString() == expected }
        assertEquals(expected, shown.text.toString())
        area.findViewById<View>(R.id.rightLoactionActivityAreaSet2).performClick()
        // Agreeing stores the region's area code under areaCodeKey; with France located, "33" is
        // expected.
        assertEquals("33", SPUtils.getInstance().getString(PrefKeys.areaCodeKey()))
    }
}
