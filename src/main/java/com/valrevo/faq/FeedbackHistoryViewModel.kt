/*
 * Hilt-injected view model for the feedback history screen; it adds nothing to BaseViewModel.
 */
package com.valrevo.faq

import android.app.Application
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class FeedbackHistoryViewModel @Inject constructor(
    app: Application, model: FeedbackHistoryModel
) : BaseViewModel<FeedbackHistoryModel>(app, model) {

}
