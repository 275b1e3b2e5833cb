package com.valrevo.bind.permission.keepaliveguide

import com.valrevo.mvvm.base.BaseActivity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.bind.permission.bean.KeepAliveGuide
import com.valrevo.databinding.ActivityBindKeepAliveGuideBinding
import com.valrevo.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/keep_alive_guide/activity")
class KeepAliveGuideActivity : Hilt_KeepAliveGuideActivity<KeepAliveGuideViewModel, ActivityBindKeepAliveGuideBinding>() {

    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    override fun createBinding(): ActivityBindKeepAliveGuideBinding {
        return ActivityBindKeepAliveGuideBinding.inflate(layoutInflater)
    }

    /**
     * If MainActivity is no longer in the stack, closing this screen opens main with from_bind set
     * to true, so the user is not left without a home screen. When the web guide was opened, it
     * does that itself once it closes.
     */
    override fun onDestroy() {
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
            && !ActivityUtils.isActivityExistsInStack(KeepAliveGuideWebActivity::class.java)) {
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

    override fun initData(savedInstanceState: Bundle?) {
        // A null viewModel yields an empty list rather than a crash.
        adapter.items = viewModel?.getGuides() ?: mutableListOf()
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        // The item type must be registered before the adapter is attached and items are shown.
        // Otherwise MultiTypeAdapter has no binder for KeepAliveGuide.
        adapter.register(KeepAliveGuide::class.java, KeepAliveItemViewBinder())
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.tvSetupNow.setOnSingleClickListener {
            // On success the view model opens the web guide and finishes this activity; onDestroy
            // above then leaves opening main to the web guide.
            viewModel?.androidBackgroundProtect(this@KeepAliveGuideActivity)
        }
    }

}
