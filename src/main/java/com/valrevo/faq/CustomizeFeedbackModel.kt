/*
 * Feedback-screen model that only forwards its DataProvider to BaseModel.
 */
package com.valrevo.faq

import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class CustomizeFeedbackModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository)
