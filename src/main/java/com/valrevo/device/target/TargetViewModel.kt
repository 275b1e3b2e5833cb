/*
 * Saves a user's profile and daily step and calorie targets through the user, target and device
 * configuration models, and reports the outcome to a caller callback. Each method runs its steps
 * in one launch block paired with an error lambda. The block invokes the callback with true or the
 * device result, and the lambda invokes it with false and then shows a toast. A token-expired
 * ApiException also opens the login route first.
 */
package com.valrevo.device.target

import android.app.Application
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceConfigModel
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import app.util.showToast as toast
import app.util.showToastResource as toastRes
import router.RouterHelper as Router
import app.chart.DeviceUtils
import javax.inject.Inject

class TargetViewModel @Inject constructor(
    val app: Application,
    val model: TargetModel,
    deviceModel: DeviceModel,
    val userModel: UserModel,
    val stateModel: DeviceStateModel,
    val deviceConfigModel: DeviceConfigModel
) : DataViewModel(app, model) {

    fun saveUserInfo(
        nickname: String,
        gender: String,
        birthday: String,
        height: String,
        heightUnit: Boolean,
        weight: String,
        weightUnit: Boolean,
        step: Int,
        calorie: Int,
        callback: (isSuccess: Boolean) -> Unit
    ) {
        launch(true, {
            // A true unit flag is sent as 0 and false as 1, for height and weight alike.
            userModel.setHeight(if (heightUnit) 0 else 1, height)
            userModel.setWeight(if (weightUnit) 0 else 1, weight)
            val unit: Int
            if (heightUnit != weightUnit)
                // Both branches reduce to the weight flag: heightUnit true with weightUnit false
                // gives DeviceUtils.getUnitValue(), and both true gives 0.
                unit = if (weightUnit) 0 else DeviceUtils.getUnitValue()
            else
                unit = if (heightUnit) 0 else DeviceUtils.getUnitValue()
            val response = userModel.updateUserInfo(nickname, gender, birthday, step, calorie, unit)
            userModel.copyUserInfo(response.data)
            // Reached only after the update returns and its data is copied into the user model.
            callback.invoke(true)
        }) { e ->
            callback.invoke(false)
            if (e is ApiException) {
                if (e.isTokenExpried()) {
                    // Session expired: reopen login as a new, cleared task
                    Router.getInstance().build("/login_regist/activity").withFlags(268468224).navigation()
                }
                app.toast(e.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.toastRes(R.string.toast_network_error)
            }
        }
    }

    fun setTarget(step: Int, calorie: Int, callback: (Boolean) -> Unit) {
        launch(true, {
            val userId = userModel.getUserId()
            // The cloud write is skipped when syncing is off, but the local step and calorie
            // update below still runs.
            if (userModel.isSettingInfoCloudOn) {//云端同步
                model.setTarget(userId, step, calorie)
            }
            userModel.updateStepsAndCalories(step, calorie)

            // Offline, the local save counts as success; when connected, the callback carries the
            // device's own result.
            if (stateModel.isConnected) {
                val result = deviceConfigModel.setTarget(step, calorie)
                callback.invoke(result)
            } else {
                callback.invoke(true)
            }
        }) { e ->
            callback.invoke(false)
            if (e is ApiException) {
                if (e.isTokenExpried()) {
                    // Session expired: reopen login as a new, cleared task
                    Router.getInstance().build("/login_regist/activity").withFlags(268468224).navigation()
                }
                // Falls back to the generic network-error text when the exception has no message.
                app.toast(e.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.toastRes(R.string.toast_network_error)
            }
        }
    }
}
