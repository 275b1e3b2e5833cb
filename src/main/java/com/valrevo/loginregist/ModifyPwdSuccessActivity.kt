/*
 * Shows a password-change success screen that counts down from 5 on a main-looper Handler. When
 * the count ends it clicks the to-login button itself, which opens the login route as a new task
 * and finishes this screen. initView starts the countdown and onDestroy drops pending ticks.
 */
package com.valrevo.loginregist

import com.valrevo.mvvm.base.BaseActivity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.util.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityPwdModifySuccessBinding
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/modify_pwd_success/activity")
class ModifyPwdSuccessActivity :
    Hilt_ModifyPwdSuccessActivity<LoginRegistViewModel, ActivityPwdModifySuccessBinding>(), Handler.Callback {

    /**
     * The label runs from 5 down to 1, one step per second; the sixth tick, at 0, triggers the
     * login navigation.
     */
    private var countdown = 5
    private val countdownMessage = 4096
    private val handler = Handler(Looper.getMainLooper(), this)

    override fun handleMessage(msg: Message): Boolean {
        val what = msg.what
        if (what == countdownMessage) {
            if (countdown > 0) {
                viewBinding.countdownText.text =
                    String.format(getString(R.string.login_regist_jump_countdown),
                        countdown.toString())
                //下一秒发送消息
                countdown--
                handler.sendEmptyMessageDelayed(countdownMessage, 1000)
            } else {
                handler.removeMessages(countdownMessage)
                // performClick runs the same listener as a tap, so the timeout and a tap take one
                // path.
                viewBinding.btnToLogin.performClick()
            }
        }
        return false
    }

    /**
     * This screen has no routed fields, so there is nothing to inject.
     */
    override fun injectRouter() {
    }

    override fun createBinding(): ActivityPwdModifySuccessBinding {
        return ActivityPwdModifySuccessBinding.inflate(layoutInflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initView() {
        viewBinding.ibBack.setOnSingleClickListener { finish() }
        viewBinding.btnToLogin.setOnSingleClickListener {
            // CLEAR_TASK together with NEW_TASK empties the existing task, so pressing back from
            // login cannot return here.
            RouterHelper.getRouter().build("/login_regist/activity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK).navigation(this)
            finish()
        }
        handler.sendEmptyMessage(countdownMessage)
    }

    override fun onDestroy() {
        handler.removeMessages(countdownMessage)
        super.onDestroy()
    }
}
