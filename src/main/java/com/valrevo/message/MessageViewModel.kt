/*
 * Injectable view model that hands the Application and MessageModel to BaseViewModel and adds
 * nothing else.
 */
package com.valrevo.message

import android.app.Application
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class MessageViewModel @Inject constructor(application: Application, model: MessageModel) :
    BaseViewModel<MessageModel>(application, model) {
}
