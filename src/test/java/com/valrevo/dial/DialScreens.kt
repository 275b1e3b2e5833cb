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

/** Lays [view] out on a phone-sized screen, so lists and pagers make their rows. */
fun layOut(activity: Activity) {
    val root = activity.window.decorView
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

/** The user pulls the list up past its end: the refresh layout hands the load-more to the app's listener. */
fun pullUp(refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout) {
    val listener = com.scwang.smart.refresh.layout.SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener")
        .apply { isAccessible = true }.get(refresh) as com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
    listener.onLoadMore(refresh)
}

/** A tap a moment after the last one (the app's buttons drop a second tap within half a second of the first). */
fun tap(view: View) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    view.performClick()
}
