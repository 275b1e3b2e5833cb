/*
 * Model layer for the permission guide screen, with an AppApi service created lazily through
 * BaseModel's getService.
 */
package com.valrevo.bind.permission

import api.AppApi
import com.valrevo.mvvm.base.BaseModel
import app.data.provider.DataProvider
import javax.inject.Inject

/**
 * 权限引导数据模型。
 */
class PermissionGuideModel @Inject constructor(
    dataRepository: DataProvider
) : BaseModel(dataRepository) {

    /**
     * 权限引导相关服务。
     */
    private val service by lazy {
        getService(AppApi::class.java)
    }
}
