/*
 * Holds the display name and icon resource for each third-party sign-in entry, and the companion
 * builds fixed lists of them.
 */
package com.valrevo.loginregist.bean

import androidx.annotation.DrawableRes

import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * The ico field must be a drawable resource id.
 */
class ThirdPartyItem(val name: String, @DrawableRes val ico: Int) : BaseBean {

    companion object {
        /**
         * 默认列表
         */
        fun getDefaultList(): MutableList<ThirdPartyItem> {
            // Each call builds a new mutable list, so a caller can edit it without affecting later
            // calls.
            val list = mutableListOf<ThirdPartyItem>()
            list.add(ThirdPartyItem("Facebook", R.mipmap.login_regist_facebook))
            list.add(ThirdPartyItem("google", R.mipmap.login_regist_google))
            return list
        }

        /**
         * 国内版 列表
         */
        fun getList4CN(): MutableList<ThirdPartyItem> {
            val list = mutableListOf<ThirdPartyItem>()
            list.add(ThirdPartyItem("WeChat", R.mipmap.login_regist_wechat))
            list.add(ThirdPartyItem("QQ", R.mipmap.login_regist_qq))
            return list
        }

        /**
         * 全部
         */
        fun getAllList(): MutableList<ThirdPartyItem> {
            val list = mutableListOf<ThirdPartyItem>()
            // The result is the two default items followed by the two CN items, four in all.
            list.addAll(getDefaultList())
            list.addAll(getList4CN())
            return list
        }
    }
}
