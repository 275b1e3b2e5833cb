/*
 * Shows one watch-dial list in a three-column grid; an integer list type passed in the arguments
 * decides which list. initData reads that type and observes the view model's items, has-more flag
 * and load state. initView builds a MultiTypeAdapter with one binder per item class, and each
 * binder's click opens a custom or detail screen through the router. loadData starts the load that
 * matches the type. Refresh and load-more gestures go to the view model, and load-state updates
 * close the running gesture and show or hide the reload panel.
 */
package com.valrevo.device.dial

import com.valrevo.mvvm.base.BaseFragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.database.entities.DBDialBean
import com.valrevo.databinding.FragmentDeviceDialListBinding
import com.valrevo.device.bean.Dial
import com.valrevo.device.dial.custom.my.DialWallpaperItemViewBinder
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.device.dial.custom.tg.TGDialCustomItemViewBinder
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.zh.DialCustomItemViewBinder
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.device.dial.local.LocalDialItemViewBinder
import dagger.hilt.android.AndroidEntryPoint
import listener.ItemClickListener
import router.RouterHelper

@AndroidEntryPoint
class DialListFragment : Hilt_DialListFragment<DialListViewModel, FragmentDeviceDialListBinding>() {

    /**
     * Created in initView; onItemsChanged uses it, so initView must run before dialsLiveData
     * delivers items.
     */
    private lateinit var adapter: MultiTypeAdapter

    /**
     * Stays null until readArguments runs. The click handlers and the classification branch unwrap
     * it with !!, so it must be read first. Bundle.getInt gives 0 when the key is absent, so a
     * fragment built without newInstance loads the market list.
     */
    private var listType: Int? = null

    companion object {

        /**
         * Stores the type under the same key that readArguments reads back.
         */
        fun newInstance(listType: Int): DialListFragment {
            val args = Bundle()
            args.putInt("watch_dial_list_type", listType)
            val fragment = DialListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(): FragmentDeviceDialListBinding {
        return FragmentDeviceDialListBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        readArguments()
        // The fragment is the lifecycle owner, so updates stop when it is destroyed.
        viewModel?.dialsLiveData?.observe(this, Observer { items -> onItemsChanged(items) })
        viewModel?.hasMoreLiveData?.observe(this, Observer { hasMore -> onRefreshingChanged(hasMore) })
        viewModel?.statusLiveData()?.observe(this, Observer { state -> onLoadStateChanged(state) })
    }

    override fun initView() {
        adapter = MultiTypeAdapter()
        viewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        viewBinding.recyclerView.adapter = adapter
        // The three wallpaper data classes each open their own custom screen and pass the model
        // under "dial_custom".
        adapter.register(GetLctDialWallpaperData::class.java, DialWallpaperItemViewBinder(object : ItemClickListener<GetLctDialWallpaperData> {
            override fun onItemClick(model: GetLctDialWallpaperData) {
                RouterHelper.getInstance()
                    .build("/device/watch/dial/custom/my/activity")
                    .withParcelable("dial_custom", model)
                    .navigation(requireContext())
            }
        }))
        adapter.register(GetDialWallpaperData::class.java, DialCustomItemViewBinder(object : ItemClickListener<GetDialWallpaperData> {
            override fun onItemClick(model: GetDialWallpaperData) {
                RouterHelper.getInstance()
                    .build("/device/watch/dial/custom/zh/activity")
                    .withParcelable("dial_custom", model)
                    .navigation(requireContext())
            }
        }))
        adapter.register(GetTGDialWallpaperData::class.java, TGDialCustomItemViewBinder(object : ItemClickListener<GetTGDialWallpaperData> {
            override fun onItemClick(model: GetTGDialWallpaperData) {
                RouterHelper.getInstance()
                    .build("/device/watch/dial/custom/tg/activity")
                    .withParcelable("dial_custom", model)
                    .navigation(requireContext())
            }
        }))
        adapter.register(Dial::class.java, DialItemViewBinder(object : ItemClickListener<Dial> {
            override fun onItemClick(model: Dial) {
                // "source" carries the list type, so the detail screen receives the list the dial
                // was opened from.
                RouterHelper.getInstance().build("/device/watch/dial/detail/activity")
                    .withInt("source", listType!!)
                    .withParcelable("dial", model)
                    .navigation(requireContext())
            }
        }))
        adapter.register(DBDialBean::class.java, LocalDialItemViewBinder(object : ItemClickListener<DBDialBean> {
            override fun onItemClick(model: DBDialBean) {
                // 跳转详情
                val dial = Dial(
                    id = model.dialId.toInt(),
                    name = model.name,
                    nameEn = model.enName,
                    type = model.type,
                    cover = model.coverUrl,
                    download = model.downloadUrl,
                    size = model.size,
                    desc = model.desc,
                    descEn = model.enDesc,
                    state = model.state
                )
                RouterHelper.getInstance().build("/device/watch/dial/detail/activity")
                    .withInt("source", listType!!)
                    .withParcelable("dial", dial)
                    .navigation(requireContext())
            }
        }))
        // Pull-to-refresh and load-more both go to the view model; onLoadStateChanged later ends
        // the gesture.
        viewBinding.refreshLayout.setOnRefreshListener { onRefreshRequested(it) }
        viewBinding.refreshLayout.setOnLoadMoreListener { onLoadMoreRequested(it) }
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener { viewModel?.reload() }
    }

    private fun readArguments() {
        listType = arguments?.getInt("watch_dial_list_type")
    }

    override fun loadData() {
        // 0, -1 and -2 are fixed list types; any other value is loaded as a classification
        when (listType) {
            0 -> viewModel?.loadMarketDials()
            -1 -> {
                viewModel?.loadMyDials()
                // Every userInfoLiveData emission refreshes "my" dials, so the list follows user
                // changes.
                viewModel?.userInfoLiveData?.observe(this) { onDialListRefresh(it) }
            }
            -2 -> {
                viewModel?.loadLocalDials()
                // The local list also refreshes on each userInfoLiveData emission.
                viewModel?.userInfoLiveData?.observe(this) { onDialListReload(it) }
            }
            else -> viewModel?.loadClassificationDetail(listType!!)
        }
    }

    private fun onDialListRefresh(user: Any?) {
        viewModel?.refresh()
    }

    private fun onDialListReload(user: Any?) {
        viewModel?.refresh()
    }

    @Suppress("UNCHECKED_CAST")
    private fun onItemsChanged(items: ArrayList<*>) {
        // The whole list is replaced and fully redrawn; an empty list shows the no-data layout.
        adapter.items = items as List<Any>
        adapter.notifyDataSetChanged()
        viewBinding.noDataLayout.root.setVisibleIf(items.isEmpty())
    }

    private fun onRefreshingChanged(hasMore: Boolean) {
        // When hasMore is false, the load-more gesture is turned off, so nextPage is not
        // requested.
        viewBinding.refreshLayout.setEnableLoadMore(hasMore)
    }

    private fun onLoadStateChanged(state: Int?) {
        // States 1 and 2 end a running refresh or load-more
        if (state == 1 || state == 2) {
            // For example, state 2 during a refresh shows the reload panel and calls
            // finishRefresh(false). State 1 hides the panel and calls finishRefresh(true). Any
            // other state changes nothing.
            viewBinding.reloadLayout.root.setVisibleIf(state == 2)
            if (viewBinding.refreshLayout.isRefreshing) {
                viewBinding.refreshLayout.finishRefresh(state == 1)
            }
            if (viewBinding.refreshLayout.isLoading) {
                viewBinding.refreshLayout.finishLoadMore((state == 1))
            }
        }
    }

    private fun onRefreshRequested(holder: RefreshLayout) {
        viewModel?.refresh()
    }

    private fun onLoadMoreRequested(holder: RefreshLayout) {
        // Asks the view model for the next page; the new items arrive through dialsLiveData.
        viewModel?.nextPage()
    }
}
