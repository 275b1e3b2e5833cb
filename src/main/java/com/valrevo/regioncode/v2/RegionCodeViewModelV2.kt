/*
 * Loads the list of region hosts to choose from, showing cached entries from the model first, then
 * fetching, caching and posting the network result. items holds the full current list, and
 * itemsLiveData carries what the screen should show: either all of items or the subset matched by
 * filter. Because filter searches only what getRegionCode has already loaded, it finds nothing
 * before data arrives.
 */
package com.valrevo.regioncode.v2

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject

class RegionCodeViewModelV2 @Inject
constructor(
    @SuppressLint("StaticFieldLeak") val app: Application,
    val model: RegionCodeModelV2
) : BaseViewModel<RegionCodeModelV2>(app, model) {

    private var hosts:List<RegionHost>? = null

    val items by lazy { ArrayList<RegionHost>() }
    val itemsLiveData by lazy { MutableLiveData<List<RegionHost>>() }

    /**
     * 请求底层Host数据
     */
    fun getRegionCode() {
        // The cache is read before the fetch so that saved hosts can be shown at once; hosts keeps
        // this cached snapshot, not the fetched result.
        hosts = model.getCachedRegionHosts()
        replaceItems(hosts)
        val isNeedNetwork = hosts.isNullOrEmpty()
        launch(isNeedNetwork, block = {
            val res = model.fetchRegionCode()
            model.cacheRegionHosts(res.data)
            res.data?.let { replaceItems(it) }
        }, error = {
            if (hosts.isNullOrEmpty()) {
                // A failed fetch shows a toast only when there was no cached list; an ApiException
                // message is shown as is, with the generic network error text as fallback.
                if (it is ApiException) {
                    app.showToast(
                        it.message ?: app.getString(R.string.toast_network_error)
                    )
                } else {
                    app.showToastResource(R.string.toast_network_error)
                }
            }

        })
    }

    private fun replaceItems(data: List<RegionHost>?) {
        items.clear()
        data?.let {
            items.addAll(it)
        }
        // A null or empty input clears items but posts nothing, so observers keep the list they
        // last received.
        if (items.isNotEmpty()) {
            itemsLiveData.postValue(items)
        }
    }

    fun filter(text: String) {
        val res = ArrayList<RegionHost>()
        items.forEach {
            if (it.name?.contains(text, ignoreCase = true) == true
                || (it.englishName?.contains(text, ignoreCase = true) == true)
            ) {
                res.add(it)
            }
        }
        // Empty text shows the whole list; for example, text "ab" keeps a host whose name or
        // englishName contains "AB" in any case.
        if (text.isEmpty()) {
            itemsLiveData.postValue(items)
        } else {
            itemsLiveData.postValue(res)
        }
    }

}
