/*
 * Supplies the keep-alive guide screen with its fixed list of items and, on request, fetches a
 * guide URL and opens the web guide with it. androidBackgroundProtect checks connectivity, runs
 * the fetch through launch with a loading indicator, then navigates and finishes the caller or
 * shows a toast.
 */
package com.valrevo.bind.permission.keepaliveguide

import android.app.Activity
import android.app.Application
import android.os.Build
import app.util.showToast
import app.util.showToastResource
import com.blankj.utilcode.util.NetworkUtils
import com.renrolin.aqfit.R
import com.valrevo.bind.permission.bean.KeepAliveGuide
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import java.util.Locale
import javax.inject.Inject
import router.RouterHelper

class KeepAliveGuideViewModel @Inject constructor(private val app: Application, private val model: KeepAliveModel) :
    DataViewModel(app, model) {

    fun getApp() = app

    fun getModel() = model

    /**
     * Builds a new list on each call, holding five entries in a fixed order, each pairing an image
     * resource with its description text.
     */
    fun getGuides(): MutableList<KeepAliveGuide> {
        val guides: MutableList<KeepAliveGuide> = mutableListOf()
        guides.add(KeepAliveGuide(R.mipmap.keep_alive_guide_notificatons, R.string.keep_alive_guide_notificatons))
        guides.add(KeepAliveGuide(R.mipmap.keep_alive_guide_call, R.string.keep_alive_guide_call))
        guides.add(KeepAliveGuide(R.mipmap.keep_alive_guide_sms, R.string.keep_alive_guide_sms))
        guides.add(KeepAliveGuide(R.mipmap.keep_alive_guide_data, R.string.keep_alive_guide_data))
        guides.add(KeepAliveGuide(R.mipmap.keep_alive_guide_movement, R.string.keep_alive_guide_movement))
        return guides
    }

    fun androidBackgroundProtect(activity: Activity) {
        // Without a connection it shows a toast and returns before any request is made.
        if (!NetworkUtils.isConnected()) {
            app.showToastResource(R.string.please_check_network_connection)
            return
        }
        launch(showLoading = true, block = {
            val result = getModel().fetchGuideUrl()
            if (!result.data.isNullOrEmpty()) {
                // The brand is lower-cased and appended as a query parameter; for example, data
                // ending in /guide on a device whose brand is Pixel yields /guide?brand=pixel.
                RouterHelper.getInstance()
                    .build("/keep_alive_guide_web/activity")
                    .withString("web_title", getApp().getString(R.string.device_keep_alive_guide))
                    .withString("web_url", result.data + "?brand=${Build.BRAND.lowercase(Locale.getDefault())}")
                    .navigation(activity)
                // Finishing here runs this activity's onDestroy. MainActivity is only opened there
                // if neither it nor the web guide just opened is in the stack.
                activity.finish()
            } else {
                // Reached when the response data is null or empty; nothing is opened and the
                // calling activity stays open.
                getApp().showToast("invalid data")
            }
        }, error = {
            val app = getApp()
            if (it is ApiException) {
                app.showToast(it.message ?: getApp().getString(R.string.toast_network_error))
            } else {
                getApp().showToastResource(R.string.toast_network_error)
            }
        })
    }
}
