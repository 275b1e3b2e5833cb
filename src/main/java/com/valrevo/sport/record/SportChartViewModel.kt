/*
 * Keeps one sport record in LiveData for observers. A record set through setSportRecord takes
 * precedence over one restored later from a Bundle's "sport_record" entry.
 */
package com.valrevo.sport.record

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.mvvm.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SportChartViewModel @Inject constructor(app: Application, model: SportChartModel) :
        BaseViewModel<SportChartModel>(app, model) {

    val sportRecordLiveData by lazy {
        MutableLiveData<DBSportRecordBean>()
    }

    /**
     * Once this is true, restoreRecord leaves the LiveData untouched, so a record set directly is
     * not replaced by an older saved one.
     */
    private var recordSet = false

    fun setSportRecord(bean: DBSportRecordBean) {
        sportRecordLiveData.value = bean
        recordSet = true
    }

    fun restoreRecord(savedInstanceState: Bundle?) {
        val saved = savedInstanceState?.getParcelable<DBSportRecordBean>("sport_record")
        if (!recordSet && saved != null) {
            sportRecordLiveData.value = saved
        }
    }
}
