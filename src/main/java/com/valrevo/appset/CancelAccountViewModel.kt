/*
 * Validates the account id and verification code from the cancel-account screen, then sends them
 * to the model's cancelAccount call inside launch with a loading indicator. A success code
 * disconnects the device through DeviceManager, logs the session out and opens the login route in
 * a cleared task. A failure code, or a thrown error, only shows a toast. The timer field is
 * cancelled when the view model is destroyed.
 */
package com.valrevo.appset

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.system.shakeView
import app.usersession.UserSession
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.appset.http.CancleAccountModel
import com.valrevo.databinding.ActivityCancelAccountBinding
import com.valrevo.device.DeviceModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.mvvm.base.http.ApiException
import java.util.Timer
import javax.inject.Inject
import router.RouterHelper

class CancelAccountViewModel  @Inject constructor(
    val app: Application,
    val model: CancleAccountModel,
    deviceModel: DeviceModel
) : BaseViewModel<CancleAccountModel>(app, model) {

    private val timeValusString: MutableLiveData<String> by lazy { MutableLiveData() }

    var timer: Timer? = null

    /**
     * The timer is cancelled before the base class tears down.
     */
    override fun onDestroy() {
        cancelTimer()
        super.onDestroy()
    }

    fun cancellationAccount(
        mActivity: Activity,
        userId: String,
        verifyCode: Editable,
        bind: ActivityCancelAccountBinding
    ) {
        // The account is checked before the code, so an empty account shakes only the account
        // field, even if the code is also invalid.
        if (TextUtils.isEmpty(userId)) {
            mActivity.showToast(mActivity.getString(R.string.register_username_null))
            bind.currentUsernameActivityCancelAccount.shakeView(bind.currentUsernameActivityCancelAccount)
        } else if (TextUtils.isEmpty(verifyCode) || verifyCode.count() < 4) {
            // This branch runs for a code shorter than four characters, for example "123", before
            // any request is made.
            bind.securityCodeActivityRegister.shakeView(bind.securityCodeActivityRegister)
            mActivity.showToast(mActivity.getString(R.string.register_activity_security_code))
        } else {
            // The first lambda makes the request. The second lambda gets the failure and shows a
            // toast for it.
            launch(showLoading = true, {

                val params = HashMap<String, Any>()
                val vCode = verifyCode.toString()
                // The userId string is sent as an Int, so it must be a decimal number; for example
                // "42" is sent as 42.
                params["userId"] = userId.toInt()
                params["verifyCode"] = vCode
                val result = model.cancelAccount(params)
                if (result.code == BaseResponse.SUCCESS_CODE) {
                    mActivity.showToast(result.message.toString())
                    // Device links are dropped before the session is cleared.
                    DeviceManager.getInstance(app).disconnect()
                    DeviceManager.getInstance(app).disconnectDevice(null)
                    UserSession.logout()
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot
                    // return to screens of the cancelled account.
                    RouterHelper.getInstance().build("/login_regist/activity").withFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    ).navigation()
                } else {
                    mActivity.showToast(result.message.toString())
                }

            }, {
                if (it is ApiException) {
                    // An ApiException shows its own message, and falls back to the network-error
                    // text when that message is null.
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToastResource(R.string.toast_network_error)
                }
            })
        }
    }

    /**
     * 退出时取消计时器
     */
    fun cancelTimer() {

        // Safe call: it does nothing when no timer is set.
        timer?.cancel()

    }

}
