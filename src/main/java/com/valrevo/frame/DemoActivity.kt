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
    override fun setupContent(savedInstanceState: Bundle?) {
        // The observer follows this activity's lifecycle; if mViewModel is null, nothing is
        // observed and helloWorld keeps its layout text.
        mViewModel?.wordLiveData?.observe(this, { this.showWord(it) })
    }

    /**
     * 初始化View
     */
    override fun initView() {
        mBinding.btnPost.setOnClickListener { this.onPostClick(it) }
        mBinding.post.setOnClickListener { this.openImageActivity(it) }
        mBinding.openToolbar.setOnClickListener { this.openToolbarActivity(it) }
        mBinding.openMain.setOnClickListener { this.openMainActivity(it) }
        mBinding.openCalendar.setOnClickListener { this.openCalendarActivity(it) }

        mBinding.future.mockData()
    }

    private fun showWord(word: String?) {
        mBinding.helloWorld.text = word
    }

    private fun onPostClick(view: View) {
        mViewModel?.postGreeting()
        // The greeting is not shown here; it arrives later through wordLiveData, while the
        // launcher page is started at once.
        PageLauncher.start(this)
    }

    private fun openImageActivity(view: View) {
        // Each path must match a @Route annotation, such as "/calendar/activity" on
        // CalendarActivity, or navigation finds no target.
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
