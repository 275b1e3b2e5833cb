/*
 * Shows a bottom-anchored confirmation dialog that blocks back presses and outside taps. Its
 * message is chosen by the constructor flag: the music-switch text when musicSwitchClose is true,
 * otherwise the disable-notification text. Each button notifies the optional listener and then
 * dismisses, so set the listener before the user can tap.
 */
package com.valrevo.device.message

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class DisableNotificationDialog(
    private val musicSwitchClose: Boolean = false
) : DialogFragment(R.layout.dialog_disable_notification) {

    private var viewHolder: ViewHolder? = null
    var listener: ActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.also {
            val layout = it.attributes.apply {
                gravity = Gravity.BOTTOM
                // With BOTTOM gravity, y lifts the window 10 dp above the bottom edge. At density
                // 3.0 that is 30 + 0.5 = 30.5, truncated to 30 px.
                y = dpToPx(requireContext(), 10f)
            }
            it.attributes = layout
        }
        // The fragment flag blocks back-press dismissal and the dialog flag blocks outside taps,
        // which leaves the two buttons as the way out.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = ViewHolder.create(view)

        viewHolder?.getView<TextView>(R.id.tv_title)?.setText(
            view.context.getString(
                if (musicSwitchClose)
                    R.string.music_switch_close_hints
                else
                    R.string.message_disable_notification_hints
            )
        )
        viewHolder?.setOnClickListener(R.id.tv_done, ::onConfirmClicked)
        viewHolder?.setOnClickListener(R.id.tv_cancel, ::onCancelClicked)
    }

    private fun onCancelClicked(view: View) {
        listener?.onCancel()
        dismiss()
    }

    /**
     * The listener is called before dismiss; with a null listener the dialog still closes.
     */
    private fun onConfirmClicked(view: View) {
        listener?.onConfirm()
        dismiss()
    }

    companion object {
        /**
         * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
         * 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
         */
        fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    interface ActionListener {
        fun onConfirm()
        fun onCancel()
    }
}
