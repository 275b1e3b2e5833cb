/*
 * Binds the hint row placed inside a card group. The binder inflates the layout and hands the
 * holder its click listener. bindData uses the hint's groupType to choose between an add icon with
 * the drag-to-show text and a remove icon with the drag-to-hide text.
 */
package com.valrevo.editcard.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.renrolin.aqfit.R
import com.valrevo.databinding.ItemEditCardViewHintBinding
import com.valrevo.editcard.bean.EditCardBean
import com.valrevo.editcard.bean.EditCardHintBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class ItemEditCardHintViewBinder : BaseItemViewBinder<EditCardHintBean, ItemEditCardHintViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ItemEditCardViewHintBinding.inflate(inflater, parent, false).run { ViewHolder(this, mItemClickListener) }

    class ViewHolder(
        private val viewBinding: ItemEditCardViewHintBinding,
        listener: ItemClickListener<EditCardHintBean>?
    ) : BaseViewHolder<EditCardHintBean>(viewBinding.root, listener) {

        override fun bindData(model: EditCardHintBean) {
            if (model.groupType == EditCardBean.GroupType.SHOW_CARD) {
                viewBinding.hintIcon.setImageResource(R.mipmap.item_editcard_add)
                viewBinding.hintText.setText(R.string.edit_card_drag_show_hint)
            } else {
                viewBinding.hintIcon.setImageResource(R.mipmap.item_editcard_remove)
                viewBinding.hintText.setText(R.string.edit_card_drag_hidden_hint)
            }
        }
    }
}
