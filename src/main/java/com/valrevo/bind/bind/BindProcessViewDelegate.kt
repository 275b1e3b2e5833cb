/*
 * Renders BindProcess items as rows in a multi-type list. onCreateViewHolder inflates the row
 * layout and passes the binder's item click listener to a new ViewHolder. Each holder loads its
 * own rotation animation once and reuses it across binds. bindData picks the label from step and
 * the icon from iconIndex, and spins the icon only while iconIndex is 1.
 */
package com.valrevo.bind.bind

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityBindProcessListItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener
import app.bind.BindProcess

class BindProcessViewDelegate :
    BaseItemViewBinder<BindProcess, BindProcessViewDelegate.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): ViewHolder {
        val viewBinding = ActivityBindProcessListItemBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding, mItemClickListener)
    }

    class ViewHolder(
        viewBinding: ActivityBindProcessListItemBinding,
        itemClickListener: ItemClickListener<BindProcess>?,
    ) : BaseViewHolder<BindProcess>(viewBinding.root, itemClickListener) {
        val binding: ActivityBindProcessListItemBinding

        private val rotateAnimation: Animation

        init {
            binding = viewBinding
            rotateAnimation =
                AnimationUtils.loadAnimation(viewBinding.root.context, R.anim.binding_rotate_anim)
            // Overrides any interpolator set in the animation resource, so the rotation runs at a
            // constant speed.
            rotateAnimation.interpolator = LinearInterpolator()
        }

        override fun bindData(model: BindProcess) {
            // Steps other than 4, 5 and 6 leave the text unchanged, so a recycled row keeps its
            // previous label.
            when (model.step) {
                4 -> binding.name.setText(R.string.bind_connect0)
                5 -> binding.name.setText(R.string.bind_with_server0)
                6 -> binding.name.setText(R.string.bind_with_device0)
            }
            // iconIndex must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
            binding.icon.setImageResource(ICONS[model.iconIndex])

            if (model.iconIndex == 1) {
                binding.icon.startAnimation(rotateAnimation)
            } else {
                // Needed because holders are recycled: a row that spun for iconIndex 1 and is
                // rebound with 2 would otherwise keep rotating its completed icon.
                binding.icon.clearAnimation()
            }
        }
    }

    companion object {
        /**
         * Indexed by iconIndex: 0 and 1 show the running icon, 2 the completed icon, and 3 and 4
         * the error icon.
         */
        val ICONS: Array<Int> = arrayOf(
            R.mipmap.bind_running_icon,
            R.mipmap.bind_running_icon,
            R.mipmap.bind_completed_icon,
            R.mipmap.bind_error_icon,
            R.mipmap.bind_error_icon
        )
    }
}
