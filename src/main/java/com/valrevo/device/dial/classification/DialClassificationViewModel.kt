/*
 * Loads the dial classifications for the current device type and flattens them into a single list
 * for display, with any wallpaper entries placed first. getDialClassification fetches through the
 * model inside launch and hands the result to appendDialList. appendDialList rebuilds or extends
 * dialItems and posts the list, and statusLiveData gets 1 after a load and 2 after a failure.
 * currentPage and pageCount control paging: reload resets to page 1, and loadNextPage fetches only
 * while the page stays within pageCount.
 */
package com.valrevo.device.dial.classification

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.bean.DialClassification
import com.valrevo.device.dial.DialListModel
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject

class DialClassificationViewModel @Inject constructor(
    val app: Application,
    val model: DialListModel,
    private val userModel: UserModel,
    val stateModel: DeviceStateModel,
) : BaseViewModel<DialListModel>(app, model) {

    /**
     * Set from outside this class and read only when page 1 is built, so it must be assigned
     * before that load to appear in the list.
     */
    @JvmField
    var dialWallpapers: List<GetDialWallpaperData>? = null
    val userLiveData get() = userModel.refreshLiveData
    val dialListLiveData = MutableLiveData<ArrayList<Any>>()
    val hasMoreLiveData = MutableLiveData(false)

    private var currentPage = 1
    private var pageCount = 1
    private val dialItems = ArrayList<Any>()

    fun getDialClassification() {
        launch(
            currentPage == 1,
            {
                // deviceType must be set before this call, because the !! throws when it is null.
                val response = model.loadDialList(stateModel.deviceType!!)
                appendDialList(response.data)
                // pageCount is fixed at 1, so with currentPage 1 the check 1 < 1 is false and
                // hasMoreLiveData is always false after a load.
                pageCount = 1
                hasMoreLiveData.value = currentPage < pageCount
            },
            { error ->
                if (error is ApiException) {
                    // Falls back to the generic network error text when the ApiException has no
                    // message.
                    app.showToast(error.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToastResource(R.string.toast_network_error)
                }
                statusLiveData().value = 2
            }
        )
    }

    private fun appendDialList(data: List<DialClassification>?) {
        // On page 1 the list is rebuilt: it is cleared, then seeded with any wallpapers so they
        // come before the classifications.
        if (currentPage == 1) {
            dialItems.clear()
            dialWallpapers?.let { dialItems.addAll(it) }
        }
        // Each classification is followed by its own dials, giving mixed header and dial entries,
        // hence ArrayList<Any>.
        data?.forEach { item ->
            dialItems.add(item)
            dialItems.addAll(item.dials)
        }
        statusLiveData().value = 1
        // The same dialItems instance is posted on every load, so observers receive a list that
        // this class keeps mutating.
        dialListLiveData.value = dialItems
    }

    fun loadNextPage() {
        // With pageCount 1, a call moves currentPage to 2 and fetches nothing; only reload brings
        // it back to 1.
        currentPage += 1
        if (currentPage <= pageCount) {
            getDialClassification()
        }
    }

    fun reload() {
        currentPage = 1
        getDialClassification()
    }
}
