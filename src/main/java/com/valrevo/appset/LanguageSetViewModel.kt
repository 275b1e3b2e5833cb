/*
 * Loads the language list for the app or for the current device type through LanguageSetModel and
 * publishes it on languageList for an observing screen. Both loaders run inside DataViewModel's
 * launch with showLoading set and post results with postValue. On failure they show a toast with
 * the ApiException message, or the generic network-error string for any other error or a null
 * message, and post true to loading.
 */
package com.valrevo.appset

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.appset.enty.LanguageEntity
import com.valrevo.device.DeviceStateModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject

class LanguageSetViewModel @Inject constructor(
    val app: Application,
    val model: LanguageSetModel,
    val deviceModel: DeviceStateModel
) :
    DataViewModel(app, model) {
    /**
     * Shared by both loaders, so whichever call finishes last decides the list that observers see.
     */
    val languageList = MutableLiveData<List<LanguageEntity>>()
    val loading = MutableLiveData<Boolean>()
    fun getAppLanguageList() {
        launch(showLoading = true, block = {
            val result = model.getAppLanguage()
            languageList.postValue(result.data)
            loading.postValue(false)
        }, error = {
            when (it) {
                is ApiException ->
                    app.showToast(
                        it.message ?: app.getString(R.string.toast_network_error)
                    )
                else -> app.showToastResource(R.string.toast_network_error)

            }
            loading.postValue(true)
        })
    }

    fun getDeviceLanguageList() {
        // deviceModel.deviceType must be set before this is called, because the !! on it throws
        // when it is null.
        launch(showLoading = true, block = {
            val result = model.getDeviceLanguage(deviceModel.deviceType!!)
            languageList.postValue(result.data)
            loading.postValue(false)
        }, error = {
            when (it) {
                is ApiException ->
                    app.showToast(
                        it.message ?: app.getString(R.string.toast_network_error)
                    )
                else -> app.showToastResource(R.string.toast_network_error)

            }
            loading.postValue(true)
        })
    }
}
