/*
 * Adjusts the guide screen's title text sizes for the device language. GuideActivity.initView
 * calls it with its view binding. Only the non-Chinese case changes anything.
 */
package com.valrevo.login

import android.app.Activity
import android.app.Application
import app.chart.DeviceUtils
import com.valrevo.databinding.ActivityGuideBinding
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

/** 引导页相关业务逻辑ViewModel */
class GuideViewModel @Inject constructor(
    application: Application,
    model: BaseModel
) : DataViewModel(application, model) {

    /**
     * 设置引导页标题文字大小
     * @param mActivity Activity实例
     * @param mActivityGuideBinding 视图绑定对象
     */
    fun setupTextSizes(mActivity: Activity, mActivityGuideBinding: ActivityGuideBinding) {

        // For Chinese the sizes from the layout stay as they are. Otherwise the two main titles
        // get 20 and the two subtitles get 14, in sp, the unit the textSize setter uses.
        if (!DeviceUtils.isChineseLanguage()) {
            mActivityGuideBinding.title1Text.textSize = 20f
            mActivityGuideBinding.title2Text.textSize = 20f
            mActivityGuideBinding.title11Text.textSize = 14f
            mActivityGuideBinding.title22Text.textSize = 14f
        }
    }
}
