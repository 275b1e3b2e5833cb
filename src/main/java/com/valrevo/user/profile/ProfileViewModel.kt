/*
 * Applies the user's profile edits (nickname, birthday, gender, height, weight) through UserModel.
 * Each edit either updates the model locally or, when model.isPersonalInfoCloudOn is true, calls
 * the server and copies the returned data into the model. Each edit runs in DataViewModel.launch
 * with a shared error handler that shows an ApiException's message, or a network-error string when
 * that message is null or the error is of another type. After a successful edit, every setter
 * except the nickname one pushes the profile to the device if DeviceStateModel reports a
 * connection.
 */
package com.valrevo.user.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject

class ProfileViewModel @Inject constructor(
    val app: Application,
    val model: UserModel,
    private val deviceStateModel: DeviceStateModel
) : DataViewModel(app, model) {
    fun getLoginResult(): MutableLiveData<LoginResultDataEnty?> = model.loginResultLiveData

    /**
     * Unlike the other setters, a nickname change is never followed by setProfile, so the device
     * is not told about it.
     */
    fun setNickname(nickname: String) {
        launch(true, {
            // With cloud storage off, only the local model changes; otherwise the server's
            // response data replaces the model's user info through copyUserInfo.
            if (model.isPersonalInfoCloudOn.not()) {
                model.updateNickname(nickname)
            } else {
                val response = model.setNickname(nickname)
                model.copyUserInfo(response.data)
            }
        }, { e ->
            if (e is ApiException) app.showToast(e.message ?: app.getString(R.string.toast_network_error)) else app.showToastResource(
                R.string.toast_network_error
            )
        })
    }

    fun setBirthday(value: String) {
        launch(true, {
            if (model.isPersonalInfoCloudOn.not()) {
                model.updateBirthday(value)
            } else {
                val response = model.setBirthday(value)
                model.copyUserInfo(response.data)
            }
            // The device sync runs after the model update, so the profile it sends already holds
            // the new birthday; if the update throws, control goes to the error handler and the
            // sync is skipped.
            if (deviceStateModel.isConnected) {
                setProfile()
            }
        }, { e ->
            if (e is ApiException) app.showToast(e.message ?: app.getString(R.string.toast_network_error)) else app.showToastResource(
                R.string.toast_network_error
            )
        })
    }

    fun setGender(value: Int) {
        launch(true, {
            if (model.isPersonalInfoCloudOn.not()) {
                model.updateGender(value)
            } else {
                val response = model.setGender(value)
                model.copyUserInfo(response.data)
            }
            if (deviceStateModel.isConnected) {
                setProfile()
            }
        }, { e ->
            if (e is ApiException) app.showToast(e.message ?: app.getString(R.string.toast_network_error)) else app.showToastResource(
                R.string.toast_network_error
            )
        })
    }

    /**
     * The unit code and the raw string value pass through unchanged; any parsing or unit
     * conversion happens in UserModel.
     */
    fun setHeight(unit: Int, value: String) {
        launch(true, {
            if (model.isPersonalInfoCloudOn.not()) {
                model.updateHeight(unit, value)
            } else {
                val response = model.setHeight(unit, value)
                model.copyUserInfo(response.data)
            }
            if (deviceStateModel.isConnected) {
                setProfile()
            }
        }, { e ->
            if (e is ApiException) app.showToast(e.message ?: app.getString(R.string.toast_network_error)) else app.showToastResource(
                R.string.toast_network_error
            )
        })
    }

    fun setWeight(unit: Int, value: String) {
        launch(true, {
            if (model.isPersonalInfoCloudOn.not()) {
                model.updateWeight(unit, value)
            } else {
                val response = model.setWeight(unit, value)
                model.copyUserInfo(response.data)
            }
            if (deviceStateModel.isConnected) {
                setProfile()
            }
        }, { e ->
            if (e is ApiException) app.showToast(e.message ?: app.getString(R.string.toast_network_error)) else app.showToastResource(
                R.string.toast_network_error
            )
        })
    }

    /**
     * Only failure is reported: a false callback shows toast_set_error, and success stays silent.
     * Callers check the connection state before calling this.
     */
    fun setProfile() {
        DeviceManager.getInstance(app).sendUserProfile { isSuccess ->
            if (!isSuccess) {
                app.showToastResource(R.string.toast_set_error)
            }
        }
    }
}
