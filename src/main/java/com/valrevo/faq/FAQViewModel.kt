/*
 * Hilt-injected view model for the FAQ screen, adding nothing to BaseViewModel.
 */
package com.valrevo.faq

import android.app.Application
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class FAQViewModel @Inject constructor(
    app: Application, model: FAQModel
) : BaseViewModel<FAQModel>(app, model) {

}
