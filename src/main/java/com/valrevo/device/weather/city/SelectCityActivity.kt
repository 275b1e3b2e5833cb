/*
 * Shows a searchable, letter-indexed city list and returns the chosen city to the caller. initData
 * subscribes to the view model's city list, located city and location status. initView wires the
 * adapter, search box, sidebar and scroll listeners, then asks the view model to load cities and
 * request a location. The adapter holds String group headers and CityItem rows, and the sidebar
 * and list keep each other in step: a letter scrolls the list to its header, and scrolling
 * highlights the letter of the first visible item. A city comes back either from a tapped row or,
 * after a relocate, from pressing back.
 */
package com.valrevo.device.weather.city

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivitySelectCityBinding
import com.valrevo.device.weather.city.bean.CityItem
import com.valrevo.device.weather.city.viewbinder.CityGroupViewBinder
import com.valrevo.device.weather.city.viewbinder.CityItemViewBinder
import com.valrevo.mvvm.base.BaseActivity
import com.talbeto.sidebar.SideBarLayout
import dagger.hilt.android.AndroidEntryPoint
import app.date.RecyclerScrollHelper
import listener.ItemClickListener
import app.util.setOnSingleClickListener
import app.util.setVisibleIf

@AndroidEntryPoint
@Route(path = "/select_city/activity")
class SelectCityActivity :
    Hilt_SelectCityActivity<SelectCityViewModel, ActivitySelectCityBinding>() {
    /**
     * Set only by the relocate button; together with selectedItem it decides whether back returns
     * the located city.
     */
    var locating: Boolean = false
    /**
     * Holds the latest city from locationCity, not a tapped row.
     */
    var selectedItem: CityItem? = null
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }

    // -1 while no scroll is being tracked
    private var scrollState: Int = -1

    override fun createBinding(): ActivitySelectCityBinding {
        return ActivitySelectCityBinding.inflate(layoutInflater)
    }

    /**
     * Sends the item under the "city_item" extra with result code 6 and closes the screen; a null
     * item still produces a result.
     */
    private fun returnResult(item: CityItem?) {
        val intent = Intent()
        intent.putExtra("city_item", item)
        setResult(6, intent)
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.startLocationUpdates(this)
        viewModel?.itemsLiveData?.observe(this) { list ->
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
        viewModel?.locationCity?.observe(this) { cityItem ->
            selectedItem = cityItem
            viewBinding.tvLocal.text = cityItem.cityName
        }
        // Only statuses 0 and 2 change the label; any other status leaves the current text, such
        // as a city name set by locationCity.
        viewModel?.statusLiveData()?.observe(this) { status ->
            when (status) {
                0 -> viewBinding.tvLocal.text = getString(R.string.is_targeting)
                2 -> viewBinding.tvLocal.text = getString(R.string.location_failure)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun initView() {
        viewBinding.toolbar.setBackAction {
            onBackPressed()
        }

        viewBinding.tvRelocate.setOnSingleClickListener {
            viewModel?.requestLocation()
            locating = true
        }

        adapter.register(String::class.java, CityGroupViewBinder())

        // A tap returns the row first and then hands it to selectCity; finish only schedules the
        // close, so selectCity still runs.
        val itemViewBinder = CityItemViewBinder().apply {
            setOnItemClickListener(object : ItemClickListener<CityItem> {
                override fun onItemClick(item: CityItem) {
                    returnResult(item)
                    viewModel?.selectCity(item)
                }
            })
        }
        adapter.register(CityItem::class.java, itemViewBinder)

        val layoutManager = LinearLayoutManager(this)
        viewBinding.rvCities.layoutManager = layoutManager
        viewBinding.rvCities.adapter = adapter

        viewModel?.loadCities()

        viewBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit refilters through the view model, whose new list arrives via
            // itemsLiveData; the sidebar's visibility is tied to whether the query is empty.
            override fun afterTextChanged(s: Editable?) {
                viewModel?.filterCities(s.toString())
                viewBinding.sidebar.setVisibleIf(s.isNullOrEmpty())
            }
        })
        viewBinding.rvCities.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                RecyclerScrollHelper.handleScroll(
                    recyclerView
                )
            }
        })

        // Snapping to start puts the chosen header at the top of the list rather than just
        // bringing it into view.
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(this) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        viewBinding.sidebar.setSideBarLayout(object : SideBarLayout.OnLetterSelectedListener {
            // Every String item equal to the tag, ignoring case, starts a scroll, and CityItem
            // rows are skipped; with tag "c" and header "C" at position 12, the list scrolls until
            // position 12 is at the top.
            override fun onLetterSelected(titleTag: String?) {
                for (i in adapter.items.indices) {
                    val item = adapter.items.getOrNull(i)
                    if (item == null || item !is String) continue
                    val visibility = titleTag.equals(item, ignoreCase = true)
                    if (visibility) {
                        smoothScroller.targetPosition = i
                        layoutManager.startSmoothScroll(smoothScroller)
                    }
                }
            }
        })

        viewBinding.rvCities.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Idle resets to -1, so onScrolled only updates the sidebar while the list is
                // dragged or settling, including scrolls started from the sidebar.
                scrollState = if (newState == RecyclerView.SCROLL_STATE_IDLE) -1 else newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (scrollState == -1) return
                // Without a LinearLayoutManager, the first item is taken as the visible one.
                val firstVisiblePosition = if (recyclerView.layoutManager is LinearLayoutManager) {
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                } else {
                    0
                }
                if (adapter.items.isNotEmpty()) {
                    val item = adapter.items[firstVisiblePosition]
                    // Headers give their own text and rows their sort field, so if position 5 is a
                    // row with sort "B", the sidebar highlights "B"; any other type changes
                    // nothing.
                    val tag = when (item) {
                        is String -> item
                        is CityItem -> item.sort
                        else -> null
                    }
                    tag?.let {
                        viewBinding.sidebar.setSelectedLetter(it)
                    }
                }
            }
        })

        // This request runs on every open without setting locating, so back returns nothing until
        // the user taps relocate.
        viewModel?.requestLocation()
    }

    /**
     * Only a located city after a relocate is returned, and selectCity then receives null;
     * super.onBackPressed still runs after returnResult has finished the activity.
     */
    override fun onBackPressed() {
        if (selectedItem != null && locating) {
            returnResult(selectedItem)
            viewModel?.selectCity(null)
        }
        super.onBackPressed()
    }
}
