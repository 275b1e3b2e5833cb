package com.valrevo.widget

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Links a TabLayout to a ViewPager2 (tabs follow the pages and the other way round), with the
 * tabs set up by [TabConfigurationStrategy]. Delegates to material's TabLayoutMediator.
 */
class MyTabLayoutMediator(
    tabLayout: TabLayout,
    viewPager: ViewPager2,
    autoRefresh: Boolean,
    smoothScroll: Boolean,
    strategy: TabConfigurationStrategy
) {
    interface TabConfigurationStrategy {
        fun onConfigureTab(tab: TabLayout.Tab, position: Int)
    }

    private val mediator = TabLayoutMediator(tabLayout, viewPager, autoRefresh, smoothScroll) { tab, position ->
        strategy.onConfigureTab(tab, position)
    }

    fun attach() = mediator.attach()

    fun detach() = mediator.detach()
}
