package com.valrevo.health

import com.valrevo.freshSession
import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.datasharing.DataSharingActivity
import com.valrevo.googlefit.ConnectGoogleFitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** F10: data sharing opens the Google Fit screen; a granted Fit sign-in turns the upload on, disconnecting turns it off. */
@RunWith(RobolectricTestRunner::class)
class GoogleFitTest {

    @Test
    fun connectingAndDisconnectingGoogleFit() {
        freshSession()
        val sharing = Robolectric.buildActivity(DataSharingActivity::class.java).setup().get()
        sharing.viewBinding.layoutGoogleFit.performClick()
        val connect = next(sharing) as ConnectGoogleFitActivity
        val button = connect.viewBinding.connectButton
        assertEquals(connect.getString(R.string.google_fit_connect), button.text.toString())

        // tick() runs before the tap, as it does before the other dialog-opening taps in these
        // tests.
        tick()
        button.performClick()
        tapInDialog(connect, R.id.btnLogin)
        // The activity started once the login dialog is confirmed; it is answered with an empty
        // intent.
        val signIn = shadowOf(connect).nextStartedActivityForResult
        shadowOf(connect).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())
        assertEquals(connect.getString(R.string.google_fit_disconnect), button.text.toString())
        assertEquals(connect.getString(R.string.google_fit_connected), connect.viewBinding.connectStateText.text.toString())
        assertTrue(SPUtils.getInstance().getBoolean("upload_data_to_google_fit_tip"))

        // The same button now disconnects, again behind a confirmation dialog.
        button.performClick()
        tapInDialog(connect, R.id.tv_ok)
        assertEquals(connect.getString(R.string.google_fit_connect), button.text.toString())
        assertFalse(SPUtils.getInstance().getBoolean("upload_data_to_google_fit_tip"))
    }
}
