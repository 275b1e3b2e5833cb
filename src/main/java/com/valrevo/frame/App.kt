/*
 * Sets up the application process: it forces day mode, initializes the utility library and the
 * Retrofit singleton, then reads the saved region (default "1") to choose the network domain
 * before setting up the language.
 */
package com.valrevo.frame

import androidx.appcompat.app.AppCompatDelegate
import app.chart.DeviceUtils
import app.date.LanguageUtils
import app.date.PrefKeys
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.valrevo.retrofit.RetrofitManager

class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()

        /** 强制日间模式 */
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        /** 初始化工具类 */
        Utils.init(this)

        // 初始化网络请求
        RetrofitManager.getInstance()

        // 根据地区切换地址
        val country = SPUtils.getInstance()
            .getString(PrefKeys.SettingCommKeys.KEY_SET_COMMON_A_REGION, "1")

        DeviceUtils.updateDomainByCountry(country)

        //初始化language
        LanguageUtils.init(this)
    }

}
