/*
 * Shows four switches for what cloud storage syncs, seeded from a caller-supplied config, and
 * writes each toggle straight back into that same config object as 1 for on or 2 for off. The
 * positive button hands the config to onConfirm and closes the dialog. Cancel and dismiss are
 * passed on to optional callbacks after the base class handles them. Assign config and the
 * callbacks before the dialog is shown, because convertView reads config only once.
 */
package com.valrevo.privacysetting.cloudstorage

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.util.setOnSingleClickListener
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.privacysetting.cloudstorage.bean.CloudStorageConfig

/**
 * 云存储服务的对话框
 */
class CloudStorageServiceDialog : BaseDialog() {

    /**
     * 配置信息
     */
    var config: CloudStorageConfig? = null

    /**
     * 确定回调
     */
    var onConfirm: ((CloudStorageConfig) -> Unit)? = null

    /**
     * 取消监听
     */
    var onCancelListener: ((DialogInterface) -> Unit)? = null

    /**
     * 消失监听
     */
    var onDismissListener: ((DialogInterface) -> Unit)? = null

    /**
     * @获取布局id
     */
    override fun setUpLayoutId(): Int = R.layout.dialog_cloud_storage_service

    /**
     * 设置界面
     *
     * @param holder ViewHolder
     * @param dialog BaseDialog
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // The app name fills the format placeholder in the description string.
        holder.getView<TextView>(R.id.tvCloudStorageDesc).text =
            String.format(
                getString(R.string.cloud_storage_service_desc),
                getString(R.string.app_name)
            )

        val scSyncPersonInfo = holder.getView<SwitchCompat>(R.id.scSyncPersonInfo)
        val scSyncSportData = holder.getView<SwitchCompat>(R.id.scSyncSportData)
        val scSyncHealthData = holder.getView<SwitchCompat>(R.id.scSyncHealthData)
        val scSyncSettingsInfo = holder.getView<SwitchCompat>(R.id.scSyncSettingsInfo)

        // Each switch gets its initial state before its listener is attached, so seeding does not
        // write into config; a null config leaves all four off, and toggling them then changes
        // nothing.
        scSyncPersonInfo.isChecked = config?.isPersonalInfoOn == true
        // Toggles change config at once, so the caller's object already holds the new values even
        // if the dialog is cancelled rather than confirmed.
        scSyncPersonInfo.setOnCheckedChangeListener { _, isChecked ->
            config?.personalInfo = if (isChecked) 1 else 2
        }
        scSyncSportData.isChecked = config?.isExerciseDataOn == true
        scSyncSportData.setOnCheckedChangeListener { _, isChecked ->
            config?.exercise = if (isChecked) 1 else 2
        }
        scSyncHealthData.isChecked = config?.isHealthDataOn == true
        scSyncHealthData.setOnCheckedChangeListener { _, isChecked ->
            config?.health = if (isChecked) 1 else 2
        }
        scSyncSettingsInfo.isChecked = config?.isSettingInfoOn == true
        scSyncSettingsInfo.setOnCheckedChangeListener { _, isChecked ->
            config?.settingInfo = if (isChecked) 1 else 2
        }

        // With a null config no callback fires, but the dialog still closes.
        holder.getView<View>(R.id.tvPositive).setOnSingleClickListener {
            config?.also {
                onConfirm?.invoke(it)
            }
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(10).setBottomMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.invoke(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(dialog)
    }

    companion object
}
