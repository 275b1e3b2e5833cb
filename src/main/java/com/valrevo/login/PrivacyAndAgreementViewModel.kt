/*
 * Fetches the user agreement or privacy policy address through PrivacyAndAgreementModel and opens
 * it on the "/web/activity" route with a matching title. Both public methods follow the same flow.
 * They check the network, launch a request with loading shown, navigate when the returned data is
 * non-empty and otherwise toast. The error handler toasts the ApiException message or a generic
 * network error text. The class keeps no state of its own beyond the injected app and model.
 */
package com.valrevo.login

import android.app.Application
import app.util.showToast
import app.util.showToastResource
import com.blankj.utilcode.util.NetworkUtils
import com.renrolin.aqfit.R
import com.valrevo.login.http.PrivacyAndAgreementModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject
import router.RouterHelper

/**
 * 隐私政策和用户协议的公共 ViewModel
 */
class PrivacyAndAgreementViewModel @Inject constructor(
    val app: Application,
    var model: PrivacyAndAgreementModel
) : DataViewModel(app, model) {

    /**
     * 显示用户协议
     */
    fun showAgreement() {
        // 检查网络
        if (!NetworkUtils.isConnected()) {
            app.showToastResource(R.string.please_check_network_connection
            )
            // Returns before launch, so offline taps show no loading and never call the model.
            return
        }

        launch(
            showLoading = true,
            block = {
                val response = model.getAgreement()
                if (response.data.isNullOrEmpty().not()) {
                    // The title reuses agreement_back, the same string RegisterActivity looks for
                    // in its agreement sentence; response.data is known non-empty here.
                    RouterHelper.getRouter().build("/web/activity")
                        .withString("web_title", app.getString(R.string.agreement_back))
                        .withString("web_url", response.data)
                        .navigation(app)
                } else {
                    // Null or empty data is handled inside block, so it reaches this toast rather
                    // than the error handler.
                    app.showToast("invalid data")
                }
            },
            error = {
                if (it is ApiException) {
                    // An ApiException without a message falls back to the generic network error
                    // text; any other exception always gets that generic text.
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToastResource(R.string.toast_network_error
                    )
                }
            }
        )
    }

    /**
     * 显示隐私政策
     */
    fun showPrivacyPolicy() {
        // 检查网络
        if (!NetworkUtils.isConnected()) {
            app.showToastResource(R.string.please_check_network_connection
            )
            return
        }

        // Same flow as showAgreement, differing only in the model call and the privary_back title.
        launch(
            showLoading = true,
            block = {
                val response = model.getPrivacyPolicy()
                if (response.data.isNullOrEmpty().not()) {
                    RouterHelper.getRouter().build("/web/activity")
                        .withString("web_title", app.getString(R.string.privary_back))
                        .withString("web_url", response.data)
                        .navigation(app)
                } else {
                    app.showToast("invalid data")
                }
            },
            error = {
                if (it is ApiException) {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToastResource(R.string.toast_network_error
                    )
                }
            }
        )
    }
}
