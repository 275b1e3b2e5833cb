/*
 * Loads sport records one page at a time and turns them into a flat list for the UI: each month
 * header is followed by that month's records. Records come from the cloud, or from local storage
 * when cloud exercise data is off. requestSportRecords picks the source. mergeRecords folds each
 * page into groupedRecords, keyed by the formatyyyyMM string, and republishes recordsLiveData.
 * loadNextPage and refresh move the shared page counter before they request.
 */
package com.valrevo.sport.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.usersession.UserSession
import app.util.showToast
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.user.UserModel
import logging.Logger
import javax.inject.Inject

class SportRecordListViewModel @Inject constructor(
    val app: Application,
    model: SportRecordListModel,
    val userModel: UserModel
) : BaseViewModel<SportRecordListModel>(app, model) {
    /**
     * The page counter is 1-based, and failure paths step it back, never below 1, so the next call
     * retries the same page.
     */
    private var page = 1
    val recordsLiveData = MutableLiveData<List<Any>>()
    val lastPageEvent = SingleLiveEvent<Boolean>()
    private val displayItems = ArrayList<Any>()
    private var groupedRecords =
        mutableMapOf<String, List<DBSportRecordBean>>()  // 用于存储按 yyyy-MM 分组的数据

    /**
     * The local branch returns before this flag is cleared, so it stays true while cloud data is
     * off.
     */
    private var firstLoad = true

    // 从云端或本地获取数据
    fun requestSportRecords() {
        launch(firstLoad, {
            if (!userModel.isExerciseDataCloudOn) {
                getLocalPageData()
                return@launch
            }

            val response = mModel.requestSportRecords(
                UserSession.getUserId(), userModel.deviceId, pageNum = page, "all"
            )
            if (response?.isSuccess() == true) {
                if (response.data?.list.isNullOrEmpty()) {
                    // An empty page still republishes the current groups and status, and marks
                    // the last page.
                    lastPageEvent.value = true
                    mergeRecords(null)
                } else {
                    lastPageEvent.value = response.data?.isLastPage == true
                    mergeRecords(response.data?.list)
                }
            } else {
                app.showToast(response?.message ?: app.getString(R.string.connect_failure))
                if (page > 1) page--
                statusLiveData().value = 2
            }

            firstLoad = false
        }, error = { t ->
            if (page > 1) page--
            statusLiveData().value = 2
            val content = t.message ?: app.getString(R.string.connect_failure)
            Logger.log(content)
            firstLoad = false
        })
    }

    private suspend fun getLocalPageData() {
        val localRecords = mModel.getLocalPageData(
            UserSession.getUserId(), userModel.deviceId, pageNum = page
        )
        // An empty local page marks the end; a non-empty one sends false.
        lastPageEvent.value = localRecords.isNullOrEmpty()
        mergeRecords(localRecords)
    }

    /**
     * groupedRecords keeps insertion order, so months are sorted only within a page. For example,
     * page 1 gives 2024-05 and 2024-04 and page 2 gives 2024-04 and 2024-03: the 2024-04 records
     * are appended to their group, and 2024-03 is added at the end.
     */
    private fun mergeRecords(records: List<DBSportRecordBean>?) {
        if (page == 1) {
            groupedRecords.clear()  // 第一页时，清空旧数据
        }

        val recoderList = records?.groupBy {
            it.formatyyyyMM()
        }
            ?.toSortedMap(compareByDescending { it }) // 按 yyyy-MM 降序排序
        // 追加到当前的 groupedRecords 中
        recoderList?.forEach { (key, newRecords) ->
            if (groupedRecords.containsKey(key)) {
                // 如果已有该分组，追加新记录
                if (!(groupedRecords[key]?.containsAll(newRecords) ?: false)) {
                    groupedRecords[key] = groupedRecords[key]?.plus(newRecords)!!
                }
            } else {
                groupedRecords[key] = newRecords
            }
        }

        // The list is rebuilt each time and mixes String headers with DBSportRecordBean rows, so
        // observers must check each item's type.
        displayItems.clear()
        groupedRecords.forEach { (yearMonth, monthRecords) ->
            // 添加每个月的标题
            displayItems.add(yearMonth)
            // 添加该月的数据
            displayItems.addAll(monthRecords)
        }

        statusLiveData().value = 1
        recordsLiveData.value = displayItems
    }

    fun loadNextPage() {
        page++
        requestSportRecords()  // 加载下一页
    }

    fun refresh() {
        // With page 1, mergeRecords clears the old groups before merging.
        page = 1  // 重置页数
        requestSportRecords()  // 加载第一页
    }
}
