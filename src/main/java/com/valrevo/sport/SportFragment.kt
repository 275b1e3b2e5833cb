/*
 * Hosts one OutdoorSportFragment per tab title in a ViewPager2 tied to a TabLayout, and drives
 * those pages' map view models by hand when this fragment is hidden or shown. initView builds the
 * pages, picks the tab mode by measured width, and keeps currentPosition in step with the selected
 * tab so onHiddenChanged knows which page to resume. Hiding pauses, stops and deactivates every
 * page, then marks its view model inactive so the model's own lifecycle callbacks return early.
 * Showing reverses this, and the GPS prompt appears at most once across onHiddenChanged and
 * onResume.
 */
package com.valrevo.sport

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.chart.showLocationEnablePromptFragment
import app.sport.SportTabs
import app.util.isGpsEnabled
import app.util.openLocationSettings
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentSportBinding
import com.valrevo.sport.outdoor.OutdoorSportFragment
import dagger.hilt.android.AndroidEntryPoint
import com.valrevo.mvvm.base.BaseViewModel

/**
 * 运动选项卡主页面 Fragment。
 *
 * 管理各运动类型的子 Fragment，通过 [ViewPager2] + [TabLayout] 展示，
 * 并在切换可见状态时控制子页面地图视图和定位服务的生命周期。
 */
@AndroidEntryPoint
class SportFragment : Hilt_SportFragment<BaseViewModel<*>, FragmentSportBinding>() {


    // 是否已提示过开启定位服务（防止重复提示）
    private var permissionRequested = false
    // 当前选中的标签页索引（对应 SportTabs.loadTabTitles 的顺序）
    private var currentPosition: Int = 0
    /**
     * The adapter hands out these same instances, which lets onHiddenChanged reach each page's
     * view model directly.
     */
    private val fragments = arrayListOf<Fragment>()

    override fun createBinding(): FragmentSportBinding =
        FragmentSportBinding.inflate(layoutInflater)

    override fun initView() {
        val titles = SportTabs.loadTabTitles(requireContext())
        for (index in titles.indices) {
            // Tab index maps to a sport type: 0 gives 48, 1 gives 52, 2 gives 50, and any further
            // index falls back to 48.
            val sportType = when (index) {
                0 -> 48
                1 -> 52
                2 -> 50
                else -> 48
            }
            fragments.add(OutdoorSportFragment.createWithSportType(sportType))
        }
        adjustTabMode(titles)
        viewBinding.sportViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
        }
        // Keeps one neighbouring page on each side created.
        viewBinding.sportViewPager.offscreenPageLimit = 1

        // Only the first tab is selected and styled as selected here; every other tab gets the
        // unselected style.
        TabLayoutMediator(viewBinding.sportTabLayout, viewBinding.sportViewPager, true) { tab, position ->
            tab.customView = SportTabs.createTabView(requireContext(), position)
            var isSelected = false
            if (position == 0) {
                tab.select()
                isSelected = true
            }
            updateTabView(tab, isSelected)

        }.attach()
        viewBinding.sportTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, tab.isSelected)
                // Later indexes fragments in onHiddenChanged to pick the page to resume.
                currentPosition = tab.position

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, tab.isSelected)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * 生命周期控制点：当 Fragment 显示/隐藏变化时触发。
     * 隐藏时暂停、停止各子页面的地图并停用定位；
     * 显示时恢复当前子页面，并在定位服务未开启时提示一次。
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            for (fragment in fragments) {
                if (fragment !is OutdoorSportFragment) continue
                // onPause and onStop run before setActive(false), because the view model's
                // lifecycle methods return early once it is inactive.
                fragment.viewModel?.onPause()
                fragment.viewModel?.onStop()
                // deactivateLocation checks only mapReady, not active, so location stops even if
                // onPause returned early.
                fragment.viewModel?.deactivateLocation()
                fragment.viewModel?.setActive(false)
            }
        } else {
            for (page in fragments) {
                if (page !is OutdoorSportFragment) continue
                // Set active first so onStart below passes the active guard.
                page.viewModel?.setActive(true)
                page.viewModel?.onStart()
            }
            // Only the current page is resumed and has location restarted; the other pages stay
            // started but paused.
            if (fragments[currentPosition] is OutdoorSportFragment) {
                val fragment = fragments[currentPosition] as OutdoorSportFragment
                fragment.viewModel?.onResume()
                fragment.viewModel?.activateLocation()
            }

            // permissionRequested is shared with onResume, so whichever runs first shows the
            // prompt and the other skips it.
            if (!permissionRequested && !requireContext().isGpsEnabled()) {
                showLocationEnablePromptFragment(
                    {},
                    {
                        requireContext().openLocationSettings()
                    },
                )
                permissionRequested = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // isVisible skips the prompt while this fragment is hidden; onHiddenChanged covers the
        // case when it is shown later.
        if (!permissionRequested && isVisible && !requireContext().isGpsEnabled()) {
            showLocationEnablePromptFragment(
                {
                },
                {
                    requireContext().openLocationSettings()
                },
            )
            permissionRequested = true
        }
    }

    private fun adjustTabMode(titles: Array<String>) {
        val paddingHorizontal = resources.getDimension(R.dimen.dp_16)
        val tabMinSpacing = resources.getDimension(R.dimen.dp_20) // 最小间距
        val requiredWidth = SportTabs.measureTabsWidth(titles, paddingHorizontal)
        val screenWidth = ScreenUtils.getAppScreenWidth()
        // Spacing is counted titles.size + 1 times. For example, 3 titles needing 900 px with 60
        // px spacing give 900 + 240 = 1140, which exceeds a 1080 px screen, so tabs scroll.
        if (requiredWidth + tabMinSpacing * (titles.size + 1) > screenWidth) {
            viewBinding.sportTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            viewBinding.sportTabLayout.tabMode = TabLayout.MODE_FIXED
        }
    }

    private fun updateTabView(
        tab: TabLayout.Tab,
        isSelected: Boolean,
    ) {
        tab.customView
            ?.findViewById<TextView>(R.id.tabview_title)
            ?.setTextColor(
                resources.getColor(
                    if (isSelected) R.color.main_tilte_color else R.color.text_label_color,
                )
            )
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        val textSize =
            resources.getDimension(if (isSelected) R.dimen.dp_16 else R.dimen.dp_13)
        tab.customView
            ?.findViewById<TextView>(R.id.tabview_title)
            ?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // INVISIBLE rather than GONE keeps the indicator's space, so tab height stays the same
        // when selection changes.
        tab.customView?.findViewById<ImageView>(R.id.tabview_indicator)?.visibility =
            if (isSelected) View.VISIBLE else View.INVISIBLE
    }


}
