/*
 * Shows the user's bound devices in a MultiTypeAdapter list. The session's current device is a
 * CurrentDevice row pinned at the top, other devices are DBDeviceBean rows, and an AddDevice row
 * sits at the end outside edit mode. The ViewModel's device list and connection state LiveData
 * drive updateDeviceList and updateConnectionStatus, which both change the shared items list and
 * the single currentDevice object before notifying the adapter. The toolbar's right action toggles
 * edit mode, in which row taps open an unbind confirmation instead of switching devices. Confirmed
 * unbinds return through UnbindConfirmListener to unbindCurrentDevice or unbindDevice.
 */
package com.valrevo.device.manage

import com.valrevo.mvvm.base.BaseActivity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import app.device.DeviceNameInfo
import dialog.ConfirmDialogHelper
import listener.ItemClickListener
import router.RouterHelper
import app.usersession.UserSession
import app.util.setOnSingleClickListener
import app.util.setVisibleIf

import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.databinding.ActivityDeviceManageBinding
import com.valrevo.device.bean.AddDevice
import com.valrevo.device.bean.CurrentDevice
import com.valrevo.mvvm.base.livedata.StatusEvent
import com.valrevo.mvvm.base.widget.dialog.CommonDialog

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/device/manage/activity")
class ManageActivity : Hilt_ManageActivity<ManageViewModel, ActivityDeviceManageBinding>() {
    private lateinit var manageViewBinder: ManageViewBinder
    private lateinit var currentDeviceBinder: CurrentDeviceViewBinder
    private lateinit var adapter: MultiTypeAdapter
    // 当前连接的设备信息
    private val currentDevice = CurrentDevice()
    /**
     * Backing list shared with the adapter; it mixes currentDevice, DBDeviceBean entries and
     * addDeviceItem, which the binders registered in initView tell apart by class.
     */
    private val items: ArrayList<Any> = ArrayList()
    /**
     * One instance is reused so setEditing can remove it by identity and add it back.
     */
    private val addDeviceItem = AddDevice()
    private lateinit var addDeviceViewBinder: AddDeviceViewBinder
    private var editing: Boolean = false

    override fun createBinding() = ActivityDeviceManageBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            viewModel?.loadDeviceList()
        }

        // Status 1 hides the reload layout; any other status shows it so the user can retry
        // loadDeviceList.
        addStatusListener(object : StatusEvent.StatusListener {
            override fun onStatusChanged(status: Int) {
                if (1 == status) {
                    viewBinding.reloadLayout.root.setVisibleIf(false)
                } else {
                    viewBinding.reloadLayout.root.setVisibleIf(true)
                }
            }
        })

        viewModel
            ?.deviceStateLiveData
            ?.observe(this, ::onDeviceStatusChanged)
        viewModel
            ?.deviceListLiveData
            ?.observe(this, ::onDeviceListChanged)

        // The observers are attached before the first load, so its result reaches
        // updateDeviceList.
        viewModel?.loadDeviceList()
    }

    private fun onDeviceStatusChanged(info: DeviceNameInfo) {
        updateConnectionStatus(info)
    }

    private fun onDeviceListChanged(list: List<DBDeviceBean>) {
        updateDeviceList(list)
    }

    override fun initView() {
        viewBinding.toolbar.setToolbarTitle(R.string.device_manage_title)
        viewBinding.toolbar.setBackAction {
            finish()
        }
        viewBinding.toolbar.setToolbarRightTitle(R.string.device_alarm_list_edit)
        viewBinding.toolbar.setRigthAction {
            setEditing(!editing)
            adapter.notifyDataSetChanged()
        }
        (viewBinding.toolbar.getTvToolbarRight() as View?)?.apply {
            // Only FrameLayout params get the right margin; other params are written back
            // unchanged.
            val params = layoutParams as ViewGroup.LayoutParams
            if (params is FrameLayout.LayoutParams) {
                params.rightMargin = this@ManageActivity.resources.getDimensionPixelOffset(R.dimen.dp_24)
            }
            layoutParams = params
        }

        adapter = MultiTypeAdapter(items)
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvList.adapter = adapter

        currentDeviceBinder = CurrentDeviceViewBinder()
        // Set before register so every holder this binder creates captures the listener. Outside
        // edit mode, taps on the current device row do nothing.
        currentDeviceBinder.setOnItemClickListener(object: ItemClickListener<CurrentDevice>{
            override fun onItemClick(model: CurrentDevice) {
                if(editing){
                    // A null bean makes UnbindConfirmListener unbind the current device rather
                    // than a listed one.
                    showUnbindDialog(null)
                }
            }

        })
        adapter.register(CurrentDevice::class.java, currentDeviceBinder)
        manageViewBinder = ManageViewBinder()
        manageViewBinder.setOnItemClickListener(object: ItemClickListener<DBDeviceBean>{
            override fun onItemClick(model: DBDeviceBean) {
                if(editing){
                    showUnbindDialog(model)
                }else{
                    // Only a successful connection leaves this screen; on failure the list stays
                    // as it is.
                    viewModel?.switchDeviceWithCallback(
                        device = model,
                        callback = { isConnected ->
                            if (isConnected) {
                                navigateToMainSwitchDevice()
                            }
                        }
                    )
                }
            }

        })
        adapter.register(DBDeviceBean::class.java, manageViewBinder)
        addDeviceViewBinder = AddDeviceViewBinder()
        addDeviceViewBinder.setOnItemClickListener(object: ItemClickListener<AddDevice>{
            override fun onItemClick(model: AddDevice) {
                // Taps on the add row open device search with type_id 0; the row is removed while
                // editing.
                RouterHelper.getInstance()
                    .build("/bind/searchDevice/activity")
                    .withInt("type_id", 0)
                    .navigation(this@ManageActivity)
            }

        })
        adapter.register(AddDevice::class.java, addDeviceViewBinder)
    }

    /**
     * 导航到Main页面并切换设备
     */
    private fun navigateToMainSwitchDevice() {
        RouterHelper.getInstance().build("/main/activity")
            .withBoolean("switch_device", true)
            .navigation(this)
        // The manage screen is closed, so going back from Main doesn't return here.
        finish()
    }

    /**
     * Builds a bottom confirm dialog whose confirm callback receives bean, with null meaning the
     * current device.
     */
    private fun showUnbindDialog(bean: DBDeviceBean?) {
        val dialog = CommonDialog.newInstance()
            .setConvertListener(
                ConfirmDialogHelper(
                    getString(R.string.device_unbind_tips),
                    callback = UnbindConfirmListener(bean, this@ManageActivity)
                )
            )
            .setLayoutId(R.layout.dialog_hint)
            .setMargin(10)
            .setShowBottom(true)
        dialog.show(supportFragmentManager)
    }

    /**
     * 删除当前设备
     */
    fun unbindCurrentDevice() {
        getViewModel(ManageViewModel::class.java).unbindCurrentDevice(
            callback = { isOK, address ->
                if (BluetoothAdapter.checkBluetoothAddress(address)) {
                    if (viewModel?.isDeviceConnected(address) == false) {
                        showUnbindSuccessDialog()
                    }
                }
            }
        )
    }

    /**
     * 解除绑定设备
     * @param device 设备
     */
    fun unbindDevice(device: DBDeviceBean) {
        viewModel?.unbindDevice(device) { isOK, address ->
            // 当前没有连接该设备时，提示用户打开系统蓝牙设置
            if (viewModel?.isDeviceConnected(address) == false) {
                showUnbindSuccessDialog()
            }
        }
    }

    /**
     * The dialog can't be dismissed by tapping outside; confirming opens the system Bluetooth
     * settings, and cancelling does nothing further.
     */
    private fun showUnbindSuccessDialog() {
        val dialog = CommonDialog.newInstance()
            .setConvertListener(ConfirmDialogHelper(getString(R.string.device_unbind_success_tips), object: ConfirmDialogHelper.HintDialogCallback {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                }
            }))
            .setLayoutId(R.layout.dialog_hint)
            .setMargin(10)
            .setShowBottom(true)
            .setOutCancel(false)
        dialog.show(supportFragmentManager)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateDeviceList(list: List<DBDeviceBean>) {
        // The list is rebuilt from scratch each time. The session's device goes to index 0 even if
        // it comes late in the list, and the other devices keep their order.
        items.clear()
        for (device in list) {
            if (device.deviceId == UserSession.deviceId) {
                // Only the image is copied from the database row; name, status and mac come from
                // updateConnectionStatus.
                currentDevice.imgUrl = device.imgUrl
                items.add(0, currentDevice)
            } else {
                items.add(device)
            }
        }
        // Outside edit mode, setEditing(false) appends addDeviceItem after the refilled devices.
        // In edit mode the row stays absent unless the list came back empty, which also ends edit
        // mode. For example, with 3 devices including the session's one and no editing, items
        // becomes current device, two others, then the add row.
        if (!editing || items.isEmpty()) {
            setEditing(false)
        }
        adapter.notifyDataSetChanged()
        // The title shows the raw device count, for example 3 for three devices, or the plain
        // title when there are none.
        if (list.isEmpty()) {
            viewBinding.toolbar.setToolbarTitle(R.string.device_manage_title)
        } else {
            viewBinding.toolbar.setToolbarTitle(getString(R.string.device_manage_title_format, list.size))
        }
    }

    private fun updateConnectionStatus(info: DeviceNameInfo) {
        // Per the branch comments, state 1 is connecting, 2 connected and 3 disconnecting; any
        // other value reads as not connected.
        val connectionType = info.connectState
        val connected = connectionType == 2
        // A connected battery above 100 is shown as charging, and 1 to 100 appends the percentage.
        // For example, 57 gives the connected text, a comma and the formatted 57, while 0 or less
        // shows only the connected text.
        val statusText: String = if (connected && info.battery > 100) {
            // 充电中
            getString(R.string.charging)
        } else if (connected && info.battery > 0) {
            // 已连接, 已充电: n%
            getString(R.string.user_format_connected) + ", " + String.format(getString(R.string.user_format_connected_charged), info.battery)
        } else {
            if (connected) {
                // 已连接
                getString(R.string.user_format_connected)
            } else {
                if (connectionType == 1
                ) {
                    // 连接中
                    getString(R.string.connecting)
                } else {
                    if (connectionType == 3) {
                        // 断开中
                        getString(R.string.disconnecting)
                    } else {
                        // 未连接
                        getString(R.string.disconnect)
                    }
                }
            }
        }

        // The same currentDevice instance sits in items, so changing it and notifying its position
        // refreshes the row without rebuilding the list.
        currentDevice.showText = statusText
        currentDevice.name = info.name
        currentDevice.mac = info.mac
        currentDevice.isConnected = connected

        if (items.isNotEmpty()) {
            adapter.notifyItemChanged(items.indexOf(currentDevice))
        }
    }

    /**
     * The flag is pushed to both binders before the full refresh below, so rebinding sees the new
     * mode.
     */
    private fun setEditing(value: Boolean) {
        editing = value
        currentDeviceBinder.editMode = value
        manageViewBinder.unbindMode = value
        if (value) {
            // 需要转为编辑模式，将“更多设备”行去掉
            items.remove(addDeviceItem)
        } else {
            // 需要退出编辑模式，显示“更多设备”行
            items.add(addDeviceItem)
        }
        adapter.notifyDataSetChanged()
        if (value) {
            viewBinding.toolbar.setToolbarRightTitle(R.string.action_cancel)
        } else {
            viewBinding.toolbar.setToolbarRightTitle(R.string.action_edit)
        }
    }
}
