/*
 * Passes the injected DataProvider to BaseModel and adds no behaviour of its own.
 */
package com.valrevo.message

import com.valrevo.mvvm.base.BaseModel
import app.data.provider.DataProvider
import javax.inject.Inject

class MessageModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {
}
