/*
 * Lists product series fetched by SeriesViewModel and draws each row with SeriesViewDelegate. A
 * reload layout is shown or hidden according to the status reported to the status listener, and
 * its button issues the request again. A no-data layout appears when a delivered list is empty.
 * The observer and the status listener are both attached before the first request is sent.
 */
package com.valrevo.bind.selectproduct

import com.valrevo.mvvm.base.BaseActivity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityBindSeriesBinding
import com.valrevo.mvvm.base.livedata.StatusEvent
import dagger.hilt.android.AndroidEntryPoint
import app.util.setOnSingleClickListener
import app.util.setVisibleIf

@Route(path = "/bind/series/activity")
@AndroidEntryPoint
class SeriesActivity : Hilt_SeriesActivity<SeriesViewModel, ActivityBindSeriesBinding>() {

    private val items by lazy { arrayListOf<Any>() }

    private val adapter by lazy { MultiTypeAdapter(items) }

    override fun createBinding(): ActivityBindSeriesBinding {
        return ActivityBindSeriesBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The reload button repeats the same request that initData makes on start.
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener { viewModel?.requestProductSeries() }
        addStatusListener(object : StatusEvent.StatusListener {
            override fun onStatusChanged(status: Int) {
                // Only status 1 hides the reload layout; every other status value shows it.
                if (1 == status) {
                    viewBinding.reloadLayout.root.setVisibleIf(false)
                } else {
                    viewBinding.reloadLayout.root.setVisibleIf(true)
                }
            }
        })
        viewModel?.productSeriesLiveData?.observe(this) {
            // Each emission replaces all rows, and the adapter is refreshed in full.
            items.clear()
            items.addAll(it)
            adapter.notifyDataSetChanged()
            // The no-data layout is toggled separately from the reload layout, so both can be
            // visible at the same time.
            viewBinding.noDataLayout.root.setVisibleIf(it.isEmpty())
        }
        viewModel?.requestProductSeries()
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setToolbarTitle(R.string.bind_select_product)
        viewBinding.list.layoutManager = LinearLayoutManager(this)
        viewBinding.list.adapter = adapter
        adapter.register(Series::class.java, SeriesViewDelegate())
    }
}
