/*
 * Hosts the message screen at router path /message/activity, inflating its layout through view
 * binding and using a generic BaseViewModel; it loads no data, and its only behaviour is the title
 * bar's back action.
 */
package com.valrevo.message

import com.valrevo.mvvm.base.BaseViewModel

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityMessageBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/message/activity")
class MessageActivity : Hilt_MessageActivity<BaseViewModel<*>, ActivityMessageBinding>() {

    override fun initView() {
        // A function reference is passed, so a tap on the back control calls finish() and ends the
        // screen.
        viewBinding.titleBar.setBackAction(::onBackClick)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun createBinding(): ActivityMessageBinding {
        return ActivityMessageBinding.inflate(layoutInflater)
    }
}
