/*
 * Lets the user edit the nickname passed in the "nickname" extra and, on Done, returns the new
 * value with RESULT_OK under that same key. An empty value, one with invalid characters or one
 * longer than 16 by AccountValidator.getLength is rejected with a toast, and the screen stays
 * open.
 */
package com.valrevo.user.profile

import com.valrevo.mvvm.base.BaseActivity

import android.content.Intent
import android.os.Bundle
import app.util.KeyboardUtils
import app.util.AccountValidator
import app.util.setOnSingleClickListener
import app.util.showToastResource
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityUserEditNicknameBinding
import dagger.hilt.android.AndroidEntryPoint
import text.hasInvalidChars

@AndroidEntryPoint
@Route(path = "/user/edit/nickname/activity")
class EditNicknameActivity : Hilt_EditNicknameActivity<EditNicknameViewModel, ActivityUserEditNicknameBinding>() {

    override fun createBinding(): ActivityUserEditNicknameBinding = ActivityUserEditNicknameBinding.inflate(layoutInflater)
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData(savedInstanceState: Bundle?) {
        
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
        viewBinding.toolbar.setToolbarTitle(R.string.user_nickname)
        val nickname = intent.getStringExtra("nickname")
        if (!nickname.isNullOrEmpty()) {
            viewBinding.nicknameInput.setText(nickname)
            // Moves the cursor past the prefilled text so typing continues at its end.
            viewBinding.nicknameInput.setSelection(nickname.length)
        }
        viewBinding.tvDone.setOnSingleClickListener {
            val input = viewBinding.nicknameInput.text.toString()
            if (input.isEmpty() || input.hasInvalidChars()) {
                showToastResource(R.string.nickname_activity_hint)
                return@setOnSingleClickListener
            }
            // This check runs before the length check, so an unchanged name closes the screen even
            // if it is over 16. For example, extra "abc" and input "abc" finish without setResult
            // being called.
            if (input == nickname) {
                finish()
                return@setOnSingleClickListener
            }
            if (AccountValidator.getLength(input) > 16) {
                showToastResource(R.string.nickname_too_length)
                return@setOnSingleClickListener
            }
            // The value is returned exactly as typed, with no trimming, because only emptiness and
            // invalid characters were checked.
            setResult(RESULT_OK, Intent().putExtra("nickname", input))
            finish()
        }
        // Tapping the area around the input hides the soft keyboard.
        viewBinding.contentLayout.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
        }
    }
}
