/*
 * Landing screen of the binding flow with three tappable texts. Bind opens the device search with
 * `type_id` 0. "Not bind now" and the title both open the main screen in a fresh, cleared task,
 * and the title also plays a scene transition. Back is intercepted to do the same as the title
 * instead of simply leaving.
 */
package com.valrevo.bind

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.renrolin.aqfit.R
import com.valrevo.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/bind/index/activity")
class IndexActivity : Hilt_IndexActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
        setContentView(R.layout.activity_bind_index)

        // Must follow `setContentView`, since the lookups in `initView` need the inflated layout
        // to find the views.
        initView()
    }

    /**
     * Does not call `super`, so Back never just finishes this screen; clearing the task for the
     * main screen removes it instead.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        // Built with no shared elements, so only the window transition applies; its bundle is
        // passed to `startActivity`.
        val transitionOptions: ActivityOptions = ActivityOptions.makeSceneTransitionAnimation(this)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent, transitionOptions.toBundle())
    }

    fun initView() {
        findViewById<TextView>(R.id.tv_bind).setOnClickListener {
            RouterHelper.getInstance().build("/bind/searchDevice/activity")
                .withInt("type_id", 0)
                .navigation(this)
        }
        // Same target and flags as the title click below, but without the transition bundle.
        findViewById<TextView>(R.id.tv_not_bind_now).setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_title).setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            val transitionOptions: ActivityOptions =
                ActivityOptions.makeSceneTransitionAnimation(this)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent, transitionOptions.toBundle())
        }
    }
}
