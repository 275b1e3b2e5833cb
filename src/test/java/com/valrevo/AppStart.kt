package com.valrevo

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a phone's launcher would, under Robolectric: the Application from the manifest,
 * then the launcher Activity. Prints the texts on the screen and saves a picture of it as
 * app/target/start.png. Run it with the README's start command; it is not one of the tests.
 * One stand-in watch of each family (OY, ZHOU_HAI, MAGIC; stubs/watch) is on the air, holding a few of
 * today's steps, so a scan from the app's pairing screens finds them and a user can pair from the start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        watchesOnTheAir().forEach { println("watch on the air: ${it.name} ${it.address}") }
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("application: ${app.javaClass.name}; screen: ${activity.javaClass.name}")
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${png.absolutePath}")
    }

    /** One watch of each family, each with some of today's steps recorded. */
    private fun watchesOnTheAir(): List<com.valrevo.watch.StandInWatch> {
        val today = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }
        val oy = com.valrevo.watch.OyWatch().apply {
            records.steps += com.valrevo.watch.OyRecords.StepDay(today, listOf(com.valrevo.watch.OyRecords.StepSlot(1200, 50, 900, 12)))
        }
        val zh = com.valrevo.watch.ZhWatch().apply { steps[java.time.LocalDate.now()] = IntArray(24).also { it[8] = 1500 } }
        val magic = com.valrevo.watch.MagicWatch().apply { walk(java.time.LocalDate.now().atTime(0, 30), 900) }
        com.valrevo.watch.Watches.reset()
        return listOf(oy, zh, magic).onEach { com.valrevo.watch.Watches.add(it) }
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
