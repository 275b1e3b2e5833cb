/*
 * Runs the third-party account linking on the account settings screen: it binds a provider to the
 * signed-in user, unbinds one, and reloads which providers are bound so the screen's provider
 * icons can be redrawn. Each request runs in a coroutine started by the base class's launch.
 * Binding takes two requests: loginAutoToken sends the provider's auth token, and when the server
 * answers is_binding 1 it passes the returned source and uuid, with the user id, to
 * userBindingThirdParty. Each path that changes a binding ends by calling
 * getThirdPartyBindingInfo, which repaints the icons and refills the cached provider list.
 * Unbinding looks up provider ids in that cache, so it finds a provider only after the binding
 * info has been loaded at least once.
 */
package com.valrevo.appset

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.date.PrefKeys
import app.usersession.UserSession
import app.util.showToast
import app.util.showToastResource
import com.blankj.utilcode.util.SPUtils
import com.google.gson.internal.LinkedTreeMap
import com.renrolin.aqfit.R
import com.valrevo.appset.enty.ThirdEnty
import com.valrevo.appset.http.AccountSettingModel
import com.valrevo.databinding.ActivityAccountSetBinding
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.mvvm.base.http.ApiException
import org.json.JSONObject
import java.util.Locale
import javax.inject.Inject

/**
 * Built by injection from the application, used for toasts and string lookups, and from the model
 * that issues the network calls.
 */
class AccountSettingsViewModel @Inject constructor(
    val app: Application,
    val model: AccountSettingModel,
) : BaseViewModel<AccountSettingModel>(app, model) {

    //facebook 是否绑定
    val isSuccessFacebookBing: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    //line 是否绑定
    val isSuccessLineBing: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val isSuccessGoogleBing: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Holds the last non-empty provider list returned by getThirdPartyBindingInfo.
     * thirdPartyUnbundling searches it to turn a source name into the id that the unbind request
     * needs. The list is replaced only when a reload returns entries, so an empty reply leaves the
     * older entries in place.
     */
    private var thirdPartyList = mutableListOf<ThirdEnty>()

    /**
     * 三方登录授权
     */
    fun loginAutoToken(
        mActivity: Activity,
        source: String,
        authToken: Map<String, Any>,
        viewBinding: ActivityAccountSetBinding,
    ) {
        launch {
            // The area code sent with the bind request is read from preferences and falls back to
            // the given default when none is stored.
            val areCode = SPUtils.getInstance().getString(PrefKeys.CURRENT_AREA_CODE, "1")
            val response = model.bindAccount(authToken, source, areCode)
            if (response.code == BaseResponse.SUCCESS_CODE) {
                // The unchecked cast expects the response body to have been parsed by Gson into a
                // map. Wrapping it in JSONObject gives typed getters for the fields read below.
                val result = response.data as LinkedTreeMap<String, *>
                val jsonObject = JSONObject(result)
                if (jsonObject.has("is_binding")) {
                    // Value 0 shows the account_set_is_binding message and stops there. Value 1
                    // continues to the linking request. Any other value, or a missing field, shows
                    // a generic toast.
                    when (jsonObject.getInt("is_binding")) {
                        0 -> {
                            mActivity.showToastResource(R.string.account_set_is_binding)
                        }

                        1 -> {
                            val isBinding = jsonObject.getInt("is_binding")
                            // This local shadows the source parameter, so the server's value is
                            // the one put into the map and passed on, not the caller's.
                            val source = jsonObject.getString("source")
                            val uuid = jsonObject.getString("uuid")
                            val paramsMap: MutableMap<String, Any> = HashMap()
                            paramsMap["source"] = source
                            paramsMap["userId"] = UserSession.getUserId().toString()
                            paramsMap["uuid"] = uuid
                            userBindingThirdParty(mActivity, paramsMap, source, viewBinding)
                        }

                        else -> {
                            mActivity.showToast("data exception")
                        }
                    }
                } else {
                    mActivity.showToast("data exception")
                }
            } else {
                // A non-success code only shows the server message; this path does no reload.
                mActivity.showToast(response.message.toString())
            }

        }
    }

    /**
     * 解绑 第三方
     */
    fun thirdPartyUnbundling(
        mActivity: Activity,
        source: String,
        viewBinding: ActivityAccountSetBinding,
    ) {
        // Errors only produce a toast here. Unlike userBindingThirdParty, a failure does not
        // reload the icons.
        launch(true, error = {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        }, block = {
            var thirdPartyId = thirdPartyList.firstOrNull { thirdEnty ->
                thirdEnty.appName.lowercase(Locale.getDefault()).contains(source.lowercase(Locale.getDefault()))
            }?.let {
                it.id
            } ?: -1
            if (thirdPartyId != -1) {
                val paramsMap: MutableMap<String, Any> = HashMap()
                paramsMap["thirdPartyId"] = thirdPartyId
                model.unbindThirdParty(paramsMap)
                // Reloading after the unbind brings the icons and the cache in line with the
                // server state.
                getThirdPartyBindingInfo(mActivity, UserSession.getUserId().toString(), viewBinding)
            }
        })
    }

    /**
     * 第三方绑定 (调用绑定接口 获取第三方的账号id 然后调用修改用户信息的接口 最后通过获取第三账号绑定的信息去更新ui)
     */
    fun userBindingThirdParty(
        mActivity: Activity,
        authToken: Map<String, Any>,
        source: String,
        viewBinding: ActivityAccountSetBinding,
    ) {
        // On error a toast is shown and the binding info is reloaded.
        launch(true, error = {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
            getThirdPartyBindingInfo(mActivity, UserSession.getUserId().toString(), viewBinding)
        }, block = {
            model.bindThirdParty(authToken)
            getThirdPartyBindingInfo(mActivity, UserSession.getUserId().toString(), viewBinding)
        }
        )
    }


    /**
     * 获取第三方绑定的信息
     */
    fun getThirdPartyBindingInfo(
        mActivity: Activity,
        userId: String,
        viewBinding: ActivityAccountSetBinding,
    ) {
        // Errors only produce a toast. The icons keep their previous images, because they are
        // reset only after a successful reply.
        launch(true, error = {
            if (it is ApiException) {
                app.showToast(it.message?:app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        }, block = {
            val response = model.getThirdPartyList(userId)
            if (response.isSuccess()) {
                val data = response.data
                // All six providers start as not bound, which is what an empty or null list leaves.
                viewBinding.facebookIcon.setImageResource(R.mipmap.account_set_close)
                viewBinding.lineIcon.setImageResource(R.mipmap.account_set_close)
                viewBinding.wechatIcon.setImageResource(R.mipmap.account_set_close)
                viewBinding.qqIcon.setImageResource(R.mipmap.account_set_close)
                viewBinding.weiboIcon.setImageResource(R.mipmap.account_set_close)
                viewBinding.googleIcon.setImageResource(R.mipmap.account_set_close)
                if (data?.isNotEmpty() == true) {
                    thirdPartyList.clear()
                    thirdPartyList.addAll(data)
                    for (index in data) {
                        val thirdParty: String = index.appName
                        // First matching branch wins, so an app name containing several keys sets
                        // only one icon. Only "open" images are set here; icons for providers
                        // missing from a non-empty list stay closed.
                        when {
                            thirdParty.lowercase(Locale.getDefault()).contains("weixin") -> {
                                viewBinding.wechatIcon.setImageResource(R.mipmap.account_set_open)
                            }

                            // The qq check comes before weibo, so an app name holding both, such
                            // as "qq-weibo", opens only the qq icon.
                            thirdParty.lowercase(Locale.getDefault())
                                .contains("qq") -> {
                                viewBinding.qqIcon.setImageResource(R.mipmap.account_set_open)
                            }

                            thirdParty.lowercase(Locale.getDefault())
                                .contains("weibo") -> {
                                viewBinding.weiboIcon.setImageResource(R.mipmap.account_set_open)
                            }

                            thirdParty.lowercase(Locale.getDefault())
                                .contains("facebook") -> {
                                viewBinding.facebookIcon.setImageResource(R.mipmap.account_set_open)
                            }

                            // Any app name that contains "line", such as "online", opens this icon
                            // when no earlier key has matched.
                            thirdParty.lowercase(Locale.getDefault()).contains("line") -> {
                                viewBinding.lineIcon.setImageResource(R.mipmap.account_set_open)
                            }

                            thirdParty.lowercase(Locale.getDefault()).contains("google") -> {
                                viewBinding.googleIcon.setImageResource(R.mipmap.account_set_open)
                            }
                        }

                    }
                }
            } else {
                // A non-success reply shows its message, or the network error text when the
                // message is null, and leaves both the icons and the cache unchanged.
                app.showToast(response.message?:app.getString(R.string.toast_network_error))
            }
        }
        )
    }
}
