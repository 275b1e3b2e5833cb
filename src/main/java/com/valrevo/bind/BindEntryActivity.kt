/*
 * Shows a list of product series plus two actions: start the device-binding search, or skip to the
 * main screen. `initView` attaches the adapter to the list and registers the `Series` row
 * delegate. `initData` then wires the reload button, shows or hides the reload layout on status
 * changes, and refills the shared `items` list from the view model's series LiveData. Only after
 * all listeners are in place does it issue the first series request.
 */
package com.valrevo.bind

import com.valrevo.mvvm.base.BaseActivity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.bind.selectproduct.Series
import com.valrevo.bind.selectproduct.SeriesViewModel
import com.valrevo.databinding.ActivityBindEntryBinding
import com.valrevo.main.MainActivity
import com.valrevo.mvvm.base.livedata.StatusEvent
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/bind/entry/activity")
class BindEntryActivity : Hilt_BindEntryActivity<SeriesViewModel, ActivityBindEntryBinding>() {

    /**
     * The adapter holds this same list instance, so changing it and then notifying the adapter is
     * how rows are refreshed.
     */
    private val items: ArrayList<Any> by lazy { ArrayList() }

    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter(items) }

    override fun createBinding(): ActivityBindEntryBinding {
        return ActivityBindEntryBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.listRecyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.listRecyclerView.adapter = adapter
        // Only `Series` objects have a delegate, so `items` must hold nothing else.
        adapter.register(Series::class.java, BindEntrySeriesViewDelegate())

        viewBinding.tvBind.setOnSingleClickListener {
            // Opens the device search screen with `type_id` 0, the same route and value that
            // `IndexActivity` uses.
            RouterHelper.getInstance().build("/bind/searchDevice/activity")
                .withInt("type_id", 0)
                .navigation(this)
        }

        viewBinding.tvNotBindNow.setOnSingleClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // `NEW_TASK` or `CLEAR_TASK` starts the main screen in a fresh task and drops this
            // activity, so Back cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            viewModel?.requestProductSeries()
        }

        addStatusListener(object : StatusEvent.StatusListener {
            override fun onStatusChanged(status: Int) {
                // Status 1 hides the reload layout; any other value, such as 0, shows it.
                if (status == 1) {
                    viewBinding.reloadLayout.root.setVisibleIf(false)
                } else {
                    viewBinding.reloadLayout.root.setVisibleIf(true)
                }
            }
        })

        viewModel?.productSeriesLiveData?.observe(this) { data ->
            items.clear()
            items.addAll(data)
            adapter.notifyDataSetChanged()

            // An empty result shows the no-data layout, while any non-empty list hides it.
            viewBinding.noDataLayout.root.setVisibleIf(data.isEmpty())
        }

        // If `viewModel` is null, no request is made and the list stays empty.
        viewModel?.requestProductSeries()
    }
}
