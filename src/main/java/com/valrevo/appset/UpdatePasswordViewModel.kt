/*
 * Checks the password-reset form and, once every check passes, sends the new password, username
 * and verification code through the injected model. The base class's launch receives a request
 * block and an error handler. The checks run in a fixed order: username, code, password length,
 * then match. The first failure shakes the failing field if it has one, shows a toast and returns
 * before any request is sent. A success code stores the password and finishes the activity. Any
 * other response, or a thrown error, is shown as a toast.
 */
package com.valrevo.appset

import android.app.Activity
import android.app.Application
import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.system.shakeView
import app.util.showToast
import app.util.showToastResource
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.appset.http.UpdatePasswordModel
import com.valrevo.databinding.ActivityUpdatePasswordBinding
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.mvvm.base.http.ApiException
import java.util.Timer
import javax.inject.Inject
import app.date.PrefKeys

class UpdatePasswordViewModel @Inject constructor(app: Application, model: UpdatePasswordModel) :
        BaseViewModel<UpdatePasswordModel>(app, model) {

    val app = app
    val model = model
    /**
     * The LiveData is only created the first time this property is read.
     */
    val timeValusString: MutableLiveData<String> by lazy { MutableLiveData() }
    var timer : Timer ?= null
    /**
     * Cancels the timer before the base class's teardown runs.
     */
    override fun onDestroy() {
        cancelTimer()
        super.onDestroy()
    }

    fun retrievePasswordClick(mActivity:Activity, password:Editable, password2:Editable, username: String, verify_code:Editable, bind: ActivityUpdatePasswordBinding) {
        if(TextUtils.isEmpty(username)){
            bind.currentUsernameActivityUpdatePassword.shakeView(bind.currentUsernameActivityUpdatePassword)
            mActivity.showToast(mActivity.getString(R.string.register_username_null))
            return
        }

        // Codes shorter than four characters are rejected, so "123" shakes the code field and
        // stops here.
        if(TextUtils.isEmpty(verify_code) || verify_code.length < 4){
            bind.securityCodeActivityUpdatePassword.shakeView(bind.securityCodeActivityUpdatePassword)
            mActivity.showToast(mActivity.getString(R.string.register_security_code_null))
            return
        }

        // At least six characters are needed, so "12345" fails here.
        if(TextUtils.isEmpty(password) || password.length < 6){
            bind.password1ActivityUpdatePassword.shakeView(bind.password1ActivityUpdatePassword)
            mActivity.showToast(mActivity.getString(R.string.login_regist_pwd_format_tip))
            return
        }

        // The two fields are compared by their text, and a mismatch only shows a toast, with no
        // field shaken.
        if(!password.toString().equals(password2.toString())){
            mActivity.showToast(mActivity.getString(R.string.register_password_different))
            return
        }

        launch(true, block = {
            val response = model.updatePassword(password.toString(),username.toString(),verify_code.toString())
            if(response != null){
                if (response.code == BaseResponse.SUCCESS_CODE) {
                    // The stored password is replaced only on the success code, before the screen
                    // closes.
                    SPUtils.getInstance().put(PrefKeys.USERPSW_key,password.toString())
                    mActivity.finish()
                } else {
                    mActivity.showToast(response.message.toString())
                }
            }
        },error = { throwable ->
            if (throwable is ApiException) {
                app.showToast(throwable.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }


    fun cancelTimer() {
        // With no timer set, the safe call does nothing.
        timer?.cancel()
    }
}
