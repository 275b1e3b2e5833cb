package com.valrevo.dial

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renrolin.aqfit.R
import com.valrevo.device.dial.DialListFragment
import com.valrevo.device.dial.WatchDialActivity
import com.valrevo.device.dial.detail.DialDetailActivity
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.main.MainActivity
import com.valrevo.main.grantStartPermissions
import com.valrevo.open
import com.valrevo.visibleTexts
import org.robolectric.Robolectric

/** The main screen on its device tab, as the user opens it after pairing. */
fun deviceTab(): MainActivity {
    grantStartPermissions()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    tap(main.findViewById<View>(R.id.deviceRb))
    idleUntil { main.findViewById<View?>(R.id.rlWatchDial)?.isShown == true }
    return main
}

/**
 * Call before the main screen opens: tells whether the start's first sync (records, then the watch's settings)
 * has ended. A dial's file sent during that sync's commands loses GATT acks under the watch shadows (see the README).
 */
fun startSyncEnded(): () -> Boolean {
    val synced = java.util.concurrent.atomic.AtomicBoolean()
    com.valrevo.manager.DeviceManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).addOnSyncSettingsListener(object : app.device.SyncSettingsListener {
        override fun onStart() {}
        override fun onProgress(progress: Int) {}
        override fun onCompleted() = synced.set(true)
        override fun onError(code: Int, message: String) = synced.set(true)
    })
    return synced::get
}

/** Lays [activity]'s window out on a phone-sized screen, so lists and pagers make their rows. */
fun layOut(activity: Activity) = layOut(activity.window.decorView)

/** Lays the window's [root] view out on a phone-sized screen. */
fun layOut(root: View) {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
}

/** The texts of each row of [list] (laid out first). */
fun rows(activity: Activity, list: RecyclerView): List<String> {
    layOut(activity)
    return (0 until list.childCount).map { visibleTexts(list.getChildAt(it)).joinToString(" ") }
}

/** The list of the dial list page [type] (0 market, -1 mine) shown in [activity]. */
fun dialList(activity: FragmentActivity, type: Int): RecyclerView {
    layOut(activity)
    val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DialListFragment>()
        .first { it.requireArguments().getInt("watch_dial_list_type") == type }
    return fragment.requireView().findViewById(R.id.recyclerView)
}

/** Taps the row of [list] that shows [text] and opens the screen it starts. */
fun tapRow(activity: Activity, list: RecyclerView, text: String): Activity {
    layOut(activity)
    val row = (0 until list.childCount).map { list.getChildAt(it) }.first { visibleTexts(it).contains(text) }
    tap(row)
    return open(LoginTestSupport.awaitStarted(activity))
}

/** "More" on the device tab's dial row: the dial screen. */
fun openMore(main: android.app.Activity): WatchDialActivity {
    tap(main.findViewById<View>(R.id.tvMoreWatchDial))
    return open(LoginTestSupport.awaitStarted(main)) as WatchDialActivity
}

/** The first dial of the device tab's row. */
fun openRecommended(main: android.app.Activity): DialDetailActivity {
    val row = main.findViewById<RecyclerView>(R.id.rvWatchDial)
    idleUntil { rows(main, row).isNotEmpty() }
    tap(row.getChildAt(0))
    return open(LoginTestSupport.awaitStarted(main)) as DialDetailActivity
}


/** The next screen [activity] started for a result that [wanted] picks (earlier requests of the app, such as permission prompts, are passed over). */
fun startedForResult(activity: Activity, wanted: (android.content.Intent) -> Boolean): org.robolectric.shadows.ShadowActivity.IntentForResult {
    var found: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
    idleUntil {
        var next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult
        while (next != null && !wanted(next.intent)) next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult
        found = next
        found != null
    }
    return checkNotNull(found) { "nothing was started for a result; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }
}

/**
 * The user drags the list up with a finger until it is at its end, then once more past it: the refresh
 * layout's footer comes up and, let go, the layout hands the load-more to the app's listener.
 */
fun pullUp(refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout) {
    val state = { refresh.state }
    org.junit.Assert.assertNotNull("the list has no footer to load more with", refresh.refreshFooter)
    val list = (0 until refresh.childCount).map { refresh.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
    if (refresh.height == 0) layOut(refresh.rootView)
    var drags = 0
    while (list.canScrollVertically(1)) {
        check(drags++ < 50) { "the list did not reach its end" }
        dragUp(refresh)
    }
    dragUp(refresh)
    val loading = listOf(com.scwang.smart.refresh.layout.constant.RefreshState.LoadReleased, com.scwang.smart.refresh.layout.constant.RefreshState.Loading)
    org.junit.Assert.assertTrue("a drag past the end left the list ${state()}", state() in loading)
    // the footer springs to its height and the layout asks the app for the next page
    idleUntil { state() != com.scwang.smart.refresh.layout.constant.RefreshState.LoadReleased }
}

/** One finger drag on [view] from low to high (a move every 10 px, then held still before it lifts, so it doesn't fling). */
private fun dragUp(view: View) {
    val x = view.width / 2f
    val from = view.height * 0.8f
    val to = view.height * 0.2f
    val down = android.os.SystemClock.uptimeMillis()
    var time = down
    fun send(action: Int, y: Float) {
        val event = android.view.MotionEvent.obtain(down, time, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
    send(android.view.MotionEvent.ACTION_DOWN, from)
    var y = from
    while (y > to) {
        y = maxOf(to, y - 10)
        time += 10
        send(android.view.MotionEvent.ACTION_MOVE, y)
    }
    time += 500
    send(android.view.MotionEvent.ACTION_MOVE, to)
    send(android.view.MotionEvent.ACTION_UP, to)
}

/** A tap a moment after the last one (the app's buttons drop a second tap within half a second of the first). */
fun tap(view: View) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    view.performClick()
}
