/*
 * Holds no state or logic of its own; EditNicknameActivity uses it as its view model type.
 */
package com.valrevo.user.profile

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class EditNicknameViewModel @Inject constructor(application: Application, model: BaseModel) :
    DataViewModel(application, model) {
}
