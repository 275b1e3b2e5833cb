/*
 * Shows a SuggestModelFourInfo item as its suggestResult text plus a pair of "resolved" and
 * "unresolved" choices. A tap on either choice restyles both, so only the tapped one looks
 * selected, and then calls both optional callbacks with opposite flags. The callbacks live on the
 * binder and are read by the inner ViewHolder only when a tap happens, so they can be set after
 * holders already exist.
 */
package com.valrevo.faq.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.setTextColorRes
import com.renrolin.aqfit.R
import com.valrevo.databinding.ViewdelegateSuggestModelFourBinding
import com.valrevo.faq.bean.SuggestModelFourInfo
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener
import logging.Logger

class SuggestModelFourViewBinder : BaseItemViewBinder<SuggestModelFourInfo, SuggestModelFourViewBinder.ViewHolder>() {

    /**
     * Called with true when the resolved choice is tapped and with false when the unresolved one
     * is; null means nothing is reported.
     */
    private var resolvedListener: ((Boolean) -> Unit)? = null
    /**
     * The mirror of resolvedListener: true on an unresolved tap, false on a resolved tap.
     */
    private var unresolvedListener: ((Boolean) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewHolder = ViewdelegateSuggestModelFourBinding.inflate(inflater, parent, false)
        return ViewHolder(viewHolder, mItemClickListener)
    }

    /**
     * Replaces any earlier callback; holders read the field on each click, so the change reaches
     * holders that are already bound.
     */
    fun setResolvedListener(resolvedListener: ((Boolean) -> Unit)) {
        this.resolvedListener = resolvedListener
    }

    fun setUnresolvedListener(unresolvedListener: ((Boolean) -> Unit)) {
        this.unresolvedListener = unresolvedListener
    }

    /**
     * Inner rather than nested so the click handlers can read the binder's two listener fields.
     */
    inner class ViewHolder(val viewBinding: ViewdelegateSuggestModelFourBinding, itemClickListener: ItemClickListener<SuggestModelFourInfo>?) : BaseViewHolder<SuggestModelFourInfo>(viewBinding.root, itemClickListener) {


        override fun bindData(model: SuggestModelFourInfo) {
            viewBinding.resultText.text = model.suggestResult

            // A resolved tap shows the selected resolved icon with orange text, and the unselected
            // unresolved icon with gray text.
            viewBinding.resolvedLayout.setOnClickListener {//已解决
                Logger.log("已解决")
                viewBinding.resolvedIcon.setImageResource(R.mipmap.faq_resolved_select_icon)
                viewBinding.resolvedName.setTextColorRes(R.color.orange_FF902F)
                viewBinding.unresolvedIcon.setImageResource(R.mipmap.faq_unresolved_unselect_icon)
                viewBinding.unresolvedName.setTextColorRes(R.color.gray_666666)
                // Both callbacks fire on every tap, so a caller that sets only one still learns
                // the outcome from its flag.
                resolvedListener?.invoke(true)
                unresolvedListener?.invoke(false)
            }

            viewBinding.unresolvedLayout.setOnClickListener {//未解决
                Logger.log("未解决")
                // The reverse of the resolved branch: the unresolved side gets the selected icon
                // and blue text, and the resolved side goes gray.
                viewBinding.resolvedIcon.setImageResource(R.mipmap.faq_resolved_unselect_icon)
                viewBinding.resolvedName.setTextColorRes(R.color.gray_666666)
                viewBinding.unresolvedIcon.setImageResource(R.mipmap.faq_unresolved_select_icon)
                viewBinding.unresolvedName.setTextColorRes(R.color.blue_0073FF)
                resolvedListener?.invoke(false)
                unresolvedListener?.invoke(true)
            }
        }
    }
}
