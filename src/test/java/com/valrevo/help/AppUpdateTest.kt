/*
 * Runs its own backend process whose data folder offers a newer app version, and points the app's
 * Retrofit server property at it. It then starts MainActivity as a guest and checks the update
 * dialog's text, close button and download intent. Setup must finish before the test, and teardown
 * restores the property so other classes keep their backend.
 */
package com.valrevo.help

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.renrolin.aqfit.R
import com.valrevo.freshSession
import com.valrevo.main.MainActivity
import com.valrevo.main.enterAsGuest
import com.valrevo.main.grantStartPermissions
import com.valrevo.retrofit.RetrofitManager
import com.valrevo.widget.AppUpdateDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * H13: a stand-in that has been given a newer app version (its state.json's "appVersion", written
 * before it starts, as the README says) makes the app's start show the update dialog, whose button
 * opens the download address. (With no newer version, MeHelpPagesTest sees no dialog.)
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    companion object {
        const val DOWNLOAD = "https://downloads.example/aqfit-1.1.0.apk"
        private var standIn: Process? = null
        /**
         * Previous server property value, so stop() can put it back or clear it.
         */
        private var before: String? = null

        /** A stand-in of its own, started as the README says with a data folder that offers version 1.1.0. */
        @BeforeClass @JvmStatic fun releasedStandIn() {
            val data = Files.createTempDirectory("backend-release").toFile()
            File(data, "state.json").writeText(
                """{"appVersion": {"versionTxt": "Version 1.1.0: faster sync", "url": "$DOWNLOAD", "forceUpdate": 1}}"""
            )
            // Binding port 0 asks the system for a free port, and the socket is closed at once so
            // the child process can take that port.
            val port = ServerSocket(0).use { it.localPort }
            // Looks under both relative paths so the run works from the module folder or the
            // project root; first() throws if neither exists.
            val source = listOf("../stubs/backend/Backend.java", "stubs/backend/Backend.java").map(::File).first { it.isFile }
            val java = File(System.getProperty("java.home"), "bin/java").path
            // The Java launcher runs the source file directly, and stderr is merged into stdout so
            // one reader drains all output.
            val process = ProcessBuilder(java, "-Dbackend.data=$data", source.path, port.toString()).redirectErrorStream(true).start()
            standIn = process
            val ready = CountDownLatch(1)
            // Drains the child's output for its whole life, which keeps its pipe from filling, and
            // opens the latch on the ready line.
            Thread { process.inputStream.bufferedReader().forEachLine { if (it.startsWith("Backend stand-in listening")) ready.countDown() } }
                .apply { isDaemon = true }.start()
            check(ready.await(60, TimeUnit.SECONDS)) { "stand-in did not start" }
            before = System.getProperty(RetrofitManager.SERVER_PROPERTY)
            // RetrofitManager takes its server address from this property, so the app under test
            // talks to the new process.
            System.setProperty(RetrofitManager.SERVER_PROPERTY, "http://127.0.0.1:$port/")
        }

        @AfterClass @JvmStatic fun stop() {
            before?.let { System.setProperty(RetrofitManager.SERVER_PROPERTY, it) } ?: System.clearProperty(RetrofitManager.SERVER_PROPERTY)
            standIn?.destroy()
        }
    }

    @Test
    fun aNewerVersionOnTheStandInShowsTheUpdateDialog() {
        freshSession()
        val intent = enterAsGuest()
        grantStartPermissions()
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var dialog: AppUpdateDialog? = null
        // Polls until the dialog fragment, tagged with its class's simple name, exists and its
        // dialog is on screen.
        waitFor { dialog = main.supportFragmentManager.findFragmentByTag(AppUpdateDialog::class.java.simpleName) as AppUpdateDialog?; dialog?.dialog?.isShowing == true }
        val window = dialog!!.dialog!!.window!!.decorView
        assertEquals("Version 1.1.0: faster sync", window.findViewById<TextView>(R.id.tv_message).text.toString())
        // not forced: it can be closed
        assertEquals(View.VISIBLE, window.findViewById<View>(R.id.iv_cancel).visibility)
        // nextStartedActivity takes intents off the queue one by one, and emptying it first makes
        // the next one come from the tap.
        while (shadowOf(main).nextStartedActivity != null) Unit
        window.findViewById<View>(R.id.tv_update).performClick()
        val download = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals(Uri.parse(DOWNLOAD), download.data)
        // The condition never holds, so this only lets the dismissal run for half a second.
        waitFor(500) { false }
        assertTrue(dialog!!.dialog?.isShowing != true)
    }
}
