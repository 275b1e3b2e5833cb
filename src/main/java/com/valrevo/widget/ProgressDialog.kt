package com.valrevo.widget

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

/**
 * Progress of a long task (0..100) with a title; ends with a success title or a failure title
 * and message, after which the done button closes it. It cannot be closed while running.
 */
class ProgressDialog : BaseDialog() {

    private var title: String? = null
    private var doneText: String? = null
    private var progress = 0
    private var message: String? = null
    private var finished = false
    private var holder: ViewHolder? = null

    override fun setUpLayoutId(): Int = R.layout.dialog_progress

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        this.holder = holder
        setOutCancel(false)
        holder.setOnClickListener(R.id.tv_done) { dismiss() }
        doneText?.let { holder.setText(R.id.tv_done, it) }
        render()
    }

    override fun onDestroyView() {
        holder = null
        super.onDestroyView()
    }

    private fun render() {
        val holder = holder ?: return
        holder.setText(R.id.tv_title, title)
        holder.getView<ProgressBar>(R.id.progressBar).apply {
            max = 100
            this.progress = this@ProgressDialog.progress
            visibility = if (finished) View.GONE else View.VISIBLE
        }
        holder.getView<TextView>(R.id.tv_message).apply {
            text = message ?: "${this@ProgressDialog.progress}%"
            visibility = if (finished && message == null) View.GONE else View.VISIBLE
        }
        holder.getView<TextView>(R.id.tv_done).visibility = if (finished) View.VISIBLE else View.GONE
    }

    fun setTitle(title: String): ProgressDialog {
        this.title = title
        render()
        return this
    }

    fun setDoneText(doneText: String): ProgressDialog {
        this.doneText = doneText
        holder?.setText(R.id.tv_done, doneText)
        return this
    }

    /** Progress in percent, 0..100. */
    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        render()
    }

    fun showSuccess(title: String) {
        this.title = title
        message = null
        finished = true
        render()
    }

    fun showFailure(title: String, message: String) {
        this.title = title
        this.message = message
        finished = true
        render()
    }

    companion object {
        fun newInstance() = ProgressDialog()
    }
}
