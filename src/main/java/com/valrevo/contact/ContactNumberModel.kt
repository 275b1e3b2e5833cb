/*
 * Builds the form for a contact-number update and posts it through the app's API service on the IO
 * dispatcher, returning the server's response to the caller.
 */
package com.valrevo.contact

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactNumberModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {
    /**
     * Created on first use and reused for every later call.
     */
    private val apiService by lazy {
        getService<AppApi>(AppApi::class.java)
    }

    /**
     * 更新用户信息
     *
     * @param userId      用户id
     * @param phone       设置固定电话时传null
     * @param fixedPhone  设置联系电话时传null
     */
    suspend fun updateUserInfo(
        userId: Long,
        phone: String?,
        fixedPhone: String?
    ): BaseResponse<LoginResultDataEnty?> {
        return withContext(Dispatchers.IO) {
            // Only non-null numbers are added, so the request carries the id plus just the field
            // being changed.
            val params: MutableMap<String, Any> = LinkedHashMap()
            params["id"] = userId
            if (phone != null) params["phone"] = phone
            if (fixedPhone != null) params["fixedPhone"] = fixedPhone
            apiService.saveUserInfoForm(params)
        }
    }
}
