/*
 * Screen that shows a toolbar with a fixed title and navigation icon and installs it as the
 * activity's action bar. Its view model adds no logic of its own.
 */
package com.valrevo.frame.toobar

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityToolbarBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/toolbar/activity")
class ToolbarActivity : Hilt_ToolbarActivity<ToolbarViewModel, ActivityToolbarBinding>() {
    override fun createBinding(): ActivityToolbarBinding {
        return ActivityToolbarBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbar.title = "HD TEST"
        viewBinding.toolbar.setNavigationIcon(R.drawable.ic_launcher_background)
        // The title and icon are set on the toolbar before it becomes the action bar.
        setSupportActionBar(viewBinding.toolbar)
    }

    override fun initData(bundle: Bundle?) {
    }
}
