/*
 * Renders one sleep-quality metric as a list row and opens an explanation screen when the row's
 * arrow or tag is tapped. The binder's `range` picks per-day or averaged titles, the holder's
 * bindData turns the model's type, value and tag codes into a title, a formatted value and a
 * coloured tag, and the holder's init wires both taps to one router call. onCreateViewHolder
 * inflates the layout and passes the binder's item listener into every holder it creates. The
 * value formatting is done once in bindData and again, slightly differently, in the click handler.
 */
package com.valrevo.sleep.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.setOnSingleClickListener
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentSleepItemScoreBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.sleep.bean.SleepQualityItem
import listener.ItemClickListener
import router.RouterHelper

/**
 * `range` is only compared with "day"; any other string, including an empty one, selects the
 * averaged titles for types 1 to 4, while type 5 uses one title whatever the range.
 */
class SleepQualityItemViewBinder(val range: String) :
    BaseItemViewBinder<SleepQualityItem, SleepQualityItemViewBinder.ViewHolder>() {

    /**
     * Keeps the inflated binding for view access and hands its root view and the optional item
     * listener to BaseViewHolder.
     */
    inner class ViewHolder(viewBinding: FragmentSleepItemScoreBinding, itemClickListener: ItemClickListener<SleepQualityItem>?) :
        BaseViewHolder<SleepQualityItem>(viewBinding.root, itemClickListener) {
        private val binding: FragmentSleepItemScoreBinding = viewBinding

        /**
         * Every known type sets all three views: title, value and tag. A type outside 1 to 5 falls
         * into the empty else branch and sets nothing, so the views keep whatever they showed
         * before.
         */
        override fun bindData(model: SleepQualityItem) {
            binding.apply {
                // All strings, colours and drawables below are resolved from the row's own
                // context.
                val context = root.context
                // type: 1 latency, 2 duration, 3 deep sleep ratio, 4 light sleep ratio, 5 REM ratio
                when (model.type) {
                    1 -> {
                        typeTitle.text =
                            if (range == "day") context.getString(R.string.sleep_latency) else context.getString(R.string.avg_sleep_latency)
                        // The latency value is shown exactly as received, with no unit added; only
                        // an empty string is replaced by "--".
                        typeValue.text = (if (model.value.isNotEmpty()) model.value else "--").toString()
                        // Tag 1 gives the green normal style and tag 2 the red late style; any
                        // other code, such as 0, gives the gray no-data style.
                        when (model.tag) {
                            1 -> {
                                typeTag.text = context.getString(R.string.sleep_tag_normal)
                                typeTag.setTextColor(context.getColor(R.color.green_1CDE35))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                            }

                            2 -> {
                                typeTag.text = context.getString(R.string.sleep_tag_late)
                                typeTag.setTextColor(context.getColor(R.color.red_FD0A0A))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_red_radius_20)
                            }

                            else -> {
                                typeTag.text = context.getString(R.string.sleep_tag_nodata)
                                typeTag.setTextColor(context.getColor(R.color.gray_CCCCCC))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                            }
                        }
                    }

                    2 -> {
                        typeTitle.text =
                            if (range == "day") context.getString(R.string.sleep_duration) else context.getString(R.string.avg_sleep_duration)
                        typeValue.text =
                            if (model.value.isNotEmpty()) String.format(context.getString(R.string.sleep_item_time), model.value.toInt() / 60, model.value.toInt() % 60)
                            else "--"
                        // Duration has three tag states: 1 green, 2 red, 3 yellow; anything else
                        // is no-data gray.
                        when (model.tag) {
                            1 -> {
                                typeTag.text = context.getString(R.string.sleep_tag_sufficient_sleeping)
                                typeTag.setTextColor(context.getColor(R.color.sleep_tag_text_normal))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                            }

                            2 -> {
                                typeTag.text = context.getString(R.string.sleep_tag_undersleep)
                                typeTag.setTextColor(context.getColor(R.color.sleep_tag_text_high))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_red_radius_20)
                            }

                            3 -> {
                                typeTag.text = context.getString(R.string.sleep_tag_hypersomnia)
                                typeTag.setTextColor(context.getColor(R.color.sleep_tag_text_middle))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                            }

                            else -> {
                                typeTag.text = context.getString(R.string.sleep_tag_nodata)
                                typeTag.setTextColor(context.getColor(R.color.sleep_tag_text_nodata))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                            }
                        }
                    }

                    // Type 4 is listed before type 3, but the order has no effect because each
                    // branch matches one distinct constant.
                    4 -> {
                        typeTitle.text =
                            if (range == "day") context.getString(R.string.sleep_lightsleep_ratio) else context.getString(R.string.avg_lightsleep_ratio)
                        // A percentage is shown only when the value parses as a positive integer:
                        // "23" shows "23%", while "0" or "" shows "--". A decimal such as "23.5"
                        // throws on toInt.
                        typeValue.text = if (model.value.isNotEmpty() && model.value.toInt() > 0) (model.value + "%").toString() else "--"
                        when (model.tag) {
                            1 -> {
                                typeTag.text = context.getString(R.string.sleep_tag_normal)
                                typeTag.setTextColor(context.getColor(R.color.sleep_tag_text_normal))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                            }

                            2 -> {
                                typeTag.text = context.getString(R.string.sleep_tag_higher)
                                typeTag.setTextColor(context.getColor(R.color.sleep_tag_text_middle))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                            }

                            else -> {
                                typeTag.text = context.getString(R.string.sleep_tag_nodata)
                                typeTag.setTextColor(context.getColor(R.color.sleep_tag_text_nodata))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                            }
                        }
                    }

                    3 -> {
                        typeTitle.text =
                            if (range == "day") context.getString(R.string.sleep_deepsleep_ratio) else context.getString(R.string.avg_deepsleep_ratio)
                        // Same positive-integer rule as type 4. Tags 2 and 3 share the yellow
                        // style and differ only in their text.
                        typeValue.text = if (model.value.isNotEmpty() && model.value.toInt() > 0) (model.value + "%").toString() else "--"
                        when (model.tag) {
                            1 -> {
                                typeTag.text = context.getString(R.string.sleep_tag_normal)
                                typeTag.setTextColor(context.getColor(R.color.sleep_tag_text_normal))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                            }

                            2 -> {
                                typeTag.text = context.getString(R.string.sleep_tag_lower)
                                typeTag.setTextColor(context.getColor(R.color.sleep_tag_text_middle))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                            }

                            3 -> {
                                typeTag.text = context.getString(R.string.sleep_tag_higher)
                                typeTag.setTextColor(context.getColor(R.color.sleep_tag_text_middle))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                            }

                            else -> {
                                typeTag.text = context.getString(R.string.sleep_tag_nodata)
                                typeTag.setTextColor(context.getColor(R.color.sleep_tag_text_nodata))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                            }
                        }
                    }

                    5 -> {
                        // The REM title does not depend on `range`, unlike types 1 to 4.
                        typeTitle.text = context.getString(R.string.sleep_eyemove_ratio)
                        typeValue.text = if (model.value.isNotEmpty() && model.value.toInt() > 0) (model.value + "%").toString() else "--"
                        when (model.tag) {
                            1 -> {
                                typeTag.text = context.getString(R.string.sleep_tag_normal)
                                typeTag.setTextColor(context.getColor(R.color.sleep_tag_text_normal))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                            }

                            2 -> {
                                typeTag.text = context.getString(R.string.sleep_tag_higher)
                                typeTag.setTextColor(context.getColor(R.color.sleep_tag_text_middle))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                            }

                            else -> {
                                typeTag.text = context.getString(R.string.sleep_tag_nodata)
                                typeTag.setTextColor(context.getColor(R.color.sleep_tag_text_nodata))
                                typeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        /**
         * init runs once per holder, but the lambdas read `model` when they are clicked, so they
         * follow whichever item was bound last.
         */
        init {
            binding.typeArrow.setOnSingleClickListener {
                // Rebuilds the value for the explanation screen. Type 2 sends the raw minute
                // string rather than the hours-and-minutes text, and a null model or unknown type
                // sends "--".
                val value = when (model?.type) {
                    1 -> (if (model?.value?.isNotEmpty() == true) model?.value else "--").toString()
                    2 -> model?.value
                    3, 4, 5,
                    -> if (model?.value?.isNotEmpty() == true && (model?.value?.toInt() ?: 0) > 0) model?.value + "%" else "--"

                    else -> "--"
                }
                // Routes by path to the explanation activity, passing the metric type as web_type
                // (0 when the model is null) and the value as web_param, using the tapped view's
                // context.
                RouterHelper.getInstance().build("/sleep_explain/activity")
                    .withInt("web_type", model?.type ?: 0)
                    .withString("web_param", value)
                    .navigation(it.context)
            }

            binding.typeTag.setOnSingleClickListener {
                // A tap on the tag reuses the arrow's listener through performClick, so both views
                // open the same screen with the same extras.
                binding.typeArrow.performClick()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the list attaches the row itself; attaching here would add
        // the view to the parent twice.
        val binding = FragmentSleepItemScoreBinding.inflate(inflater, parent, false)
        // mItemClickListener comes from BaseItemViewBinder and may be null, which the holder's
        // constructor type allows.
        return ViewHolder(binding, mItemClickListener)
    }
}
