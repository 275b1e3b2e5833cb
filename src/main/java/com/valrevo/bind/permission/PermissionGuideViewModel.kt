/*
 * Holds the ordered guide list and the current position, and publishes the current guide through
 * guideLiveData. initCurrentIndex first fetches device images and attaches matching URLs to each
 * guide. After that, nextGuide steps forward one guide at a time. Null is posted once the position
 * passes the end of the list.
 */
package com.valrevo.bind.permission

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valrevo.bind.permission.bean.PermissionGuide
import com.valrevo.config.ConfigModel
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import logging.Logger

@HiltViewModel
class PermissionGuideViewModel @Inject constructor(
    app: Application,
    model: PermissionGuideModel,
    private val configModel: ConfigModel
) : BaseViewModel<BaseModel>(app, model) {

    /**
     * Set by the activity from the intent. initCurrentIndex writes each entry's imgUrl in place.
     */
    var guides: ArrayList<PermissionGuide>? = null
    private var currentIndex: Int = 0
    val guideLiveData = MutableLiveData<PermissionGuide?>()

    /**
     * 获取当前引导的权限码。
     *
     * @return 权限码，未知为 0
     */
    fun getCurrentGuideCode(): Int {
        return getGuideAt(currentIndex)?.code ?: 0
    }

    /**
     * 设置当前索引，加载设备对应的引导图片后发布当前引导。
     *
     * @param deviceType 设备类型
     * @param index 初始索引
     */
    fun initCurrentIndex(deviceType: String, index: Int) {
        this.currentIndex = index
        // The success and error lambdas both post the guide at currentIndex, so a failed image
        // fetch still shows the step, only without an updated URL.
        launch(true, {
            val response = configModel.getDeviceImages(deviceType)
            guides?.forEach { guide
                    ->
                val url = response.data?.find {
                    // Matches a config file whose fileCode equals the eventNames entry for this
                    // guide's code.
                    it.fileCode == PermissionGuideViewModel.eventNames[guide.code]
                }?.filePath
                guide.imgUrl = url
            }
            guideLiveData.postValue(getGuideAt(currentIndex))
        }, {
            Logger.d(it)
            guideLiveData.postValue(getGuideAt(currentIndex))
        })
    }

    /**
     * 根据索引获取权限引导。
     *
     * @param index 权限引导索引
     * @return 当前索引对应的引导，不存在时返回 null
     */
    private fun getGuideAt(index: Int): PermissionGuide? {
        // currentIndex starts at 0 and only grows, so the upper bound is the only check. A null
        // list counts as size 0.
        return if (index < ((guides?.size) ?: 0)) {
            guides?.get(index)
        } else {
            null
        }
    }

    /**
     * 移动到下一步权限引导，若已无更多引导则发布 null。
     */
    fun nextGuide() {
        // Increments first. With 3 guides at index 2, the index becomes 3 and null is posted.
        guideLiveData.postValue(getGuideAt(++this.currentIndex))
    }

    companion object {
        val eventNames: Map<Int, String> = mapOf(
            PermissionGuide.GUIDE_INDEX to "permission_guide_index",
            PermissionGuide.GUIDE_CALL_REMINDER to "permission_guide_call_reminder",
            PermissionGuide.GUIDE_NOTIFICATION to "permission_guide_notification",
            PermissionGuide.GUIDE_LOCATION to "permission_guide_location"
        )
    }
}
