/*
 * Lets the user choose a colour style for a custom watch face, preview it, and send the finished
 * dial back to the screen that opened it. initData reads three intent extras and hands the dial to
 * the shared TGDialCustomViewModel. Once that view model's generateDialData calls back, this
 * screen's own view model builds the style list. Each list emission fills the horizontal list and
 * previews the checked style. Tapping a style moves the check mark and renders a new preview. Done
 * calls save and returns the dial with RESULT_OK.
 */
package com.valrevo.device.dial.custom.tg.style

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listener.ItemClickListener
import app.util.loadUrlImage
import app.util.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceWatchDialCustomStyleBinding
import com.valrevo.device.dial.custom.tg.TGDialCustomViewModel
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.tg.bean.TGDialCustomStyleItem
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 自定义表盘设置
 */
@AndroidEntryPoint
@Route(path = "/device/watch/dial/custom/tg/style/activity")
class TGDialCustomStyleActivity : Hilt_TGDialCustomStyleActivity<TGDialCustomStyleViewModel, ActivityDeviceWatchDialCustomStyleBinding>() {

    /**
     * Background image path from the intent. It is used to build every style item and is also
     * shown as the first preview, before any effect has been generated.
     */
    private lateinit var customDialBgPath: String
    private lateinit var customDialTextImgPath: String
    /**
     * Incoming dial: its color picks the style to pre-check, and its colorList supplies the style
     * choices.
     */
    private lateinit var dial: GetTGDialWallpaperData
    private val adapter = MultiTypeAdapter()
    /**
     * The list the adapter shows. The click handler changes the checked flags on these same
     * objects, so selection state lives here.
     */
    private val styleItems = ArrayList<TGDialCustomStyleItem>()

    override fun createBinding(): ActivityDeviceWatchDialCustomStyleBinding {
        return ActivityDeviceWatchDialCustomStyleBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // All three extras are required. The !! operator throws NullPointerException if the caller
        // leaves any of them out.
        customDialBgPath = intent.getStringExtra("dial_custom_bg_path")!!
        customDialTextImgPath = intent.getStringExtra("dial_custom_text_img")!!
        dial = intent.getParcelableExtra("dial_custom")!!
        // The loading dialog follows the shared view model's loading flag. The pair's second value
        // is ignored.
        getViewModel(TGDialCustomViewModel::class.java).loadingEvent.observe(this) { (loading, _) ->
            if (loading) {
                showLoading(false)
            } else {
                hideLoading()
            }
        }
        getViewModel(TGDialCustomViewModel::class.java).dial = dial
        // Each emission replaces the contents of styleItems instead of swapping in the posted
        // list. This keeps the adapter and the click handler working on the same objects.
        viewModel?.itemsLiveData?.observe(this) { list ->
            styleItems.clear()
            styleItems.addAll(list)
            adapter.items = styleItems
            adapter.notifyDataSetChanged()
            // Needs a checked item. loadItems marks one in any non-empty list; with an empty list,
            // find returns null and no effect is generated.
            styleItems.find { it.checked }?.let(::generateEffect)
        }

        // Items are loaded only when generateDialData invokes this callback, so the style list is
        // built after that step.
        getViewModel(TGDialCustomViewModel::class.java).generateDialData {
            viewModel?.loadItems(customDialBgPath, customDialTextImgPath, dial.color, dial.colorList)
        }
        // Shows the plain background straight away. The generated preview replaces it when
        // generateEffect's callback fires.
        viewBinding.ivWallpaper.loadUrlImage(customDialBgPath)
    }

    /**
     * Copies the chosen item's bitmaps and hex colour into the shared view model, then asks it to
     * render. The result is shown and kept as coverBitmap.
     */
    private fun generateEffect(item: TGDialCustomStyleItem) {
        getViewModel(TGDialCustomViewModel::class.java).bgBitmap = item.customDialBg
        getViewModel(TGDialCustomViewModel::class.java).textBitmap = item.customDialTextBg
        getViewModel(TGDialCustomViewModel::class.java).color = item.hexColorString
        getViewModel(TGDialCustomViewModel::class.java).generateEffect {
            viewBinding.ivWallpaper.setImageBitmap(it)
            getViewModel(TGDialCustomViewModel::class.java).coverBitmap = it
        }
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction({
            finish()
        })
        viewBinding.styleList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.styleList.adapter = adapter
        val itemSpace = resources.getDimensionPixelOffset(R.dimen.dp_20)
        viewBinding.styleList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the left offset is set, so every item, the first included, gets an
                // itemSpace gap on its left and the last item gets none on its right.
                outRect.left = itemSpace;
            }
        })
        adapter.register(TGDialCustomStyleItem::class.java, TGDialCustomStyleItemViewBinder(object : ItemClickListener<TGDialCustomStyleItem> {
            override fun onItemClick(model: TGDialCustomStyleItem) {
                // Single selection: all flags are cleared, then the tapped item is checked. A full
                // refresh is needed so the old check mark disappears.
                styleItems.forEach { it.checked = false }
                model.checked = true
                adapter.notifyDataSetChanged()
                generateEffect(model)
            }
        }))

        viewBinding.tvDone.setOnSingleClickListener({
            // On success the dial is returned under the same "dial_custom" key it arrived with.
            // The failure callback is empty, so the screen stays open.
            getViewModel(TGDialCustomViewModel::class.java).save({
                val intent = Intent()
                intent.putExtra("dial_custom", it as Parcelable?)
                setResult(RESULT_OK, intent)
                finish()
            }, {

            })
        })
    }


}
