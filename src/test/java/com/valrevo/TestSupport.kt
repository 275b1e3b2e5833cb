package com.valrevo

import com.valrevo.retrofit.RetrofitManager
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Starts the backend stand-in (stubs/backend/Backend.java, as the README's command does) once per
 * test run on a free port with an empty data folder, and points the app at it through the
 * `aqfit.server` setting. Call [start] before the Application is created (in a companion
 * `@BeforeClass`).
 */
object BackendStandIn {

    private val lines = CopyOnWriteArrayList<String>()
    private var url: String? = null

    @JvmStatic
    @Synchronized
    fun start(): String {
        // a test class in another sandbox may have started a stand-in of its own: point the app back at this one
        url?.let { System.setProperty(RetrofitManager.SERVER_PROPERTY, it); return it }
        val port = ServerSocket(0).use { it.localPort }
        val source = listOf("../stubs/backend/Backend.java", "stubs/backend/Backend.java")
            .map(::File).first { it.isFile }
        val data = Files.createTempDirectory("backend-data").toFile()
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "-Dbackend.data=$data", source.path, port.toString())
            .redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val ready = CountDownLatch(1)
        Thread {
            process.inputStream.bufferedReader().forEachLine {
                lines += it
                if (it.startsWith("Backend stand-in listening")) ready.countDown()
            }
        }.apply { isDaemon = true }.start()
        check(ready.await(60, TimeUnit.SECONDS)) { "backend stand-in did not start: $lines" }
        return "http://127.0.0.1:$port/".also {
            url = it
            System.setProperty(RetrofitManager.SERVER_PROPERTY, it)
        }
    }

    /** The last verification code the stand-in "sent" to [username] (from its console). */
    fun lastCode(username: String): String {
        val line = lines.last { it.startsWith("[verify-code]") && it.contains("account=$username ") }
        return Regex("code=(\\d+)").find(line)!!.groupValues[1]
    }
}

/**
 * Runs the main looper until [done] holds or [ms] pass, its clock moving on with the wall clock as on a phone:
 * requests answer on OkHttp's threads, and the app's delayed work (timeouts, paced watch commands) runs when due.
 * [pause] is the real time between passes; 0 runs the looper as soon as the watch's acks come in (a file transfer).
 */
fun idleUntil(ms: Long = 10000, pause: Long = 10, done: () -> Boolean) {
    val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
    val end = System.currentTimeMillis() + ms
    var last = System.currentTimeMillis()
    while (!done() && System.currentTimeMillis() < end) {
        val now = System.currentTimeMillis()
        looper.idleFor(java.time.Duration.ofMillis(now - last))
        last = now
        if (pause > 0) Thread.sleep(pause) else Thread.yield()
    }
}

/**
 * Empty preferences, no session left in memory by an earlier test (SPUtils and UserSession are
 * statics that outlive a test's application), and ARouter pointed at this test's application: it
 * keeps the one it started with, so a navigation without a context would land in an earlier test's.
 */
fun freshSession() {
    com.blankj.utilcode.util.SPUtils.getInstance().clear()
    app.usersession.UserSession.setAccessToken("")
    app.usersession.UserSession.setUserId(0)
    app.usersession.UserSession.setLoginResult(null)
    app.usersession.UserSession.setLoginType(null)
    // nor an earlier test's screens still subscribed to the event bus (a process-wide static too)
    org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, org.robolectric.RuntimeEnvironment.getApplication())
}

/**
 * No DeviceManager left from an earlier test: it is a process-wide singleton holding the first test's
 * application and its bound service, so a test that pairs a watch starts as a new process would.
 */
fun freshDeviceManager() {
    com.valrevo.manager.DeviceManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/** The texts of the visible TextViews under [view], in layout order. */
fun visibleTexts(view: android.view.View): List<String> = when {
    view.visibility != android.view.View.VISIBLE -> emptyList()
    view is android.widget.TextView -> listOf(view.text.toString())
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Opens the Activity of [intent] (one the app started) as the system would. */
@Suppress("UNCHECKED_CAST")
fun open(intent: android.content.Intent): android.app.Activity =
    org.robolectric.Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
