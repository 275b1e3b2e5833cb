/*
 * Lists the device's alarms and lets the user toggle, edit, add and remove them, while
 * AlarmListViewModel makes the device calls. initData observes the view model's alarms and starts
 * syncAlarms. Each emission is filtered into the shared alarms list that backs the
 * MultiTypeAdapter. The editMode flag picks each row's delegate, so every mode switch is followed
 * by notifyDataSetChanged. Adding and editing open the add screen with request code 1000 and come
 * back through onActivityResult. When isMagicDevice is true, the add and edit controls are hidden.
 */
package com.valrevo.device.alarm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.chart.DeviceUtils
import app.util.hide
import app.util.showToast
import app.util.showToastResource
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceAlarmListBinding
import com.valrevo.device.AlarmEntity
import com.valrevo.frame.divider.RecycleViewDivider
import router.RouterHelper

@Route(path = "/device/alarm/activity")
class AlarmListActivity : Hilt_AlarmListActivity<AlarmListViewModel, ActivityDeviceAlarmListBinding>() {

    /**
     * The adapter's backing list. It is cleared and refilled in place, so the adapter built on it
     * sees every change without being given a new list.
     */
    private val alarms = arrayListOf<Any>()

    private lateinit var adapter: MultiTypeAdapter

    private var editMode = false

    /**
     * Null data empties the list. With three alarms where one has isShow false, two rows remain.
     */
    private fun onAlarmsLoaded(data: List<AlarmEntity>?) {
        alarms.clear()
        data?.forEach { alarm ->
            if (alarm.isShow) {
                alarms.add(alarm)
            }
        }
        // In edit mode the same flag is re-applied and the empty state is not recomputed; outside
        // edit mode the empty and list views are swapped by size.
        if (editMode) {
            applyEditMode(editMode)
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyDataSetChanged()
            updateEmptyState(alarms.isEmpty())
        }
    }

    /**
     * Leaving edit mode through back discards removals made in it by calling restoreHiddenAlarms.
     */
    private fun onToolbarBackClick(view: View) {
        if (editMode) {
            applyEditMode(!editMode)
            (viewModel as? AlarmListViewModel)?.restoreHiddenAlarms()
        } else {
            finish()
        }
    }

    /**
     * In edit mode, this calls deleteAll and leaves edit mode only on success; on failure the mode
     * is kept and a toast is shown.
     */
    private fun onToolbarRightClick(view: View) {
        if (editMode) {
            (viewModel as? AlarmListViewModel)?.deleteAll { success ->
                if (success) {
                    applyEditMode(!editMode)
                    adapter.notifyDataSetChanged()
                } else {
                    this.showToastResource(R.string.device_alarm_delete_failure)
                }
            }
        } else {
            applyEditMode(!editMode)
            adapter.notifyDataSetChanged()
        }
    }

    private fun onAddAlarmClick(view: View) {
        val viewModel = viewModel as? AlarmListViewModel
        // The add screen opens only when hasHiddenAlarms returns true; otherwise alarmCount is
        // formatted into the toast text.
        if (viewModel?.hasHiddenAlarms() == true) {
            RouterHelper.getInstance()
                .build("/device/alarm/add/activity")
                .navigation(this, 1000)
        } else {
            showToast(
                String.format(getString(R.string.toast_device_cannot_add_alarm), (viewModel as? AlarmListViewModel)?.alarmCount)
            )
        }
    }

    override fun createBinding(): ActivityDeviceAlarmListBinding = ActivityDeviceAlarmListBinding.inflate(layoutInflater)

    /**
     * The right toolbar action appears only when the list is non-empty and the device is not a
     * magic device.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        viewBinding.rvAlarms.visibility = if (isEmpty) View.GONE else View.VISIBLE
        viewBinding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        viewBinding.toolbar.tvToolbarRight?.visibility = if (!isEmpty && !DeviceUtils.isMagicDevice(this)) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing on magic devices, so editMode stays false there and the linker always picks the
     * normal row.
     */
    fun applyEditMode(value: Boolean) {
        if (!DeviceUtils.isMagicDevice(this)) {
            editMode = value
            viewBinding.tvAddAlarm.visibility = if (value) View.GONE else View.VISIBLE
            viewBinding.toolbar.setToolbarRightTitle(if (value) R.string.device_alarm_list_done else R.string.device_alarm_list_edit)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        (viewModel as? AlarmListViewModel)?.apply {
            alarms?.observe(this@AlarmListActivity) { data ->
                onAlarmsLoaded(data)
            }
        }
        (viewModel as? AlarmListViewModel)?.syncAlarms { success ->
            if (!success) {
                this@AlarmListActivity.showToastResource(R.string.device_alarm_sync_failure)
            }
        }
    }

    override fun initView() {
        viewBinding.toolbar.let {
            it.setBackAction { v ->
                onToolbarBackClick(v)
            }
            it.setToolbarTitle(R.string.device_alarm_remind_title)
        }
        // Magic devices get a read-only list with the add button and the right toolbar action
        // hidden.
        if (DeviceUtils.isMagicDevice(this)) {
            viewBinding.tvAddAlarm.hide()
            viewBinding.toolbar.tvToolbarRight?.hide()
        } else {
            viewBinding.toolbar.let {
                it.setToolbarRightTitle(R.string.device_alarm_list_edit)
                it.setRigthAction { v ->
                    onToolbarRightClick(v)
                }
            }
            viewBinding.tvAddAlarm.let {
                it.setOnClickListener { v ->
                    onAddAlarmClick(v)
                }
            }
            // Sets the starting state: the add button is visible and the right title reads edit.
            applyEditMode(false)
        }
        adapter = MultiTypeAdapter(alarms)
        viewBinding.rvAlarms.let {
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.default_divider))
            it.adapter = adapter
        }

        val alarmViewDelegate = AlarmViewDelegate(object : AlarmViewDelegate.OnAlarmActionListener {
            // The alarm's sort value identifies it to setAlarmEnabled; only a failure gives
            // feedback.
            override fun onEnableChanged(sort: Int, enabled: Boolean) {
                (viewModel as? AlarmListViewModel)?.let {
                    it.setAlarmEnabled(sort, enabled) { success ->
                        if (!success) {
                            this@AlarmListActivity.showToastResource(R.string.toast_set_error)
                        }
                    }
                }
            }
            // Time is zero-padded, so hour 7 and minute 5 are sent as "07:05", with sort passed as
            // id.
            override fun onItemClicked(alarm: AlarmEntity) {
                RouterHelper.getInstance()
                    .build("/device/alarm/add/activity")
                    .withInt("id", alarm.sort)
                    .withInt("repeat", alarm.repeat)
                    .withInt("type", alarm.type)
                    .withString("time", String.format("%02d:%02d", alarm.hour, alarm.minute))
                    .navigation(this@AlarmListActivity, 1000)
            }
        })

        val deleteAlarmViewDelegate = DeleteAlarmViewDelegate(object : DeleteAlarmViewDelegate.OnDeleteListener {
            // Only hides the row through hideAlarm; it can be brought back by restoreHiddenAlarms
            // on back.
            override fun onDelete(alarm: AlarmEntity) {
                (viewModel as? AlarmListViewModel)?.hideAlarm(alarm.sort)
            }
        })

        // 编辑模式下使用删除样式的条目
        adapter.register(AlarmEntity::class.java)
            .to(alarmViewDelegate, deleteAlarmViewDelegate)
            .withLinker { _, _ ->
                val index = if (editMode) 1 else 0
                // The index selects from the to(...) order: 0 is alarmViewDelegate and 1 is
                // deleteAlarmViewDelegate.
                index
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1000 && Activity.RESULT_OK == resultCode) {
            // If data is null, id is null and nothing runs. Otherwise a missing id becomes 0 and
            // takes the update path, repeat and type default to 0 and 7, and time must be present
            // to pass the !! check.
            val id = data?.getIntExtra("id", 0)
            val time = data?.getStringExtra("time")
            val repeat = data?.getIntExtra("repeat", 0)
            val type = data?.getIntExtra("type", 7)
            id?.let {
                // id 小于 0 表示新增闹钟
                if (it < 0) {
                    (viewModel as? AlarmListViewModel)?.addAlarm(time!!, repeat!!, type!!) { success ->
                        this.showToastResource(if (success) R.string.toast_set_success else R.string.toast_set_error)
                    }
                } else {
                    (viewModel as? AlarmListViewModel)?.updateAlarm(it, time!!, repeat!!, type!!) { success ->
                        this.showToastResource(if (success) R.string.toast_set_success else R.string.toast_set_error)
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Mirrors the toolbar back action, so the hardware back button first leaves edit mode and
     * restores hidden alarms before it can close the screen.
     */
    override fun onBackPressed() {
        if (editMode) {
            applyEditMode(!editMode)
            (viewModel as? AlarmListViewModel)?.restoreHiddenAlarms()
        } else {
            super.onBackPressed()
        }
    }
}
