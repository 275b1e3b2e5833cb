/*
 * Hilt-injected view model for the feedback screen, adding nothing to BaseViewModel itself.
 */
package com.valrevo.faq

import android.app.Application
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class FeedbackViewModel @Inject constructor(
    app: Application, model: FeedbackModel
) : BaseViewModel<FeedbackModel>(app, model) {

}
