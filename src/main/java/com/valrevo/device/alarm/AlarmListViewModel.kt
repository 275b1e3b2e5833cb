/*
 * Keeps a phone-side copy of a device's fixed set of alarm slots, shows the ones flagged isShow,
 * and writes every change back. Adding reuses a hidden slot; editing or toggling an alarm changes
 * the entity in place. For server-managed devices, the change goes first to the cloud or to the
 * local database, depending on the user's cloud setting, and then the slot list is pushed to the
 * device. Hiding only marks alarms locally until deleteAll commits them or restoreHiddenAlarms
 * undoes them. Device update events trigger a full re-sync through a listener registered in init
 * and removed in onDestroy.
 */
package com.valrevo.device.alarm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.chart.DeviceUtils
import app.device.AlarmUpdateListener
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.device.AlarmEntity
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.bean.AlarmBody
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject
import logging.Logger

class AlarmListViewModel @Inject constructor(
    val app: Application,
    val model: AlarmListModel,
    val userModel: UserModel,
    stateModel: DeviceStateModel
) : DataViewModel(app, model) {

    /**
     * 闹钟列表数据，此数据内的对象仅被UI层访问
     * 可通过LiveData的setValue或postValue方法修改，
     * 但因为指向的是同一个集合中的对象，所以建议往该集合中添加或删除数据后，使用postValue来修改列表内容
     */
    val alarms = MutableLiveData<List<AlarmEntity>>()

    /** 设备端闹钟列表成员集合，所有从设备请求到的闹钟都在这个集合内 */
    private val alarmEntities = ArrayList<AlarmEntity>()

    /** 设备端隐藏的闹钟序号 */
    private val hiddenSorts = ArrayList<Int>()

    /** 获取闹钟数量 */
    val alarmCount: Int
        get() = alarmEntities.size

    /**
     * Any alarm change reported by the device causes a full syncAlarms; the result is only logged,
     * so a failed re-sync leaves the previous lists in place.
     */
    private val alarmUpdateListener = object : AlarmUpdateListener {
        override fun onUpdated() {
            Logger.info("更新闹钟事件")
            syncAlarms { result ->
                if (result) {
                    Logger.info("更新闹钟成功")
                } else {
                    Logger.info("更新闹钟失败")
                }

            }
        }
    }

    init {
        // Registering here and removing in onDestroy ties the listener's lifetime to this
        // ViewModel.
        DeviceManager.getInstance(app).addOnAlarmUpdatedListener(alarmUpdateListener)
    }


    /**
     * Adding never creates a slot: it takes the first entity in alarmEntities whose isShow is
     * false. If every slot is already shown, it shows a toast and returns without ever invoking
     * callback.
     */
    fun addAlarm(time: String, repeat: Int, type: Int, callback: (Boolean) -> Unit) {
        // 在闹钟集合中找到一个用于添加的闹钟对象
        val alarmEntity =
            alarmEntities.find { !it.isShow } ?: run {
                app.showToastResource(R.string.toast_set_error)
                return
            }
        // 更新闹钟属性
        val done = withRollback(alarmEntity, callback)
        // Expects "H:mm"-style input, e.g. "07:30" gives hour 7 and minute 30; text without ":" or
        // with non-digits throws here.
        val array = time.split(":")
        alarmEntity.hour = array[0].toInt()
        alarmEntity.minute = array[1].toInt()
        alarmEntity.repeat = repeat
        alarmEntity.isShow = true
        alarmEntity.type = type
        // Server-managed devices get the record stored first, and addToServer then calls
        // addToDevice; other devices are written directly.
        if (DeviceUtils.isServerManaged(app)) {
            addToServer(alarmEntity, done)
        } else {
            addToDevice(alarmEntity, done)
        }
    }

    /** 添加闹钟到设备端 */
    fun addToDevice(alarmEntity: AlarmEntity, callback: (Boolean) -> Unit) {
        showLoading()
        // The whole alarmEntities list is sent, hidden slots included, and on success the visible
        // list is rebuilt from the isShow flags.
        DeviceManager.getInstance(app).setAlarms(alarmEntities) { result ->
            hideLoading()
            if (result) {
                alarms.postValue(alarmEntities.filter { it.isShow })
                callback.invoke(true)
            } else {
                callback.invoke(false)
            }
        }
    }

    fun hasHiddenAlarms(): Boolean {
        // Compares all slots with the shown entries of the current list, e.g. 5 slots and 3 shown
        // gives true; with no list posted yet the count is 0, so any slot makes it true.
        return alarmEntities.size > (alarms.value?.count { it.isShow } ?: 0)
    }

    fun restoreHiddenAlarms() {
        // Undoes hideAlarm calls that deleteAll has not yet committed; sorts no longer found in
        // the visible list are skipped.
        hiddenSorts.forEach { sort ->
            val alarmEntity = findAlarmBySort(sort) ?: return@forEach
            alarmEntity.isShow = true
        }
        hiddenSorts.clear()
        // Entities were changed in place, so the same list is posted again only to notify
        // observers.
        alarms.postValue(alarms.value)
    }

    /** 添加闹钟到服务器 */
    private fun addToServer(alarmEntity: AlarmEntity, callback: (Boolean) -> Unit) {
        launch(showLoading = true, block = {
            val alarmBody = AlarmBody().apply {
                userId = userModel.getUserId()
                deviceId = userModel.deviceId
                hour = alarmEntity.hour
                minute = alarmEntity.minute
                type = alarmEntity.type
                repeat = alarmEntity.repeat
                sort = alarmEntity.sort
            }
            if (!userModel.isSettingInfoCloudOn) {
                // 同步到本地数据库
                val addedEntity = model.addAlarmToLocal(alarmBody)
                // The record id is kept on the entity so that later updates and deletes can
                // address the stored record.
                alarmEntity.id = addedEntity.id
            } else {
                // 同步到云端服务器
                val addResult = model.addAlarm(alarmBody)
                alarmEntity.id = addResult.data!!.id
            }
            // 添加闹钟到设备端
            addToDevice(alarmEntity, callback)
        }, error = {
            if (it is ApiException) {
                // Shows the server's message for API errors, otherwise a generic network error;
                // callback false lets withRollback restore the slot.
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else
                app.showToastResource(R.string.toast_network_error)
            callback.invoke(false)
        })
    }

    /** 隐藏闹钟 */
    fun hideAlarm(sort: Int) {
        // Only local: the entity stays in the posted list with isShow false, and its sort is
        // remembered for deleteAll or restoreHiddenAlarms.
        val alarmEntity = findAlarmBySort(sort) ?: return
        hiddenSorts.add(sort)
        alarmEntity.isShow = false
        alarms.postValue(alarms.value)
    }

    /**
     * 删除闹钟
     */
    fun deleteAll(callback: (Boolean) -> Unit) {
        // Commits the pending hides recorded by hideAlarm.
        if (DeviceUtils.isServerManaged(app)) {
            deleteFromServer(callback)
        } else {
            deleteFromDevice(callback)
        }
    }

    /**
     * 删除设备端闹钟
     */
    fun deleteFromDevice(callback: (Boolean) -> Unit) {
        showLoading()
        // The hidden entities are the same objects held in alarmEntities, so the list sent already
        // carries their cleared isShow flags.
        DeviceManager.getInstance(app).setAlarms(alarmEntities) { result ->
            hideLoading()
            if (result) {
                // Cleared only on success; after a failure the sorts stay pending, so a later
                // restore or retry still sees them.
                hiddenSorts.clear()
                alarms.postValue(alarms.value)
                callback.invoke(true)
            } else {
                callback.invoke(false)
            }
        }
    }

    /** 从服务器删除闹钟 */
    private fun deleteFromServer(callback: (Boolean) -> Unit) {
        launch(showLoading = true, block = {
            // 找到待删除的闹钟，并从数据库中删除
            hiddenSorts.forEach {
                findAlarmBySort(it)?.let { alarmEntity ->
                    if (userModel.isSettingInfoCloudOn) {
                        model.deleteAlarm(alarmEntity.id)
                    } else {
                        model.deleteAlarmFromLocal(
                            userModel.getUserId(),
                            userModel.deviceId,
                            alarmEntity.id
                        )
                    }
                }
            }
            // 从设备端删除闹钟
            deleteFromDevice(callback)
        }, error = {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else
                app.showToastResource(R.string.toast_network_error)
            callback.invoke(false)
        })
    }

    /** 更新闹钟，并同步到服务器或设备端 */
    fun updateAlarm(
        sort: Int,
        time: String,
        repeat: Int,
        type: Int,
        callback: (Boolean) -> Unit
    ) {
        // 更新属性
        val alarmEntity = findAlarmBySort(sort) ?: return
        val done = withRollback(alarmEntity, callback)
        val array = time.split(":")
        alarmEntity.hour = array[0].toInt()
        alarmEntity.minute = array[1].toInt()
        alarmEntity.repeat = repeat
        alarmEntity.type = type
        if (DeviceUtils.isServerManaged(app)) {
            update2Service(alarmEntity, done)
        } else {
            update2Device(alarmEntity, done)
        }
    }

    /** 设置闹钟是否启用，并同步更新 */
    fun setAlarmEnabled(sort: Int, isEnable: Boolean, callback: (Boolean) -> Unit) {
        val alarm = findAlarmBySort(sort)
        alarm?.updatedAt = null
        val oldRepeat = alarm?.repeat!!
        // 最低位表示闹钟是否启用，1启用，0停用
        alarm.repeat = if (isEnable) oldRepeat or 0x01 else oldRepeat and 0x01.inv()
        if (DeviceUtils.isServerManaged(app)) {
            enableToServer(alarm, oldRepeat, callback)
        } else {
            enableToDevice(alarm, oldRepeat, callback)
        }
    }

    /** 启用或停用时，只更新设备端 */
    private fun enableToDevice(alarm: AlarmEntity, oldRepeat: Int, callback: (Boolean) -> Unit) {
        showLoading()
        // Unlike addToDevice, this sends only the currently posted visible list, not
        // alarmEntities.
        DeviceManager.getInstance(app).setAlarms(alarms.value!!) { result ->
            hideLoading()
            if (result) {
                alarms.postValue(alarms.value)
                callback.invoke(true)
            } else {
                // 恢复原来的状态
                alarm.repeat = oldRepeat
                alarms.postValue(alarms.value)
                callback.invoke(false)
            }
        }
    }

    /** 启用或停用闹钟，先同步到服务器再更新设备端，需要传入修改前的重复值 */
    private fun enableToServer(alarm: AlarmEntity, oldRepeat: Int, callback: (Boolean) -> Unit) {
        // Loading is shown manually and launch is told not to, so the indicator stays up across
        // the device callback and is hidden there or in the error handler.
        showLoading()
        launch(showLoading = false, block = {
            // 先更新至服务器
            val alarmBody = AlarmBody().apply {
                id = alarm.id
                sort = alarm.sort
                userId = userModel.getUserId()
                deviceId = userModel.deviceId
                hour = alarm.hour
                minute = alarm.minute
                repeat = alarm.repeat
            }
            if (userModel.isSettingInfoCloudOn) {
                model.updateAlarm(alarmBody)
            } else {
                model.updateAlarmToLocal(alarmBody)
            }
            // 更新设备端
            DeviceManager.getInstance(app).setAlarms(alarms.value!!) { result ->
                hideLoading()
                if (result) {
                    alarms.postValue(alarms.value)
                    callback.invoke(true)
                } else {
                    // 恢复原来的状态
                    alarm.repeat = oldRepeat
                    alarms.postValue(alarms.value)
                    callback.invoke(false)
                }
            }

        }, error = {
            hideLoading()
            // 恢复原来的状态
            alarm.repeat = oldRepeat
            alarms.postValue(alarms.value)
            callback.invoke(false)
            Logger.error(it)
        })
    }

    /** 同步闹钟列表 */
    fun syncAlarms(callback: (success: Boolean) -> Unit) {
        // Server-managed devices merge stored records with device slots; others take the device
        // list as is.
        if (DeviceUtils.isServerManaged(app)) {
            syncWithServer(callback)
        } else {
            syncWithDevice(callback)
        }
    }

    /**
     * 与设备端同步闹钟
     */
    private fun syncWithDevice(callback: (success: Boolean) -> Unit) {
        // A null reply leaves both lists untouched and reports failure.
        DeviceManager.getInstance(app).getAlarms { alarms ->
            if (alarms != null) {
                alarmEntities.clear()
                alarmEntities.addAll(alarms)
                this.alarms.postValue(alarmEntities.filter { it.isShow })
                callback.invoke(true)
            } else {
                callback.invoke(false)
            }
        }
    }

    /** 同步服务器的闹钟列表 */
    private fun syncWithServer(callback: (success: Boolean) -> Unit) {
        // Merge rule: each device slot is replaced by the stored record with the same sort, which
        // is then shown; e.g. device sorts 0–4 and records for 1 and 3 give the stored objects at
        // those two positions, while the other slots keep the device's own isShow.
        launch(showLoading = true, block = {
            // 从服务器中拉取闹钟列表
            val serviceResult =
                if (!userModel.isSettingInfoCloudOn) model.getAlarmListFromLocal(
                    userModel.getUserId(),
                    userModel.deviceId
                )
                else model.getAlarmList(
                    userModel.getUserId(),
                    userModel.deviceId
                ).data
            // 从设备端拉取闹钟列表
            DeviceManager.getInstance(app).getAlarms { alarms ->
                alarmEntities.clear()
                // A null device reply still clears the slots and posts an empty list, yet reports
                // true.
                if (alarms != null) {
                    alarms.forEach { alarm ->
                        // 在服务器中找到对应的闹钟，以表示此闹钟需要显示
                        val alarmEntity = serviceResult?.find { it.sort == alarm.sort }
                        if (alarmEntity != null) {
                            alarmEntity.isShow = true
                            alarmEntities.add(alarmEntity)
                        } else {
                            alarmEntities.add(alarm)
                        }
                    }
                }
                this@AlarmListViewModel.alarms.postValue(alarmEntities.filter { it.isShow })
                callback.invoke(true)
            }
        }, error = {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else
                app.showToastResource(R.string.toast_network_error)
            Logger.error(it)
            // 从设备端拉取闹钟列表，并将列表清空
            DeviceManager.getInstance(app).getAlarms { alarms ->
                alarmEntities.clear()
                if (alarms != null) {
                    alarmEntities.addAll(alarms)
                }
                this.alarms.postValue(arrayListOf())
                callback.invoke(false)
            }
        })
    }

    /**
     * 更新指定的闹钟到设备端
     */
    private fun update2Device(
        alarmEntity: AlarmEntity,
        callback: (Boolean) -> Unit
    ) {
        // 更新设备端闹钟
        showLoading()
        // Like enableToDevice it sends the visible list, and here loading is hidden only after
        // callback has run.
        DeviceManager.getInstance(app)
            .setAlarms(alarms.value!!) { result ->
                if (result) {
                    alarms.postValue(alarms.value)
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
                hideLoading()
            }
    }

    /**
     * 更新指定的闹钟到服务器
     */
    private fun update2Service(alarmEntity: AlarmEntity, callback: (Boolean) -> Unit) {
        // 更新服务器数据
        launch(showLoading = true, block = {
            val alarmBody = AlarmBody().apply {
                // The body is built from the already edited entity, after withRollback took its
                // snapshot.
                id = alarmEntity.id
                userId = userModel.getUserId()
                deviceId = userModel.deviceId
                hour = alarmEntity.hour
                minute = alarmEntity.minute
                repeat = alarmEntity.repeat
                sort = alarmEntity.sort
            }
            if (userModel.isSettingInfoCloudOn) {
                model.updateAlarm(alarmBody)
            } else {
                model.updateAlarmToLocal(alarmBody)
            }
            update2Device(alarmEntity, callback)
        }, error = {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else
                app.showToastResource(R.string.toast_network_error)
            callback.invoke(false)
        })
    }


    override fun onDestroy() {
        // Removed before super.onDestroy so no device event re-syncs a destroyed ViewModel.
        DeviceManager.getInstance(app).removeOnAlarmUpdatedListener(alarmUpdateListener)
        super.onDestroy()
    }

    /** 根据序号找到闹钟 */
    private fun findAlarmBySort(sort: Int): AlarmEntity? {
        // Searches only the posted visible list, so slots not shown are never found, and it
        // returns null before the first post; since postValue applies later on the main thread, a
        // just-posted list may not be visible here yet.
        return alarms.value?.find {
            it.sort == sort
        }
    }

    /** 失败时恢复闹钟原来的属性 */
    private fun withRollback(alarmEntity: AlarmEntity, callback: (Boolean) -> Unit): (Boolean) -> Unit {
        // Captures the fields that addAlarm and updateAlarm change, so a failure can undo them.
        val hour = alarmEntity.hour
        val minute = alarmEntity.minute
        val repeat = alarmEntity.repeat
        val type = alarmEntity.type
        val isShow = alarmEntity.isShow
        return { result ->
            if (!result) {
                alarmEntity.hour = hour
                alarmEntity.minute = minute
                alarmEntity.repeat = repeat
                alarmEntity.type = type
                alarmEntity.isShow = isShow
                // On failure the fields are restored and the list reposted; callback always
                // receives the original result.
                alarms.postValue(alarms.value)
            }
            callback.invoke(result)
        }
    }


}
