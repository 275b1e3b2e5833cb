/*
 * Shows a searchable list of region hosts and returns the tapped one to the caller. The router
 * fills regionHost from the extra region_host_item. initView wires the list and the search box and
 * asks the view model to load. The initData observer receives each list, full or filtered, and
 * marks the entry whose code and abbr match regionHost. A tap puts that host into the result
 * Intent and finishes with result code 5.
 */
package com.valrevo.regioncode.v2

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.date.RecyclerScrollHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.databinding.ActivityCountryCodeV2Binding
import com.valrevo.regioncode.viewbinder.RegionCodeViewBinderV2
import dagger.hilt.android.AndroidEntryPoint
import listener.ItemClickListener
import router.RouterHelper

@Route(path = "/region_code/activity_v2")
@AndroidEntryPoint
class RegionCodeActivityV2 :
    Hilt_RegionCodeActivityV2<RegionCodeViewModelV2, ActivityCountryCodeV2Binding>() {

    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }

    /**
     * Stays null when no host was passed, and then no entry is marked.
     */
    @Autowired(name = "region_host_item")
    @JvmField
    var regionHost: RegionHost? = null

    override fun createBinding(): ActivityCountryCodeV2Binding {
        return ActivityCountryCodeV2Binding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.itemsLiveData?.observe(this) { data: List<RegionHost> ->
            regionHost?.apply {
                // Every item is reset, so a mark from an earlier list doesn't linger. For example,
                // only the entry whose code and abbr both equal regionHost's gets state 1, and all
                // others get 0.
                for (item in data) {
                    if (item.code == this.code && item.abbr == this.abbr) {
                        item.state = 1
                    } else {
                        item.state = 0
                    }
                }
            }
            adapter.items = data
            // The whole list is replaced, so a full rebind is used rather than per-item
            // notifications.
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        /* 设置顶部 */
        viewBinding.titleBar.setBackAction {
            finish()
        }

        /* 设置列表 */
        val regionHostBinder = RegionCodeViewBinderV2()
        regionHostBinder.setOnItemClickListener(object : ItemClickListener<RegionHost> {
            override fun onItemClick(item: RegionHost) {
                finishWithHost(item)
            }
        })
        adapter.register(RegionHost::class.java, regionHostBinder)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter

        /* 加载数据 */
        viewModel?.getRegionCode()

        /* 输入框添加搜索监听 */
        viewBinding.etSearchCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the box's whole current text to the view model, whose result
                // comes back through the observer in initData.
                viewModel?.filter(s.toString())
            }
        })

        /* RecyclerView 滑动监听 */
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                RecyclerScrollHelper.handleScrollState(recyclerView)
            }
        })
    }

    /**
     * This runs only when the activity handles the change itself instead of being recreated, so
     * the list is fetched again here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 重新加载数据
        viewModel?.getRegionCode()
    }

    private fun finishWithHost(host: RegionHost) {
        val intent = Intent()
        // The cast selects the Parcelable overload of putExtra. The key is the same as the
        // Autowired name above.
        intent.putExtra("region_host_item", host as Parcelable)
        // Callers must check for result code 5, not RESULT_OK, to read the chosen host.
        setResult(5, intent)
        finish()
    }

    override fun injectRouter() {
        // regionHost is filled here, before the superclass's own injectRouter runs.
        RouterHelper.getInstance().inject(this)
        super.injectRouter()
    }
}
