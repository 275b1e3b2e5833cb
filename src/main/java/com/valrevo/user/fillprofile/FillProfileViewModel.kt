/*
 * Keeps one FillProfile that the setters fill in, republishing it through profileLiveData after
 * every change. saveProfile checks that every field is filled in and then saves height, weight and
 * the rest of the profile through UserModel, in that order. It then copies the returned user info
 * into the model and reports the result through its callback.
 */
package com.valrevo.user.fillprofile

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.usersession.UserSession
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import com.valrevo.user.bean.FillProfile
import logging.Logger
import router.RouterHelper
import javax.inject.Inject

class FillProfileViewModel @Inject constructor(
    val app: Application,
    val model: UserModel,
) : DataViewModel(app, model) {

    val profile: FillProfile = FillProfile()

    val profileLiveData: MutableLiveData<FillProfile> = MutableLiveData<FillProfile>()

    init {
        // Unit starts at 0 and nothing here changes it, so every save passes 0 to setHeight,
        // setWeight and updateUserInfo.
        profile.unit = 0
        profileLiveData.postValue(profile)
    }

    fun setNickname(nickname: String) {
        profile.nickname = nickname
        // Each setter posts the same instance it mutated, so observers always receive that one
        // shared object.
        profileLiveData.postValue(profile)
    }

    fun setGender(gender: Int) {
        profile.gender = gender
        profileLiveData.postValue(profile)
    }

    fun setBirthday(value: String) {
        profile.birthday = value
        profileLiveData.postValue(profile)
    }

    fun setHeight(value: String) {
        profile.height = value
        profileLiveData.postValue(profile)
    }

    fun setWeight(value: String) {
        profile.weight = value
        profileLiveData.postValue(profile)
    }

    fun saveProfile(callback: (success: Boolean) -> Unit) {
        // Trimming only decides whether the nickname counts as filled in; the untrimmed value is
        // what gets sent. A failed check logs a message and returns without invoking callback.
        val nick = profile.nickname?.trim()
        if (nick.isNullOrEmpty()) {
            Logger.log("请输入昵称")
            return
        }
        if (profile.gender == null) {
            Logger.log("请选择性别")
            return
        }
        if (profile.birthday.isNullOrEmpty()) {
            Logger.log("请选择出生日期")
            return
        }
        if (profile.height.isNullOrEmpty()) {
            Logger.log("请选择身高")
            return
        }
        if (profile.weight.isNullOrEmpty()) {
            Logger.log("请选择体重")
            return
        }
        launch(true, {
            // The earlier checks guarantee these values are non-null, so the !! cannot throw here.
            model.setHeight(profile.unit, profile.height!!)
            model.setWeight(profile.unit, profile.weight!!)
            val result = UserSession.getLoginResult()
            // A missing login result or a goal of zero or below falls back to a default; for
            // example, steps_goal 0 becomes 8000 and calories -5 becomes 2000.
            var steps = result?.steps_goal ?: 0
            if (steps <= 0) {
                steps = 8000
            }
            var calories = result?.calories ?: 0
            if (calories <= 0) {
                calories = 2000
            }
            // Only 0 maps to "M"; any other value, such as 1, maps to "F".
            val gender = if (profile.gender == 0) "M" else "F"
            val response = model.updateUserInfo(
                profile.nickname,
                gender,
                profile.birthday,
                steps.toInt(),
                calories,
                profile.unit
            )
            model.copyUserInfo(response.data)
            callback.invoke(true)
        }) {
            // Every failure reports false first. An ApiException with an expired token also opens
            // the login route on a cleared task stack before its message is shown.
            callback.invoke(false)
            if (it is ApiException) {
                if (it.isTokenExpried) {
                    RouterHelper.getInstance()
                        .build("/login_regist/activity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation()
                }
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        }
    }
}
