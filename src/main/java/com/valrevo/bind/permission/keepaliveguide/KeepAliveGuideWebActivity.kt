/*
 * Shows the keep-alive guide in the shared web screen layout. When it is destroyed without
 * MainActivity in the back stack, it opens main with from_bind set to true, so the user has a home
 * screen to return to.
 */
package com.valrevo.bind.permission.keepaliveguide

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityWebBinding
import com.valrevo.main.MainActivity
import com.valrevo.mvvm.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper
import com.valrevo.web.CommonWebActivity

@AndroidEntryPoint
@Route(path = "/keep_alive_guide_web/activity")
class KeepAliveGuideWebActivity : Hilt_KeepAliveGuideWebActivity<BaseViewModel<*>, ActivityWebBinding>(R.layout.activity_web) {

    override fun onDestroy() {
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            navigateToMain()
        }
        super.onDestroy()
    }

    private fun navigateToMain() {
        RouterHelper.getInstance()
            .build("/main/activity")
            .withBoolean("from_bind", true)
            .navigation(this)
        finish()
    }

}
