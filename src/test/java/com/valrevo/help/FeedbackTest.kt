/*
 * Exercises the Me tab's feedback screen with a signed-in account: problem types loaded from the
 * backend, a picture picked through a faked gallery result, and submission. It also checks that an
 * empty description and a fourth picture are refused. pickPicture answers the pick request with a
 * content Uri served by the shadow content resolver. The saved result is read back from the
 * backend's state and its uploaded image URL.
 */
package com.valrevo.help

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.appset.FeedbackActivity
import com.valrevo.freshSession
import com.valrevo.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.UUID

/** H8: feedback with pictures from the Me tab: the stand-in's types, the picture upload and the saved feedback. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun fresh() = freshSession()

    /** The gallery hands back a picture as a content Uri, as the system picker does. */
    private fun pickPicture(screen: Activity, number: Int) {
        // Takes the pick request the add tap just started, and a missing request fails at this
        // point.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // A 60 by 40 red PNG gives the app a real image to decode and re-encode.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Each number gives its own Uri, so pictures 1 to 3 map to media ids 101 to 103.
        val uri = Uri.parse("content://media/external/images/media/${100 + number}")
        // The supplier makes a new stream per open, so the app can read the same Uri more than
        // once.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * The row holds one child besides the pictures, so this counts pictures only and an empty row
     * gives 0.
     */
    private fun pictures(screen: Activity) = screen.findViewById<LinearLayout>(R.id.feedback_plus_activity_feedback_child_parent).childCount - 1

    private fun addPicture(screen: Activity, number: Int) {
        val before = pictures(screen)
        Thread.sleep(600) // the add button ignores a second tap within half a second
        screen.findViewById<View>(R.id.feedback_plus_activity_feedback_child).performClick()
        pickPicture(screen, number)
        // Waits for the row to grow, since the picture is added only after the result is handled.
        waitFor { pictures(screen) > before }
    }

    private fun openFeedback(): FeedbackActivity {
        // Storage permissions are granted up front so the pick is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = openFromMe(meTab(), R.id.tv_feedback, FeedbackActivity::class.java) as FeedbackActivity
        // the problem types come from the stand-in, the first one chosen
        check(waitFor { shownText(screen, "连接问题") != null })
        return screen
    }

    @Test
    fun feedbackWithAPictureIsSavedOnTheStandIn() {
        val user = signedInUser("feedback")
        val screen = openFeedback()
        // the contact field is filled with the account
        assertEquals(user.username, screen.findViewById<EditText>(R.id.email_activity_feedback).text.toString())
        tap(screen, "数据同步")
        // A random marker picks this run's entry out of everything the backend has kept.
        val marker = "sync-" + UUID.randomUUID()
        screen.findViewById<EditText>(R.id.upload_log_activity_feedback).setText("Steps stop syncing $marker")
        // The counter shows the text length over the 300 limit.
        assertEquals("${"Steps stop syncing $marker".length}/300", screen.findViewById<android.widget.TextView>(R.id.font_counts_activity_feedback).text.toString())
        addPicture(screen, 1)
        assertEquals(1, pictures(screen))

        screen.findViewById<View>(R.id.submit_acticity_feedback).performClick()
        // The screen closes itself after a successful send.
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals("success", ShadowToast.getTextOfLatestToast())

        // the stand-in keeps the feedback (spaces dropped by the app) with the type, the contact and the uploaded picture
        val state = com.google.gson.Gson().fromJson(standInState(marker), Map::class.java)
        // Exactly one saved entry may end with this run's marker.
        val saved = (state["feedback"] as List<*>).map { it as Map<*, *> }.single { (it["description"] as String).endsWith(marker) }
        // Spaces are removed, and since the marker has none it still ends the text.
        assertEquals("Stepsstopsyncing$marker", saved["description"])
        assertEquals(2.0, saved["feedback_type"])
        assertEquals(user.username, saved["email"])
        val image = (saved["images"] as List<*>).single() as String
        // Fetches the uploaded picture from the URL the backend stored.
        val bytes = java.net.URL(image).readBytes()
        assertEquals(0xFF.toByte(), bytes[0]) // the JPEG the app made of the picked picture
        assertEquals(0xD8.toByte(), bytes[1])
    }

    @Test
    fun withoutADescriptionNothingIsSent() {
        signedInUser("nodescription")
        val screen = openFeedback()
        // Submits with the description left empty.
        screen.findViewById<View>(R.id.submit_acticity_feedback).performClick()
        waitFor(500) { false }
        assertEquals(screen.getString(R.string.feedback_activity_sugeest_null), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aFourthPictureIsRefused() {
        signedInUser("pictures")
        val screen = openFeedback()
        for (i in 1..3) addPicture(screen, i)
        assertEquals(3, pictures(screen))
        // This is the same pause as in addPicture; without it the fourth tap would be ignored and
        // no pick request would exist.
        Thread.sleep(600)
        screen.findViewById<View>(R.id.feedback_plus_activity_feedback_child).performClick()
        pickPicture(screen, 4)
        waitFor(500) { false }
        assertEquals(3, pictures(screen))
        // The toast reports the limit of 3 through the format string.
        assertEquals(String.format(screen.getString(R.string.feedback_activity_dialog_max_counts), 3), ShadowToast.getTextOfLatestToast())
    }
}
