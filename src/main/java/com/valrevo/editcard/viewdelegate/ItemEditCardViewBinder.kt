/*
 * Binds a single card row. The holder receives the inflated binding and the click listener. Each
 * bind shows the icon and title that the card resolves from its type, including the fallbacks for
 * an unmapped type.
 */
package com.valrevo.editcard.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrevo.databinding.ItemEditCardViewBinding
import com.valrevo.editcard.bean.EditCardBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class ItemEditCardViewBinder : BaseItemViewBinder<EditCardBean, ItemEditCardViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ItemEditCardViewBinding.inflate(inflater, parent, false).run { ViewHolder(this, mItemClickListener) }

    /**
     * Declared inner, so each holder keeps a reference to its enclosing binder instance.
     */
    inner class ViewHolder(val viewBinding: ItemEditCardViewBinding, listener: ItemClickListener<EditCardBean>?)
        : BaseViewHolder<EditCardBean>(viewBinding.root, listener) {

        override fun bindData(model: EditCardBean) {
            viewBinding.icon.setImageResource(model.icoResId)
            viewBinding.nameText.setText(model.nameResId)
        }
    }
}
