/*
 * Collects user feedback: it prefills a contact field from the login session, shows a live
 * character count, lets the user toggle a log-upload checkbox and attach one image. Tapping the
 * image slot asks the view model to open the gallery with request code 1. onActivityResult matches
 * that code, turns the returned uri into a bitmap and passes it to compressImage. The cached JPEG
 * path that compressImage calls back with is then shown in the same slot.
 */
package com.valrevo.faq

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityCustomizeFeedbackBinding
import app.date.ActivityUtils2
import app.date.PrefKeys
import app.system.FilePathResolver
import app.usersession.UserSession
import app.util.KeyboardUtils
import app.util.loadUrlImage
import app.util.setOnSingleClickListener

@Route(path = "/user/customizeFeedbackActivity")
class CustomizeFeedbackActivity : Hilt_CustomizeFeedbackActivity<CustomizeFeedbackViewModel, ActivityCustomizeFeedbackBinding>() {

    /**
     * The base class uses this inflated binding as viewBinding.
     */
    override fun createBinding() = ActivityCustomizeFeedbackBinding.inflate(layoutInflater)

    /**
     * Requires a logged-in session, because getLoginResult() is force-unwrapped. Any stored area
     * code of exactly "86" sends the username to the phone field.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val code = SPUtils.getInstance().getString(PrefKeys.areaCodeKey())
        // Mainland China accounts log in by phone, others by e-mail
        if (code == "86") {
            viewBinding.phoneEdit.setText(UserSession.getLoginResult()!!.username)

        } else {
            viewBinding.emailEdit.setText(UserSession.getLoginResult()!!.username)
        }
    }

    override fun initView() {
        viewBinding.titleBar.setBackAction {
            finish()
        }

        // Tapping empty space or scrolling dismisses the soft keyboard so it does not cover the
        // form.
        viewBinding.feedbackContainer.setOnClickListener {
            KeyboardUtils.hideKeyboard(this@CustomizeFeedbackActivity)
        }

        viewBinding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            KeyboardUtils.hideKeyboard(this@CustomizeFeedbackActivity)
        }
        viewBinding.uploadLogActivityFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The count is the current text length over a fixed 300, so 42 typed characters show
            // "42/300"; nothing here stops input past 300.
            override fun afterTextChanged(s: Editable?) {
                val len = s?.length
                viewBinding.textCount.text = "$len/300"
            }
        })

        // The whole row acts as the checkbox's hit area, and each tap flips its current state.
        viewBinding.uploadLogLayout.setOnSingleClickListener {
            viewBinding.uploadLogCheckBox.isChecked = !viewBinding.uploadLogCheckBox.isChecked
        }
        viewBinding.feedbackPlusActivityFeedbackChild.setOnSingleClickListener {
            // Throws if the view model has not been injected yet.
            viewModel!!.openImagePicker(this@CustomizeFeedbackActivity)
        }
        viewBinding.submitActicityFeedback.setOnSingleClickListener {

        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 1 is the one openImagePicker passes to startActivityForResult; resultCode is not
        // checked, so a cancelled pick is only filtered out by the null data and uri checks.
        if (requestCode == 1) {
            val uri = data?.data
            if (data != null && uri != null) {
                // The resolved path only decides whether to go on; a pick whose path cannot be
                // resolved is dropped without any message.
                val realPath = FilePathResolver.getRealPath(this, uri)

                if (realPath == null) {
                    return
                }

                val bitmap = FilePathResolver.loadBitmap(uri, this)

                if (bitmap == null) {
                    return
                }

                // The lambda runs after the scaled JPEG has been written, with that file's path;
                // the long-press handler is installed only once an image exists.
                viewModel?.compressImage(bitmap) {
                    // Long press removes the picked image
                    viewBinding.feedbackPlusActivityFeedbackChild.setOnLongClickListener {
                        ActivityUtils2.resetFocus(this)
                        viewBinding.feedbackPlusActivityFeedbackChild.setImageResource(R.mipmap.feedback_add_img_icon)
                        true
                    }
                    viewBinding.feedbackPlusActivityFeedbackChild.loadUrlImage(it)
                }
            }
        }
        // The early returns above skip this call, while every other request code always reaches
        // it.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
