/*
 * Shows an OtaInfo row with an update button that hands the holder's current model to a listener
 * stored on the binder. ViewHolder is an inner class, so its click handler reads updateListener
 * when the click happens; a listener set after holders were created is still used. bindData sets
 * nothing from the model.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.setOnSingleClickListener
import com.valrevo.databinding.FragmentStateItemFwupdateBinding
import com.valrevo.device.bean.OtaInfo
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class FwUpdateViewBinder : BaseItemViewBinder<OtaInfo, FwUpdateViewBinder.ViewHolder>() {

    private var updateListener: ((OtaInfo) -> Unit)? = null

    fun setUpdateListener(listener: (OtaInfo) -> Unit) {
        this.updateListener = listener
    }

    inner class ViewHolder(viewBinding: FragmentStateItemFwupdateBinding, itemClickListener: ItemClickListener<OtaInfo>?) : BaseViewHolder<OtaInfo>(viewBinding.root, itemClickListener) {
        val binding: FragmentStateItemFwupdateBinding = viewBinding
        init {
            // The click is wired once per holder in init rather than on each bind. It does nothing
            // when no listener is set or when the holder has no model yet.
            binding.tvUpdate.setOnSingleClickListener {
                updateListener?.let {
                    model?.let(it)
                }
            }
        }
        override fun bindData(model: OtaInfo) {

        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(FragmentStateItemFwupdateBinding.inflate(inflater, parent, false), mItemClickListener)
    }

}
