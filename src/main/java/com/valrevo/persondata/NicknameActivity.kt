package com.valrevo.persondata

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityNicknameBinding
import com.valrevo.mvvm.base.BaseBindVmActivity
import dagger.hilt.android.AndroidEntryPoint
import app.util.AccountValidator
import util.KeyboardHelper
import util.setOnSingleClickListener
import util.showToast
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/login/nicknameActivity")
class NicknameActivity : BaseBindVmActivity<NicknameViewModel, ActivityNicknameBinding>() {

    override fun isOyvBuild() = false

    private var lastBackPressTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createViewBinding(): ActivityNicknameBinding = ActivityNicknameBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        vb.toolbar.setBackAction {
            finish()
        }
        // Tapping outside the input dismisses the keyboard.
        vb.contentLayout.setOnClickListener {
            KeyboardHelper.hideKeyboard(this@NicknameActivity)
        }

        vb.manCheck.visibility = View.GONE
        // Woman starts selected. The sex sent on Next is read back from which check mark is
        // visible, so these visibilities are the only record of the choice.
        vb.womanCheck.visibility = View.VISIBLE

        // 男性选择点击事件
        vb.manActivityNickname.setOnSingleClickListener {
            vb.manCheck.visibility = View.VISIBLE
            vb.womanCheck.visibility = View.GONE
        }

        // 女性选择点击事件
        vb.womanActivityNickname.setOnSingleClickListener {
            vb.manCheck.visibility = View.GONE
            vb.womanCheck.visibility = View.VISIBLE
        }

        // 下一步按钮点击事件
        vb.nextActivityNickname.setOnSingleClickListener {
            val nickname = vb.nicknameEdit.text
            if (TextUtils.isEmpty(nickname)) {
                this@NicknameActivity.showToast(getString(R.string.nickname_is_null))
            } else {
                // 检查昵称长度
                val length = AccountValidator.getCharLength(nickname.toString())
                // The limit of 16 is measured with AccountValidator's character length, not
                // String.length.
                if (length > 16) {
                    this@NicknameActivity.showToast(R.string.nickname_too_length)
                    return@setOnSingleClickListener
                }

                // 获取选中的性别
                val sex = if (vb.manCheck.visibility == View.VISIBLE) "man" else "woman"
                // Sends sex as "man" or "woman" together with the nickname. Birthday is not set
                // yet at this step.
                RouterHelper.getInstance().build("/login/birthdayActivity")
                    .withString("sex", sex)
                    .withString("nickname", nickname.toString())
                    .navigation(this@NicknameActivity)
            }

        }
    }

    /**
     * A second back press within 1000 ms finishes every activity. A slower press only stores the
     * time and shows a hint.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            super.onBackPressed()
            ActivityUtils.finishAllActivities()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            showToast(R.string.press_agagin_exit)
        }
    }
}
