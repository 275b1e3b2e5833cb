/*
 * Asks the user whether to join the experience plan. One switch starts from the supplied config's
 * experience flag. The positive button copies the switch state into experienceOn as 1 or 2, then
 * passes the config to onConfirm and closes the dialog. Cancel and dismiss are passed on to
 * optional callbacks after the base handling.
 */
package com.valrevo.privacysetting.userexper

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.util.setOnSingleClickListener
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.privacysetting.cloudstorage.bean.CloudStorageConfig

/**
 * 加入用户体验改善计划对话框
 */
class UserExperImprPlanDialog : BaseDialog() {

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
    override fun setUpLayoutId(): Int = R.layout.dialog_user_expr_impr_plan

    /**
     * 设置界面
     *
     * @param holder ViewHolder
     * @param dialog BaseDialog
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // The switch has no change listener, so config is touched only on confirm; cancelling
        // leaves it as it was.
        val scUserExprImpPlan = holder.getView<SwitchCompat>(R.id.scUserExprImpPlan)
        scUserExprImpPlan.isChecked = config?.isExperiencePlanOn == true

        holder.getView<View>(R.id.tvPositive).setOnSingleClickListener {
            // A null config skips both the write and onConfirm, but dismiss still runs.
            config?.run {
                experienceOn = if (scUserExprImpPlan.isChecked) 1 else 2
                onConfirm?.invoke(this)
            }
            dismiss()
        }
    }

    /**
     * These base-dialog layout options are set before super.onCreateDialog builds the Dialog.
     */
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
