/*
 * Hilt-injected model for the feedback screen, passing DataProvider to BaseModel.
 */
package com.valrevo.faq

import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class FeedbackModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {

}
