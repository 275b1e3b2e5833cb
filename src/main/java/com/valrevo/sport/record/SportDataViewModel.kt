/*
 * Holds the sport record for the data screen in a lazily created LiveData. restoreRecord fills it
 * from a fragment's arguments bundle, and postRecord sets it directly. Both call setValue, so
 * callers must be on the main thread.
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
class SportDataViewModel @Inject constructor(
    application: Application,
    model: SportDataModel
) : BaseViewModel<SportDataModel>(application, model) {

    /**
     * 运动记录数据
     */
    val sportRecordLiveData: MutableLiveData<DBSportRecordBean> by lazy { MutableLiveData() }


    /**
     * 恢复 DBSportRecordBean
     */
    fun restoreRecord(arguments: Bundle?) {
        // A missing bundle or a bundle without a "sport_record" entry leaves recordBean null, so
        // the LiveData keeps its previous value instead of being cleared.
        var recordBean: DBSportRecordBean? = null
        arguments?.let {
            recordBean = it.getParcelable<DBSportRecordBean>("sport_record")
        }
        recordBean?.let {
            sportRecordLiveData.value = it
        }
    }

    /**
     * 加载运动记录
     */
    fun postRecord(bean: DBSportRecordBean) {
        sportRecordLiveData.value = bean
    }
}
