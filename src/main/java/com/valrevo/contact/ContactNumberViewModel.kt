/*
 * Runs a contact-number update with a loading indicator. On success it writes the new numbers into
 * the cached login result and then hands them to the caller's callback. Errors are shown as a
 * toast: the server message when an ApiException carries one, otherwise a generic network error.
 */
package com.valrevo.contact

import android.app.Application
import android.text.TextUtils
import app.usersession.UserSession
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject

class ContactNumberViewModel @Inject constructor(
    val app: Application,
    val model: ContactNumberModel
) : BaseViewModel<ContactNumberModel>(app, model) {

    fun updateUserInfo(userId: Long, phoneNumber: String?, fixedTelNumber: String?,callback: (phone:String?,fixedTelNumber:String?)->Unit) {
        launch(showLoading = true, block = {
            val res = model.updateUserInfo(userId, phoneNumber, fixedTelNumber)
            if (res.isSuccess()) {
                // The session copy is patched only when a login result exists. A null or empty
                // number leaves its stored value untouched, so the field not being edited keeps
                // its old value.
                UserSession.getLoginResult()?.let {
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        it.phone = phoneNumber
                    }
                    if (!TextUtils.isEmpty(fixedTelNumber)) {
                        it.fixedPhone = fixedTelNumber
                    }
                }

                // The callback runs only when the response reports success.
                callback.invoke(phoneNumber,fixedTelNumber)
            }
        }, error = { ex ->
            //此处处理 HTTP 通用错误码
            when (ex) {
                is ApiException -> app.showToast(ex.message?: app.getString(R.string.toast_network_error),)
                else -> app.showToastResource(R.string.toast_network_error,)
            }
        })
    }

}
