/*
 * Wraps four AppApi requests for device settings as suspend calls that each run on the IO
 * dispatcher and return the BaseResponse unchanged, so callers on the main thread can await them
 * without blocking.
 */
package com.valrevo.device.moresettings

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.device.bean.DisplayTimeBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MoreSettingsModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    /**
     * Created on first access through BaseModel's getService, then shared by every call below.
     */
    val service: AppApi by lazy { getService(AppApi::class.java) }

    /**
     * The type string goes to the request as given, with no check for empty values.
     */
    suspend fun bindHelp(type: String): BaseResponse<String> {
        return withContext(Dispatchers.IO) {
            service.getDeviceBindingHelp(type)
        }
    }

    suspend fun connectHelp(): BaseResponse<String> {
        return withContext(Dispatchers.IO) {
            service.getBluetoothGuide()
        }
    }

    suspend fun setDisplayTime(body: DisplayTimeBody): BaseResponse<Void> {
        return withContext(Dispatchers.IO) {
            service.configDisplayTime(body)
        }
    }

    suspend fun usedGuide(): BaseResponse<String> {
        return withContext(Dispatchers.IO) {
            service.getConnectionTutorial()
        }
    }
}
