/*
 * Demo screen that shows a greeting from DemoViewModel and opens other pages. initView wires five
 * buttons. One asks the view model for a greeting and starts PageLauncher; the others navigate by
 * ARouter path. initData observes wordLiveData, so each posted value lands in helloWorld.
 */
package com.valrevo.frame

import android.os.Bundle
import android.view.View
import app.launcher.PageLauncher
import com.alibaba.android.arouter.launcher.ARouter
import com.valrevo.databinding.ActivityDemoBinding

class DemoActivity : Hilt_DemoActivity<DemoViewModel, ActivityDemoBinding>() {

    override fun createBinding(): ActivityDemoBinding {
        return ActivityDemoBinding.inflate(layoutInflater)
    }

    /**
     * 监听ViewModel
     */
    override fun initData(savedInstanceState: Bundle?) {
        // The observer follows this activity's lifecycle; if viewModel is null, nothing is
        // observed and helloWorld keeps its layout text.
        viewModel?.wordLiveData?.observe(this, { this.showWord(it) })
    }

    /**
     * 初始化View
     */
    override fun initView() {
        viewBinding.btnPost.setOnClickListener { this.onPostClick(it) }
        viewBinding.post.setOnClickListener { this.openImageActivity(it) }
        viewBinding.openToolbar.setOnClickListener { this.openToolbarActivity(it) }
        viewBinding.openMain.setOnClickListener { this.openMainActivity(it) }
        viewBinding.openCalendar.setOnClickListener { this.openCalendarActivity(it) }

        viewBinding.future.mockData()
    }

    private fun showWord(word: String?) {
        viewBinding.helloWorld.text = word
    }

    private fun onPostClick(view: View) {
        viewModel?.postGreeting()
        // postValue delivers the greeting on a later main-thread pass, so helloWorld may update
        // after PageLauncher.start has already run.
        PageLauncher.start(this)
    }

    private fun openImageActivity(view: View) {
        // ARouter resolves each path string against a @Route annotation; CalendarActivity declares
        // "/calendar/activity", so that string must stay identical in both places.
        ARouter.getInstance().build("/image/activity").navigation(this)
    }

    /**
     * 测试布局
     */
    private fun openToolbarActivity(view: View) {
        ARouter.getInstance().build("/toolbar/activity").navigation(this)
    }

    private fun openMainActivity(view: View) {
        ARouter.getInstance().build("/main/activity").navigation(this)
    }

    private fun openCalendarActivity(view: View) {
        ARouter.getInstance().build("/calendar/activity").navigation(this)
    }

}
