/*
 * Shows a paged list of sport records in one RecyclerView, with String date headers mixed in among
 * the record rows, and opens a record's detail screen when a row is tapped. initView wires up the
 * list and ends by asking the view model for records. The view model's recordsLiveData then drives
 * showRecords, which closes any open pull gesture and swaps in the whole list, while lastPageEvent
 * switches load-more on or off. Pull-down refresh and pull-up load-more are passed to the view
 * model's refresh and loadNextPage, and the reload button calls requestSportRecords again.
 */
package com.valrevo.sport.list

import com.valrevo.mvvm.base.BaseActivity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.ActivitySportRecordListBinding
import com.valrevo.mvvm.base.livedata.StatusEvent
import com.valrevo.sport.list.viewbinder.SportRecordListGroupViewBinder
import com.valrevo.sport.list.viewbinder.SportRecordListViewBinder
import dagger.hilt.android.AndroidEntryPoint
import listener.ItemClickListener
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/sportrecord/list/activity")
class SportRecordListActivity : Hilt_SportRecordListActivity<SportRecordListViewModel, ActivitySportRecordListBinding>() {

    /**
     * initView registers the binders on this adapter and showRecords replaces its items, so every
     * item must be a DBSportRecordBean or a String, the only two types registered.
     */
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun createBinding(): ActivitySportRecordListBinding {
        return ActivitySportRecordListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction(this::onBackClick)
        val sportRecordViewBinder = SportRecordListViewBinder()
        sportRecordViewBinder.setOnItemClickListener(object : ItemClickListener<DBSportRecordBean> {
            override fun onItemClick(model: DBSportRecordBean) {
                // Set on the tapped bean before it is parceled, so the detail screen receives it
                // with queryDetail already true.
                model.queryDetail = true
                RouterHelper.getInstance().build("/sportrecord/activity").withInt(
                    "sport_type",
                    model.type
                ).withParcelable("sport_record", model).navigation(this@SportRecordListActivity)
            }
        })
        val sportDateViewBinder = SportRecordListGroupViewBinder()
        // Rows are matched to binders by class, so the list from the view model can interleave
        // records and String headers in any order.
        adapter.register(DBSportRecordBean::class.java, sportRecordViewBinder)
        adapter.register(String::class.java, sportDateViewBinder)
        viewBinding.sportRecordList.layoutManager = LinearLayoutManager(this)
        viewBinding.sportRecordList.adapter = adapter
        viewBinding.refreshLayout.setOnLoadMoreListener { layout: RefreshLayout -> onLoadMore(layout) }
        viewBinding.refreshLayout.setOnRefreshListener { layout: RefreshLayout -> onRefresh(layout) }
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            viewModel?.requestSportRecords()
        }
        addStatusListener(object : StatusEvent.StatusListener {
            override fun onStatusChanged(statusEvent: Int) {
                // Only status 1 hides the reload panel; every other status shows it, and ends a
                // pull whose page failed.
                if (1 == statusEvent) {
                    viewBinding.reloadLayout.root.setVisibleIf(false)
                } else {
                    viewBinding.reloadLayout.root.setVisibleIf(true)
                    viewBinding.refreshLayout.finishRefresh(false)
                    viewBinding.refreshLayout.finishLoadMore(false)
                }
            }
        })
        viewModel?.recordsLiveData?.observe(this) { it: List<Any> -> showRecords(it) }
        viewModel?.lastPageEvent?.observe(this) { it: Boolean -> setRefreshState(it) }
        // This is the first load, and its result comes back through recordsLiveData observed just
        // above.
        viewModel?.requestSportRecords()
    }

    fun onBackClick(view: View?) {
        finish()
    }

    fun onLoadMore(layout: RefreshLayout) {
        viewModel?.loadNextPage()
    }

    fun onRefresh(layout: RefreshLayout) {
        viewModel?.refresh()
    }

    fun showRecords(it: List<Any>) {
        // A new list means a pending refresh or load-more has succeeded, so whichever gesture is
        // open is closed here; failed pulls are closed by the status listener instead.
        if (viewBinding.refreshLayout.isRefreshing) {
            viewBinding.refreshLayout.finishRefresh()
        }
        if (viewBinding.refreshLayout.isLoading) {
            viewBinding.refreshLayout.finishLoadMore()
        }
        viewBinding.noData.root.setVisibleIf(it.isEmpty())
        // The adapter's items are replaced as a whole and fully rebound, so each posted list must
        // hold every item to show, not only the newest page.
        adapter.items = it
        adapter.notifyDataSetChanged()
    }

    /**
     * Loading more stays possible until lastPageEvent reports the last page.
     */
    fun setRefreshState(it: Boolean) {
        viewBinding.refreshLayout.setEnableLoadMore(!it)
    }

}
