/*
 * Shows a bottom-anchored prompt dialog with an optional icon, title, message, two buttons and a
 * scrollable list of message items. Callers set resource IDs and button callbacks through the
 * chained setters, which only store values in fields; `convertView` later reads those fields to
 * fill the inflated layout. The setters must therefore run before the dialog's view is built. The
 * list uses a `MultiTypeAdapter` with `MessageItemBinder`, and its card is hidden when there are
 * no items.
 */
package com.valrevo.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import app.date.ScreenUtils2
import app.util.dpToPx
import app.util.hide
import app.util.setInvisibleIf
import app.util.setOnSingleClickListener
import app.util.show
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import listener.ItemClickListener

/**
 * Dialog: 底部对话框提示
 */
class MultiItemsPromptDialog : BaseDialog() {

    /**
     * One list row; any null resource ID leaves the matching TextView's existing text untouched
     * rather than clearing it.
     */
    data class MessageItem(val titleResId: Int?, val messageResId: Int?, val stateNameResId: Int? = null)

    class MessageItemBinder : BaseItemViewBinder<MessageItem, MessageItemBinder.ViewHolder>() {

        inner class ViewHolder(rootView: View, itemClickListener: ItemClickListener<MessageItem>?) :
            BaseViewHolder<MessageItem>(rootView, itemClickListener) {
            private val tvItemTitle = rootView.findViewById<TextView>(R.id.tvItemTitle)
            private val tvItemMessage = rootView.findViewById<TextView>(R.id.tvItemMessage)
            private val tvItemState = rootView.findViewById<TextView>(R.id.tvItemState)
            private val divider = rootView.findViewById<View>(R.id.divider)
            override fun bindData(model: MessageItem) {
                model.titleResId?.let { tvItemTitle.setText(it) }
                model.messageResId?.let { tvItemMessage.setText(it) }
                model.stateNameResId?.let { tvItemState.setText(it) }
                // The divider hides only on the adapter's last row, so dividers appear between
                // items but not below the final one.
                divider.setInvisibleIf(adapterPosition == adapterItems.lastIndex)
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return ViewHolder(inflater.inflate(R.layout.dialog_multi_items_prompt_item, parent, false),
                mItemClickListener)
        }

    }

    private var negative: (() -> Unit)? = null
    private var positive: (() -> Unit)? = null
    private var iconResId: Int? = null
    private var titleResId: Int? = null
    private var messageResId: Int? = null
    private var negativeResId: Int? = null
    private var positiveResId: Int? = null
    private var messageItems: List<MessageItem>? = null

    companion object {
        fun newInstance() = MultiItemsPromptDialog()
    }

    override fun setUpLayoutId(): Int = R.layout.dialog_multi_items_prompt

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        titleResId?.let { holder.getView<TextView>(R.id.tvTitle).setText(it) }
        messageResId?.let { holder.getView<TextView>(R.id.tvMessage).setText(it) }
        // The message is required: with no message resource set, the dialog dismisses itself right
        // after its view is filled.
        if (messageResId == null) dismiss()
        iconResId?.let { holder.getView<ImageView>(R.id.ivIcon).setImageResource(it) }
        negativeResId?.let { holder.getView<TextView>(R.id.tvNegative).setText(it) }
        positiveResId?.let { holder.getView<TextView>(R.id.btnPositive).setText(it) }

        // Both buttons run their callback first, if one was set, and then always dismiss, so a
        // missing listener still closes the dialog.
        holder.getView<TextView>(R.id.tvNegative).setOnSingleClickListener {
            negative?.invoke()
            dismiss()
        }
        holder.getView<TextView>(R.id.btnPositive).setOnSingleClickListener {
            positive?.invoke()
            dismiss()
        }

        val cvMessageItems = holder.getView<CardView>(R.id.cvMessageItems)
        val rvMessageItems = holder.getView<MaxHeightRecyclerView>(R.id.rvMessageItems)

        val screenHeight = ScreenUtils2.screenHeight(requireContext())
        val statusBarHeight = ScreenUtils2.statusBarHeight(requireContext())
        val navigationBarHeight = ScreenUtils2.navigationBarHeight(requireContext())
        // The usable height is the screen height minus the status bar, the navigation bar and a
        // 10dp margin; the list may take 45% of that. Example: 2400 - 80 - 120 - 30 (10dp at
        // density 3) = 2170, times 0.45 = 976.5, truncated to 976px.
        val maxMessageHeight = screenHeight - statusBarHeight - navigationBarHeight - requireContext().dpToPx(10f)
        rvMessageItems.setMaxHeight((maxMessageHeight * 0.45).toInt())
        rvMessageItems.layoutManager = LinearLayoutManager(context)
        val myAdapter = MultiTypeAdapter()
        myAdapter.register(MessageItem::class.java, MessageItemBinder())
        if (!messageItems.isNullOrEmpty()) {
            cvMessageItems.show()
            // The non-null assertion relies on the isNullOrEmpty check just above.
            myAdapter.items = messageItems!!
        } else {
            cvMessageItems.hide()
        }
        // The adapter is attached even when the card is hidden, so an empty or null list yields an
        // empty RecyclerView.
        rvMessageItems.adapter = myAdapter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // These BaseDialog options are applied before the superclass builds the Dialog, so that
        // construction can use them.
        setMargin(10)
                .setBottomMargin(10)
                .setShowBottom(true)
                .setOutCancel(false)
        return super.onCreateDialog(savedInstanceState)
    }

    fun setIcon(iconResId: Int?): MultiItemsPromptDialog {
        this.iconResId = iconResId
        return this
    }

    fun setMessage(messageResId: Int?): MultiItemsPromptDialog {
        this.messageResId = messageResId
        return this
    }

    fun setMessageItems(messageItems: List<MessageItem>?): MultiItemsPromptDialog {
        this.messageItems = messageItems
        return this
    }

    fun setNegativeText(negativeResId: Int?): MultiItemsPromptDialog {
        this.negativeResId = negativeResId
        return this
    }

    /**
     * Both callbacks are required together; they are invoked before the dismissal that follows
     * either button press.
     */
    fun setOnDialogClickListener(negative: () -> Unit, positive: () -> Unit): MultiItemsPromptDialog {
        this.negative = negative
        this.positive = positive
        return this
    }

    fun setPositiveText(positiveResId: Int?): MultiItemsPromptDialog {
        this.positiveResId = positiveResId
        return this
    }

    fun setTitle(titleResId: Int?): MultiItemsPromptDialog {
        this.titleResId = titleResId
        return this
    }

}
