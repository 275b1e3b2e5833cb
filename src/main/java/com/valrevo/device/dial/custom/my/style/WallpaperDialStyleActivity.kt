/*
 * Lets the user style a custom wallpaper dial: where the time sits, which data shows in the slots
 * above and below it, and the text color. initData takes the background path and dial from the
 * intent, resets the dial's style fields and hands the same dial object to the view model.
 * initView wires the controls so each change updates the on-screen preview and calls a view-model
 * setter. The two content radio groups are kept in step, so a content type chosen in one is
 * disabled in the other. The save action snapshots the preview view, passes it to the view model
 * with the background file, and returns the resulting dial to the caller.
 */
package com.valrevo.device.dial.custom.my.style

import com.valrevo.mvvm.base.BaseActivity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.system.BitmapHelper
import app.util.loadUrlImage
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityMyDialCustomStyleBinding
import com.valrevo.device.dial.custom.my.WallpaperDialViewModel
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import dagger.hilt.android.AndroidEntryPoint
import listener.ItemClickListener
import java.io.File
import java.util.ArrayList

@AndroidEntryPoint
@Route(path = "/device/watch/dial/custom/my/style/activity")
class WallpaperDialStyleActivity : Hilt_WallpaperDialStyleActivity<WallpaperDialViewModel, ActivityMyDialCustomStyleBinding>() {
    private lateinit var customDialBgPath: String
    private lateinit var dial: GetLctDialWallpaperData
    private val adapter = MultiTypeAdapter()
    private var colorList: List<String> = ArrayList()
    /**
     * Color used by tintImages. It starts white to match the "#FFFFFF" that initData writes into
     * the dial, and changes when a color item is clicked.
     */
    private var currentColor: Int = Color.WHITE

    override fun createBinding() = ActivityMyDialCustomStyleBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        // Both extras are required; the !! makes a missing path or dial throw here rather than
        // later.
        customDialBgPath = intent.getStringExtra("dial_custom_bg_path")!!
        dial = intent.getParcelableExtra("dial_custom")!!
        // Resets the style so the screen opens in a known state: time at the top (0, matching the
        // top radio choice), white text, and both content slots off. The slots being off is why
        // initView starts both content groups disabled.
        dial.timePlace = 0
        dial.color = "#FFFFFF"
        dial.topOn = 0
        dial.bottomOn = 0
        // The view model gets a reference to this same dial object rather than a separate one.
        viewModel?.dial = dial
        // The same list backs the color adapter and the indexOf lookup in the click handler, so
        // both see positions in one order.
        colorList = dial.colorList2



        viewBinding.ivWallpaper.loadUrlImage(customDialBgPath)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.tvToolbarRight?.updateLayoutParams {
            if (this is FrameLayout.LayoutParams) {
                rightMargin = resources.getDimensionPixelOffset(R.dimen.dp_24)
            }
        }
        // Top anchors the time image to the wallpaper's top and unsets its bottom constraint;
        // bottom does the reverse. Unsetting the opposite side keeps the image from being centered
        // between both edges. The view model receives 0 for top and 1 for bottom.
        viewBinding.rgDialTimeStyle.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_dial_time_sytle_top -> {
                    viewBinding.ivTime.updateLayoutParams {
                        if (this is ConstraintLayout.LayoutParams) {
                            topToTop = R.id.iv_wallpaper
                            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        }
                    }
                    viewModel?.setTimePlace(0)
                }
                R.id.rb_dial_time_sytle_bottom -> {
                    viewBinding.ivTime.updateLayoutParams {
                        if (this is ConstraintLayout.LayoutParams) {
                            bottomToBottom = R.id.iv_wallpaper
                            topToTop = ConstraintLayout.LayoutParams.UNSET
                        }
                    }
                    viewModel?.setTimePlace(1)
                }
            }
        }
        // Turning the top slot on restores its last content code, or step when there is none, e.g.
        // after clearCheck set it to null; topContent 3 re-checks heart rate. Then the choice
        // checked in the bottom group is disabled here, and if the restored choice collides with
        // it, updateCheckedButtons moves the check.
        viewBinding.switchTimeTopContent.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.ivTimeTopContent.setVisibleIf(isChecked)
            viewModel?.setTopOn(isChecked)
            setGroupEnabled(viewBinding.rgDialTimeTopContent, isChecked)
            if (isChecked) {
                val dial1 = viewModel?.dial
                val dialFirstCheckId = when (dial1?.topContent) {
                    1 -> R.id.rb_dial_time_top_date
                    2 -> R.id.rb_dial_time_top_sleep
                    3 -> R.id.rb_dial_time_top_heartrate
                    else -> R.id.rb_dial_time_top_step
                }
                viewBinding.rgDialTimeTopContent.check(dialFirstCheckId)
                val topSelectedButton: RadioButton? = findViewById(viewBinding.rgDialTimeBottomContent.checkedRadioButtonId)
                updateCheckedButtons(topSelectedButton?.tag, viewBinding.rgDialTimeTopContent)
            } else {
                // Clearing fires the group listener with -1, so topContent becomes null.
                viewBinding.rgDialTimeTopContent.clearCheck()
            }
        }
        // Mirrors the top switch, except that a missing or unknown bottom code defaults to heart
        // rate rather than step.
        viewBinding.switchTimeBottomContent.setOnCheckedChangeListener { buttonView, isChecked ->
            viewBinding.ivTimeBottomContent.setVisibleIf(isChecked)
            viewModel?.setBottomOn(isChecked)
            setGroupEnabled(viewBinding.rgDialTimeBottomContent, isChecked)
            if (isChecked) {
                val dial1 = viewModel?.dial
                val dialFirstCheckId = when (dial1?.bottomContent) {
                    1 -> R.id.rb_dial_time_bottom_date
                    2 -> R.id.rb_dial_time_bottom_sleep
                    4 -> R.id.rb_dial_time_bottom_step
                    else -> R.id.rb_dial_time_bottom_heartrate
                }
                viewBinding.rgDialTimeBottomContent.check(dialFirstCheckId)
                val bottomSelectedButton: RadioButton? = findViewById(viewBinding.rgDialTimeTopContent.checkedRadioButtonId)
                updateCheckedButtons(bottomSelectedButton?.tag, viewBinding.rgDialTimeBottomContent)
            } else {
                viewBinding.rgDialTimeBottomContent.clearCheck()
            }
        }
        // Maps the checked button to a content code (1 date, 2 sleep, 3 heart rate, 4 step, null
        // when cleared) and shows the matching template. It then tints the images so the new
        // template takes the current text color.
        viewBinding.rgDialTimeTopContent.setOnCheckedChangeListener { group, checkedId ->
            val dialTopContent = when (checkedId) {
                R.id.rb_dial_time_top_step -> {
                    viewBinding.ivTimeTopContent.setImageResource(R.mipmap.dial_content_step_template)
                    4
                }
                R.id.rb_dial_time_top_sleep -> {
                    viewBinding.ivTimeTopContent.setImageResource(R.mipmap.dial_content_sleep_template)
                    2
                }
                R.id.rb_dial_time_top_heartrate -> {
                    viewBinding.ivTimeTopContent.setImageResource(R.mipmap.dial_content_heartrate_template)
                    3
                }
                R.id.rb_dial_time_top_date -> {
                    viewBinding.ivTimeTopContent.setImageResource(R.mipmap.dial_content_date_template)
                    1
                }
                else -> {
                    viewBinding.ivTimeTopContent.setImageResource(0)
                    null
                }
            }
            tintImages()
            viewModel?.setTopContent(dialTopContent)
            // With the bottom slot on, this choice is disabled in the bottom group. With it off
            // there is nothing to exclude, so the top buttons are set back to the top switch's
            // state. That re-enables any button an earlier exclusion disabled, or keeps them all
            // disabled when clearCheck runs with the switch off.
            if (viewBinding.switchTimeBottomContent.isChecked) {
                val findViewById = findViewById<RadioButton>(checkedId)
                updateCheckedButtons(findViewById?.tag, viewBinding.rgDialTimeBottomContent)
            } else {
                setGroupEnabled(viewBinding.rgDialTimeTopContent, viewBinding.switchTimeTopContent.isChecked)
            }
        }
        // Same code mapping and cross-group exclusion as the top group, with the roles of the two
        // groups swapped.
        viewBinding.rgDialTimeBottomContent.setOnCheckedChangeListener { group, checkedId ->
            val dialBottomContent = when (checkedId) {
                R.id.rb_dial_time_bottom_date -> {
                    viewBinding.ivTimeBottomContent.setImageResource(R.mipmap.dial_content_date_template)
                    1
                }
                R.id.rb_dial_time_bottom_heartrate -> {
                    viewBinding.ivTimeBottomContent.setImageResource(R.mipmap.dial_content_heartrate_template)
                    3
                }
                R.id.rb_dial_time_bottom_sleep -> {
                    viewBinding.ivTimeBottomContent.setImageResource(R.mipmap.dial_content_sleep_template)
                    2
                }
                R.id.rb_dial_time_bottom_step -> {
                    viewBinding.ivTimeBottomContent.setImageResource(R.mipmap.dial_content_step_template)
                    4
                }
                else -> {
                    viewBinding.ivTimeBottomContent.setImageResource(0)
                    null
                }
            }
            tintImages()
            viewModel?.setBottomContent(dialBottomContent)
            if (viewBinding.switchTimeTopContent.isChecked) {
                val findViewById = findViewById<RadioButton>(checkedId)
                updateCheckedButtons(findViewById?.tag, viewBinding.rgDialTimeTopContent)
            } else {
                setGroupEnabled(viewBinding.rgDialTimeBottomContent, viewBinding.switchTimeBottomContent.isChecked)
            }
        }

        viewBinding.rvTextColor.layoutManager = LinearLayoutManager(this, LinearLayout.HORIZONTAL, false)
        viewBinding.rvTextColor.adapter = adapter
        val rightMargin = resources.getDimensionPixelOffset(R.dimen.dp_20)
        val leftMargin = resources.getDimensionPixelOffset(R.dimen.dp_25)
        // Each color item gets top and right spacing of dp_20, since the value named rightMargin
        // serves both. Only the item at position 0 also gets dp_25 on its left, so the row starts
        // indented.
        viewBinding.rvTextColor.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = leftMargin
                }
                outRect.top = rightMargin
                outRect.right = rightMargin
            }
        })
        val viewBinder = WallpaperDialTextColorItemViewBinder().also {
            it.setOnItemClickListener(object : ItemClickListener<String> {
                override fun onItemClick(data: String) {
                    // indexOf gives the first match, so with duplicate colors the first copy shows
                    // as checked. The full refresh redraws both the old and the new check mark.
                    // Color.parseColor throws IllegalArgumentException for a string it can't
                    // parse, before the dial color is updated.
                    it.checkedPosition = colorList.indexOf(data)
                    adapter.notifyDataSetChanged()
                    currentColor = Color.parseColor(data)
                    viewModel?.dial?.color = data
                    tintImages()
                }
            })
        }
        adapter.register(viewBinder)
        adapter.items = colorList
        adapter.notifyDataSetChanged()

        viewBinding.toolbar.tvToolbarRight?.setOnSingleClickListener {
            // The preview is rendered into its drawing cache, and the bitmap is read before
            // caching is switched off.
            viewBinding.dialPreview.buildDrawingCache(true)
            viewBinding.dialPreview.buildDrawingCache()
            val drawingCache = viewBinding.dialPreview.drawingCache
            viewBinding.dialPreview.isDrawingCacheEnabled = false

            // On success, the returned dial goes back to the caller under the same "dial_custom"
            // key it arrived with, and the screen closes. The failure callback is empty, so a
            // failed save leaves the user on this screen.
            getViewModel(WallpaperDialViewModel::class.java).save(File(customDialBgPath), drawingCache, {
                val resultIntent = Intent()
                resultIntent.putExtra("dial_custom", it as Parcelable?)
                setResult(RESULT_OK, resultIntent)
                finish()
            }, {})
        }

        // Both content groups start disabled to match the topOn and bottomOn of 0 set in initData;
        // the switch listeners enable them.
        setGroupEnabled(viewBinding.rgDialTimeTopContent, false)
        setGroupEnabled(viewBinding.rgDialTimeBottomContent, false)
    }

    /**
     * Enables or disables only the RadioButton children; any other child view keeps its state.
     */
    private fun setGroupEnabled(rg: RadioGroup, enabled: Boolean) {
        val childCount = rg.childCount
        for (i in 0 until childCount) {
            val childView = rg.getChildAt(i)
            if (childView is RadioButton) {
                childView.isEnabled = enabled
            }
        }
    }

    // Disables the buttons whose tag is already chosen in the other group; a checked button that
    // became disabled hands its check to the first enabled, unchecked one.
    private fun updateCheckedButtons(tag: Any?, rg: RadioGroup) {
        // Example: the sleep button's tag from the other group is passed in, so the sleep button
        // here becomes disabled. If it was checked, the first enabled, unchecked button takes the
        // check. Checking that button fires this group's listener, which runs the same exclusion
        // back on the other group. Tags are compared with equals.
        val childCount = rg.childCount
        var checkedAndDisabled = false
        for (i in 0 until childCount) {
            val childView = rg.getChildAt(i)
            if (childView is RadioButton) {
                childView.isEnabled = childView.tag != tag
                if (childView.isChecked && !childView.isEnabled && childView.tag == tag) {
                    checkedAndDisabled = true
                }
            }
        }
        // When no checked button was disabled, the group's current check stays as it is.
        if (checkedAndDisabled) {
            for (i in 0 until childCount) {
                val childView = rg.getChildAt(i)
                if (childView is RadioButton) {
                    if (childView.isEnabled && !childView.isChecked) {
                        childView.isChecked = true
                        break
                    }
                }
            }
        }
    }

    // Recolors the time and content previews with the selected text color.
    private fun tintImages() {
        // Only BitmapDrawable images are tinted; an empty view, such as one after
        // setImageResource(0), is skipped.
        viewBinding.ivTime.drawable?.let {
            if (it is BitmapDrawable) {
                viewBinding.ivTime.setImageBitmap(BitmapHelper.tintBitmap(it.bitmap, currentColor))
            }
        }
        viewBinding.ivTimeTopContent.drawable?.let {
            if (it is BitmapDrawable) {
                viewBinding.ivTimeTopContent.setImageBitmap(BitmapHelper.tintBitmap(it.bitmap, currentColor))
            }
        }
        viewBinding.ivTimeBottomContent.drawable?.let {
            if (it is BitmapDrawable) {
                viewBinding.ivTimeBottomContent.setImageBitmap(BitmapHelper.tintBitmap(it.bitmap, currentColor))
            }
        }
    }
}
