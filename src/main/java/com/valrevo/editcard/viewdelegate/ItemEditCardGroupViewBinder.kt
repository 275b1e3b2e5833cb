/*
 * Binds the header row of a card group in the edit list. The binder inflates the layout and wraps
 * the binding in a holder together with its click listener. Each bind sets the group title and
 * toggles the extra hint depending on whether this is the shown group.
 */
package com.valrevo.editcard.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.setVisibleIf
import com.valrevo.databinding.ItemEditCardViewGroupBinding
import com.valrevo.editcard.bean.EditCardBean
import com.valrevo.editcard.bean.EditCardGroupBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class ItemEditCardGroupViewBinder : BaseItemViewBinder<EditCardGroupBean, ItemEditCardGroupViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ItemEditCardViewGroupBinding.inflate(inflater, parent, false).run { ViewHolder(this, mItemClickListener) }

    class ViewHolder(
        private val viewBinding: ItemEditCardViewGroupBinding,
        listener: ItemClickListener<EditCardGroupBean>?
    ) : BaseViewHolder<EditCardGroupBean>(viewBinding.root, listener) {

        override fun bindData(model: EditCardGroupBean) {
            viewBinding.groupTitle.setText(model.groupNameResId)
            // Only the SHOW_CARD group passes true here; every other groupType passes false.
            viewBinding.itemEditCardGroupHint.setVisibleIf(model.groupType == EditCardBean.GroupType.SHOW_CARD)
        }
    }
}
