/*
 * Binds a suggestion form row made of a content text, a mail input field and a submit button. Each
 * bind sets the text and adds a watcher that restyles the button according to whether the field
 * holds text. It also replaces the global layout listener that hides the button while the visible
 * window ends well above the row's bottom. The submit click shows a toast only when the field is
 * not empty.
 */
package com.valrevo.faq.viewdelegate

import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.renrolin.aqfit.R
import com.valrevo.databinding.ViewdelegateSuggestModelFiveBinding
import com.valrevo.faq.bean.SuggestModelFiveInfo
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.util.showToast
import listener.ItemClickListener

class SuggestModelFiveViewBinder : BaseItemViewBinder<SuggestModelFiveInfo, SuggestModelFiveViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            ViewdelegateSuggestModelFiveBinding.inflate(inflater, parent, false),
            mItemClickListener
        )
    }

    inner class ViewHolder(
        private val binding: ViewdelegateSuggestModelFiveBinding,
        onItemClickListener: ItemClickListener<SuggestModelFiveInfo>?
    ) : BaseViewHolder<SuggestModelFiveInfo>(binding.root, onItemClickListener) {
        /**
         * Holds the layout listener added by the last bind, so the next bind can remove it before
         * it adds a new one.
         */
        private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

        override fun bindData(model: SuggestModelFiveInfo) {
            binding.suggestContentTv.text = model.suggestContent

            // Only afterTextChanged acts, because the other two callbacks are empty.
            binding.suggestMailEdt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(text: Editable?) {
                    // Reads the field instead of the text argument. Any input gives white text on
                    // the rounded background, while an empty field restores the dark text colour
                    // and the unbound button shape.
                    if(binding.suggestMailEdt.text.isNotEmpty())
                    {
                        binding.suggestSubmitBtn.setTextColor(Color.WHITE)
                        binding.suggestSubmitBtn.setBackgroundResource(R.drawable.background_white_top_radius_60)
                    }
                    else
                    {
                        binding.suggestSubmitBtn.setTextColor(itemView.resources.getColor(R.color.black_333333, null))
                        binding.suggestSubmitBtn.setBackgroundResource(R.drawable.shape_default_button_unbind)
                    }
                }

            })

            // Hide the button while the soft keyboard covers the lower part of the view
            layoutListener?.let { binding.suggestMailEdt.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val rectangle = Rect()
                // Fills the rectangle with the part of the window that system decorations such as
                // the soft keyboard leave visible.
                itemView.getWindowVisibleDisplayFrame(rectangle)
                val screenHeight: Int = itemView.getHeight()
                // For example, a row 1800 px high with a visible frame ending at 1100 gives 700,
                // which hides the button. A frame ending at 1700 gives 100, so the button shows.
                val less = screenHeight - rectangle.bottom
                if (less > 200) {
                    binding.suggestSubmitBtn.visibility = View.GONE
                }
                else{
                    binding.suggestSubmitBtn.visibility = View.VISIBLE
                }
            }
            // Kept so that the next bind can detach it, as the removal above does.
            layoutListener = listener
            binding.suggestMailEdt.viewTreeObserver.addOnGlobalLayoutListener(listener)

            binding.suggestSubmitBtn.setOnClickListener {
                run {
                    // The field is read at click time, and a click with an empty field does
                    // nothing.
                    if (binding.suggestMailEdt.text.isNotEmpty())
                    {
                        itemView.context.showToast("已收到您的意见反馈，感谢您对TouchElex的支持")
                    }
                }
            }
        }
    }
}
