/*
 * Lets the user pick a text color for a custom watch dial. It reads the background path, text
 * image path and dial data from the intent and hands the dial to DialCustomViewModel. Once that
 * view model's generateDialData calls back, this screen's view model builds one preview item per
 * color. Loaded items fill a horizontal list. The checked or tapped item is pushed into
 * DialCustomViewModel, which renders the composite shown in ivWallpaper and kept as the cover.
 * Done saves through DialCustomViewModel and returns the result as "dial_custom" with RESULT_OK.
 */
package com.valrevo.device.dial.custom.zh.style

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.loadUrlImage
import app.util.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceWatchDialCustomStyleBinding
import com.valrevo.device.dial.custom.zh.DialCustomViewModel
import com.valrevo.device.dial.custom.zh.bean.DialCustomStyleItem
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import listener.ItemClickListener

@Route(path = "/device/watch/dial/custom/zh/style/activity")
@AndroidEntryPoint
//自定义表盘文字颜色
class DialCustomStyleActivity : Hilt_DialCustomStyleActivity<DialCustomStyleViewModel, ActivityDeviceWatchDialCustomStyleBinding>() {

    /**
     * Comes from the intent: its color chooses which item starts checked, and its colorList
     * supplies the choices.
     */
    private lateinit var dial: GetDialWallpaperData
    private lateinit var customDialBgPath: String  //表盘背景图
    /**
     * Path of the text overlay image that initItems tints once per color.
     */
    private lateinit var customDialTextImgPath: String

    private val adapter = MultiTypeAdapter()
    /**
     * Backing list for the adapter. onItemsLoaded assigns this same instance to adapter.items, so
     * clearing checks here changes what is displayed.
     */
    private val styleItems = arrayListOf<DialCustomStyleItem>()

    override fun createBinding(): ActivityDeviceWatchDialCustomStyleBinding =
        ActivityDeviceWatchDialCustomStyleBinding.inflate(layoutInflater)

    override fun initData(saveInstanceState: Bundle?) {

        // All three extras are required: a missing one throws here through !! before any observer
        // is set up.
        customDialBgPath = intent.getStringExtra("dial_custom_bg_path")!!
        customDialTextImgPath = intent.getStringExtra("dial_custom_text_img")!!
        dial = intent.getParcelableExtra<GetDialWallpaperData>("dial_custom")!!

        getViewModel(DialCustomViewModel::class.java).loadingEvent.observe(this) { onLoadingState(it.first) }
        getViewModel(DialCustomViewModel::class.java).setDial(dial)

        // Runs each time initItems posts a new list.
        viewModel?.items?.observe(this, ::onItemsLoaded)

        // Style items are built only inside this callback, so later selectItem calls reach
        // DialCustomViewModel after generateDialData has called back.
        getViewModel(DialCustomViewModel::class.java).generateDialData {
            //生成所有样式
            viewModel?.initItems(customDialBgPath, customDialTextImgPath, dial.color, dial.colorList)
        }

        // Shows the plain background until the first selected item replaces it with the generated
        // effect.
        viewBinding.ivWallpaper.loadUrlImage(customDialBgPath)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction(::onBackClick)

        viewBinding.styleList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.styleList.adapter = adapter

        // Gives every item, the first included, a 20dp left gap.
        val dimany = resources.getDimensionPixelOffset(R.dimen.dp_20)
        viewBinding.styleList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = dimany
            }
        })

        adapter.register(DialCustomStyleItem::class.java,
            DialCustomStyleItemViewBinder(object : ItemClickListener<DialCustomStyleItem> {
                // Keeps a single selection: all items are cleared, then only the tapped one is
                // marked.
                override fun onItemClick(model: DialCustomStyleItem) {
                    //当前选中样式
                    styleItems.forEach { it.checked = false }
                    model.checked = true
                    // Rebinds the whole list, since the check mark can move between any two items.
                    adapter.notifyDataSetChanged()
                    selectItem(model)
                }
            }))

        //完成
        viewBinding.tvDone.setOnSingleClickListener {
            // The success callback casts the saved result to Parcelable for the caller. The
            // failure callback is empty, so the screen stays open.
            getViewModel(DialCustomViewModel::class.java).save({
                val intent = Intent()
                intent.putExtra("dial_custom", it as Parcelable?)
                setResult(RESULT_OK, intent)
                finish()
            }, { })
        }
    }

    /**
     * 选中样式
     */
    private fun selectItem(item: DialCustomStyleItem) {
        // The background, text bitmap and color are all set before generateEffect, so the rendered
        // image uses the chosen item.
        getViewModel(DialCustomViewModel::class.java).setBackgroundBitmap(item.customDialBg) //添加背景图片
        getViewModel(DialCustomViewModel::class.java).setTextBitmap(item.customDialTextBg)   //添加文字背景图片
        getViewModel(DialCustomViewModel::class.java).setColor(item.hexColorString)
        getViewModel(DialCustomViewModel::class.java).generateEffect {                       //生成最终效果图
            viewBinding.ivWallpaper.setImageBitmap(
                it
            )
            // The same rendered bitmap is both displayed and stored as the cover.
            getViewModel(DialCustomViewModel::class.java).setCoverBitmap(it)                   //覆盖图
        }
    }

    private fun onLoadingState(loading: Boolean) {
        if (loading) {
            showLoading(false)
        } else {
            hideLoading()
        }
    }

    private fun onItemsLoaded(list: ArrayList<DialCustomStyleItem>) {
        // Replaces contents instead of the list object, keeping the instance the adapter and click
        // handler share.
        styleItems.clear()
        styleItems.addAll(list)

        adapter.items = styleItems
        adapter.notifyDataSetChanged()

        // Relies on initItems checking one item when the list is not empty; with an empty list
        // find returns null and nothing is selected.
        styleItems.find { it.checked }?.let(::selectItem)
    }

    private fun onBackClick(view: View) {
        // Finishes without setResult, so the caller receives RESULT_CANCELED.
        finish()
    }
}
