/*
 * Shows a bottom-anchored dialog that walks the user through two steps to enable notifications.
 * The title and the cancel and done callbacks are set through setters that return the same
 * instance, so calls can be chained after newInstance. All values are read once in onViewCreated,
 * so set them before the dialog is shown. A null resource field keeps the layout's own text or
 * image, except step one, which gets a default filled with the app name.
 */
package com.valrevo.device.message

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import app.util.setOnSingleClickListener

class EnableNotificationDialog : DialogFragment(R.layout.dialog_enable_notification) {
    /**
     * Null keeps the title defined in the layout.
     */
    @StringRes
    private var titleRes: Int? = null

    @StringRes
    private var step1Res: Int? = null

    @DrawableRes
    private var step1IconRes: Int? = null

    @StringRes
    private var step2Res: Int? = null

    @DrawableRes
    private var step2IconRes: Int? = null

    @StringRes
    private var doneRes: Int? = null

    @StringRes
    private var cancelRes: Int? = null

    /**
     * Invoked before dismiss; when null, the button only closes the dialog.
     */
    private var cancelAction: (() -> Unit)? = null
    private var doneAction: (() -> Unit)? = null

    /**
     * Returns this dialog via apply so calls chain; either action may be null.
     */
    fun setActions(
        cancelAction: (() -> Unit)?,
        doneAction: (() -> Unit)?
    ) = apply {
        this.cancelAction = cancelAction
        this.doneAction = doneAction
    }

    fun setTitleRes(@StringRes title: Int?) = apply {
        titleRes = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.also {
            val layout = it.attributes.apply {
                gravity = Gravity.BOTTOM
                // Same 10 dp lift above the bottom edge as the disable dialog, converted with the
                // local dpToPx.
                y = dpToPx(requireContext(), 10f)
            }
            it.attributes = layout
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 1.5 gives 15 + 0.5 = 15.5, truncated to 15.
     */
    private fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All seven views are fetched up front and then filled only where a matching resource
        // field is set.
        val vh = ViewHolder.Companion.create(view)
        val tvTitle = vh.getView<TextView>(R.id.tv_title)
        val tvCancel = vh.getView<TextView>(R.id.tv_cancel)
        val tvDone = vh.getView<TextView>(R.id.tv_done)
        val tvStep1 = vh.getView<TextView>(R.id.tv_enable_step1)
        val iv1 = vh.getView<ImageView>(R.id.iv_enable_step1)
        val tvStep2 = vh.getView<TextView>(R.id.tv_enable_step2)
        val iv2 = vh.getView<ImageView>(R.id.iv_enable_step2)

        titleRes?.also { tvTitle.setText(it) }
        cancelRes?.also { tvCancel.setText(it) }
        doneRes?.also { tvDone.setText(it) }
        step1Res?.also { tvStep1.setText(it) }
        // Without a custom first step, fall back to the default text filled with the app name
        if (step1Res == null) {
            val text = getString(R.string.message_enable_notification_step_one)
            // The default text is used as a format string, and the app name fills its specifier.
            val tmp = String.format(text, getString(R.string.app_name))
            tvStep1.text = tmp
        }

        step1IconRes?.also { iv1.setImageResource(it) }
        step2Res?.also { tvStep2.setText(it) }
        step2IconRes?.also { iv2.setImageResource(it) }

        // Cancel runs its callback first and then closes the dialog; done below follows the same
        // order.
        tvCancel.setOnSingleClickListener {
            cancelAction?.invoke()
            dismiss()
        }
        tvDone.setOnSingleClickListener {
            doneAction?.invoke()
            dismiss()
        }
    }

    companion object {
        /**
         * The returned dialog has every resource and action null; configure it with the setters
         * before showing.
         */
        fun newInstance() = EnableNotificationDialog()
    }
}
