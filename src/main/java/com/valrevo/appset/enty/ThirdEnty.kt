/*
 * Data bean in which only id, appName and openId are required. The profile, user and timestamp
 * fields are optional, and state defaults to 0.
 */
package com.valrevo.appset.enty

import com.valrevo.mvvm.base.bean.BaseBean

data class ThirdEnty(
    val id: Int,
    var appId:Long?=null,
    var appName:String,
    var openId:String,
    var nickName: String?=null,
    val gender:String?=null,
    var headImg:String?=null,
    var userId:Long?=null,
    var userName:String?=null,
    var createdTime:String?=null,
    var updatedTime:String?=null,
    var state:Long?=0,
):BaseBean
