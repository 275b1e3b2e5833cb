/*
 * Shows a one-time guide screen and forwards to the launch screen once it has been seen. initData
 * writes the "music_switch" preference from DeviceUtils.isNotificationMonitorEnabled on the first
 * run. After that, the user's stored value is kept. initView asks GuideViewModel to adjust the
 * title sizes, then checks the guide-shown flag. If the flag is set, it routes to
 * "/login/lauchActivity" and finishes. Otherwise the experience button sets the flag and does the
 * same routing, so later launches skip the guide.
 */
package com.valrevo.login

import android.content.Intent
import android.os.Bundle
import app.chart.DeviceUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.valrevo.databinding.ActivityGuideBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.date.PrefKeys
import router.RouterHelper
import app.util.setOnSingleClickListener

/**
 * 应用引导页Activity
 * 展示应用引导信息，用户可点击体验按钮进入应用
 * 使用Hilt进行依赖注入
 */
@AndroidEntryPoint
@Route(path = "/login/guideActivity")
class GuideActivity : Hilt_GuideActivity<GuideViewModel, ActivityGuideBinding>() {

    /**
     * 在默认逻辑之后，若非任务根且由启动器以MAIN动作启动，则直接关闭自身
     */
    override fun finishIfDuplicateLauncher() {
        super.finishIfDuplicateLauncher()
        // This only acts when the activity is not the root of its task, meaning other activities
        // sit below it. A launcher MAIN intent that reaches such a copy closes it, after the base
        // class has run its own check.
        if (!isTaskRoot && intent != null) {
            val action = intent.action
            // 检查actions
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                Intent.ACTION_MAIN == action
            ) {
                finish()
            }
        }
    }

    /**
     * 加载视图绑定对象
     * @return ActivityGuideBinding 视图绑定对象
     */
    override fun createBinding(): ActivityGuideBinding =
        ActivityGuideBinding.inflate(layoutInflater)

    /**
     * 判断是否显示Toolbar
     * @return Boolean 始终返回true，需要显示Toolbar
     */
    override fun shouldShowToolbar(): Boolean {
        return true
    }

    /**
     * 判断是否启用返回按钮
     * @return Boolean 始终返回true，启用返回按钮
     */
    override fun isBackEnabled(): Boolean {
        return true
    }

    /**
     * 初始化数据
     * 检查音乐通知开关设置，若未设置则初始化
     * @param bundle 保存的实例状态
     */
    override fun initData(bundle: Bundle?) {
        // The contains check makes sure a stored choice is never overwritten. The
        // notification-monitor state only supplies the first value.
        if (!SPUtils.getInstance().contains("music_switch")) {
            SPUtils.getInstance().put(
                "music_switch", DeviceUtils.isNotificationMonitorEnabled(this)
            )
        }
    }

    /**
     * 初始化视图
     * 设置引导文本大小，处理引导页显示逻辑
     */
    override fun initView() {
        // This uses !!, so viewModel must already be set by the base class before initView runs.
        viewModel!!.setupTextSizes(this, viewBinding)
        // getBoolean returns false when the key is missing, so a first run falls through and shows
        // the guide.
        if (SPUtils.getInstance().getBoolean(PrefKeys.guideShownKey())) {
            RouterHelper.router().route("/login/lauchActivity").navigation(this)
            finish()
        }
        viewBinding.experienceActivityGuide.setOnSingleClickListener {
            // The flag is written before navigating, so the next launch takes the early-exit
            // branch above.
            SPUtils.getInstance().put(PrefKeys.guideShownKey(), true)
            RouterHelper.router().route("/login/lauchActivity").navigation(this)
            finish()
        }
    }
}
