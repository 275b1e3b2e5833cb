/*
 * Shows a three-column grid that mixes full-width category headers, dial entries and custom
 * wallpaper entries, fed by DialClassificationViewModel LiveData. loadData asks for the category
 * list and reloads whenever the user LiveData emits; pull-to-refresh, load-more and the reload
 * button call back into the view model, and its status LiveData ends the pending refresh or
 * load-more. Each item type opens its own ARouter destination when clicked.
 */
package com.valrevo.device.dial.classification

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import listener.ItemClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.databinding.FragmentDeviceDialListBinding
import com.valrevo.device.bean.Dial
import com.valrevo.device.bean.DialClassification
import com.valrevo.device.dial.DialItemViewBinder
import com.valrevo.device.dial.custom.zh.DialCustomItemViewBinder
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.mvvm.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.util.setOnSingleClickListener
import app.util.setVisibleIf

@AndroidEntryPoint
class DialClassificationFragment : Hilt_DialClassificationFragment<DialClassificationViewModel, FragmentDeviceDialListBinding>() {


    /**
     * Created in initView; the list observer and the span lookup both read it, so it must exist
     * before the first list emission.
     */
    private lateinit var adapter: MultiTypeAdapter

    override fun createBinding(): FragmentDeviceDialListBinding {
        return FragmentDeviceDialListBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.dialListLiveData?.observe(
                this@DialClassificationFragment
        ) {
            // Each emission replaces the whole list, so a full notifyDataSetChanged is used rather
            // than range updates.
            adapter.items = it
            adapter.notifyDataSetChanged()

            viewBinding.noDataLayout.root.setVisibleIf(it.isEmpty())
        }

        viewModel?.hasMoreLiveData?.observe(this@DialClassificationFragment, Observer {
            // When the view model reports no more pages, load-more is switched off so the footer
            // stops requesting.
            viewBinding.refreshLayout.setEnableLoadMore(it)
        })

        viewModel?.statusLiveData()?.observe(this@DialClassificationFragment) { loadResult ->
            // 1 and 2 end a pending refresh or load-more; only 1 counts as success
            when (loadResult) {
                1,
                2 -> {
                    // The reload layout shows only on status 2 and is hidden again on status 1.
                    viewBinding.reloadLayout.root.setVisibleIf(2 == loadResult)
                    val refreshLayout = viewBinding.refreshLayout
                    // Finishes only the action actually in progress, passing whether it succeeded;
                    // any other status value leaves both states untouched.
                    if (refreshLayout.isRefreshing) refreshLayout.finishRefresh(1 == loadResult)
                    if (refreshLayout.isLoading) refreshLayout.finishLoadMore(1 == loadResult)
                }
            }
        }
    }

    override fun initView() {
        adapter = MultiTypeAdapter()
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter.items[position]
                // With three spans a category fills a whole row and other items take one column,
                // e.g. [category, dial, dial, dial, dial] lays out as a header row, a row of three
                // dials, then one dial alone.
                return if (item is DialClassification) 3
                else 1
            }
        }
        viewBinding.recyclerView.layoutManager = gridLayoutManager
        viewBinding.recyclerView.adapter = adapter
        adapter.register(
                GetDialWallpaperData::class.java,
                DialCustomItemViewBinder(object : ItemClickListener<GetDialWallpaperData> {
                    override fun onItemClick(model: GetDialWallpaperData) {
                        ARouter.getInstance().build("/device/watch/dial/custom/zh/activity")
                                .withParcelable("dial_custom", model)
                                .navigation(requireContext())
                    }
                })
        )
        adapter.register(
                DialClassification::class.java,
                DialClassificationItemViewBinder(object : ItemClickListener<DialClassification> {
                    override fun onItemClick(model: DialClassification) {
                        ARouter.getInstance().build("/device/watch/dial/classification/activity")
                                .withLong("id", model.id)
                                .withString("name", model.name)
                                .navigation(requireContext())
                    }
                })
        )
        adapter.register(
                Dial::class.java,
                DialItemViewBinder(object : ItemClickListener<Dial> {
                    override fun onItemClick(model: Dial) {
                        ARouter.getInstance().build("/device/watch/dial/detail/activity")
                                .withInt("source", 0)
                                .withParcelable("dial", model)
                                .navigation(requireContext())
                    }
                })
        )

        viewBinding.refreshLayout.setOnRefreshListener { refreshLayout -> viewModel?.reload() }
        viewBinding.refreshLayout.setOnLoadMoreListener { layout -> viewModel?.loadNextPage() }
        // The reload button refetches the category list rather than calling reload as
        // pull-to-refresh does.
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener { viewModel?.getDialClassification() }
    }

    override fun loadData() {
        viewModel?.getDialClassification()
        // Observing delivers the LiveData's current value if it has one, so reload can run right
        // after the first fetch and again on each later user change.
        viewModel?.userLiveData?.observe(this) {
            viewModel?.reload()
        }
    }
}
