/*
 * Asks for a nickname and a sex, checks the nickname, and routes to "/login/birthdayActivity" with
 * sex and nickname extras. Sex is held only as the visibility of the two check marks. The man and
 * woman buttons each show one mark and hide the other, and the next button reads manCheck back.
 * The back key needs two presses within one second before all activities are finished.
 */
package com.valrevo.persondata

import app.util.showToastResource
import com.valrevo.mvvm.base.BaseActivity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityNicknameBinding
import dagger.hilt.android.AndroidEntryPoint
import app.util.AccountValidator
import app.util.KeyboardUtils as KeyboardHelper
import app.util.setOnSingleClickListener
import app.util.showToast
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/login/nicknameActivity")
class NicknameActivity : Hilt_NicknameActivity<NicknameViewModel, ActivityNicknameBinding>() {

    override fun isBrandVariant() = false

    /**
     * Time of the last back press that showed the exit toast; the starting value of 0 makes the
     * first press always fall outside the one-second window.
     */
    private var lastBackPressTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(): ActivityNicknameBinding = ActivityNicknameBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
        viewBinding.contentLayout.setOnClickListener {
            KeyboardHelper.hideKeyboard(this@NicknameActivity)
        }

        // Woman is preselected: with manCheck gone, the next button sends "woman" until the man
        // button is tapped.
        viewBinding.manCheck.visibility = View.GONE
        viewBinding.womanCheck.visibility = View.VISIBLE

        // 男性选择点击事件
        viewBinding.manActivityNickname.setOnSingleClickListener {
            viewBinding.manCheck.visibility = View.VISIBLE
            viewBinding.womanCheck.visibility = View.GONE
        }

        // 女性选择点击事件
        viewBinding.womanActivityNickname.setOnSingleClickListener {
            viewBinding.manCheck.visibility = View.GONE
            viewBinding.womanCheck.visibility = View.VISIBLE
        }

        // 下一步按钮点击事件
        viewBinding.nextActivityNickname.setOnSingleClickListener {
            val nickname = viewBinding.nicknameEdit.text
            // TextUtils.isEmpty rejects an empty field, but text made only of spaces passes this
            // check.
            if (TextUtils.isEmpty(nickname)) {
                this@NicknameActivity.showToast(getString(R.string.nickname_is_null))
            } else {
                // 检查昵称长度
                val length = AccountValidator.getCharLength(nickname.toString())
                // A length of exactly 16 passes; 17 or more shows the toast and returns before
                // routing.
                if (length > 16) {
                    this@NicknameActivity.showToastResource(R.string.nickname_too_length)
                    return@setOnSingleClickListener
                }

                // 获取选中的性别
                val sex = if (viewBinding.manCheck.visibility == View.VISIBLE) "man" else "woman"
                RouterHelper.getInstance().build("/login/birthdayActivity")
                    .withString("sex", sex)
                    .withString("nickname", nickname.toString())
                    .navigation(this@NicknameActivity)
            }

        }
    }

    override fun onBackPressed() {
        // Example: a press at t shows the toast and stores t; another press at t + 800 ms exits,
        // while one at t + 1200 ms only restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            super.onBackPressed()
            // Runs after the default back handling, so every activity in the stack is closed, not
            // only this one.
            ActivityUtils.finishAllActivities()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            showToastResource(R.string.press_agagin_exit)
        }
    }
}
