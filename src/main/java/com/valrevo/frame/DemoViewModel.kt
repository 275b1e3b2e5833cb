/*
 * Holds one greeting string for DemoActivity; postGreeting uses postValue, so observers get it on
 * the main thread.
 */
package com.valrevo.frame

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class DemoViewModel @Inject constructor(application: Application,model: BaseModel) : DataViewModel(application,model){

    val wordLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    fun postGreeting() {
        wordLiveData.postValue("你好，MVVM!")
    }

}
