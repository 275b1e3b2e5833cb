/*
 * Hosts a two-page ViewPager2 of DialListFragment instances linked to a TabLayout whose tabs use a
 * custom view with a title and an indicator image. The companion builds each tab view from the
 * title array, indexed by page position, so the fragment list and the title array must stay the
 * same length. Tab styling happens in two places: the mediator's callback styles each tab as it is
 * created, and the selection listener restyles tabs as the user switches pages.
 */
package com.valrevo.device.dial

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceWatchDialBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Watch surface page with market and owned dial tabs.
 */
@Route(path = "/device/watch/dial/activity")
@AndroidEntryPoint
class WatchDialActivity : Hilt_WatchDialActivity<WatchDialViewModel, ActivityDeviceWatchDialBinding>() {

    companion object TabViewFactory {
        fun createTabView(context: Context, position: Int): View {
            // Inflated with a null parent, so layout params declared on the root element of
            // tabview_layout are not applied here.
            val tabView = LayoutInflater.from(context).inflate(R.layout.tabview_layout, null)
            val titleView = tabView.findViewById<TextView>(R.id.tabview_title)
            val titles = getTabTitles(context)

            // Titles are looked up by position, so any position outside 0..1 throws
            // ArrayIndexOutOfBoundsException.
            titleView.text = titles[position]
            return tabView
        }

        fun getTabTitles(mmContext: Context): Array<String> {
            return arrayOf(
                    mmContext.getString(R.string.dial_the_market),
                    mmContext.getString(R.string.my_watch_face)
            )
        }
    }



    override fun createBinding(): ActivityDeviceWatchDialBinding {
        return ActivityDeviceWatchDialBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }

        // 0: dial market, -1: my watch faces
        val fragments = mutableListOf<Fragment>().apply {
            add(DialListFragment.newInstance(0))
            add(DialListFragment.newInstance(-1))
        }

        viewBinding.viewPager.also { v ->
            v.adapter = object : FragmentStateAdapter(this) {

                override fun getItemCount(): Int {
                    return fragments.size
                }

                // The prebuilt instances from initView are returned rather than new ones, so each
                // page always shows the same fragment object.
                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
            // Keeps one page on each side alive, which with two pages means both fragments stay
            // created once either is shown.
            v.offscreenPageLimit = 1
        }

        TabLayoutMediator(
                viewBinding.tabLayout,
                viewBinding.viewPager,
                true
        ) { tab, position ->
            tab.customView = TabViewFactory.createTabView(this@WatchDialActivity, position)
            // Only the first tab gets the selected style at creation, matching the pager's start
            // on page 0.
            val isFocused = (0 == position)
            updateTabAppearance(tab, isFocused)
        }.attach()

        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabAppearance(tab, tab.isSelected)
                setToolbarTitle(tab.position)
            }

            // isSelected may still be true here, so the tab is given the unselected style directly.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabAppearance(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Sets the title once up front, since adding the listener after attach does not fire
        // onTabSelected for the already selected first tab.
        setToolbarTitle(0)
    }

    private fun updateTabAppearance(tab: TabLayout.Tab, isSelected: Boolean) {
        tab.customView?.findViewById<TextView>(R.id.tabview_title)?.setTextColor(
            resources.getColor(
                if (isSelected) R.color.main_tilte_color else R.color.text_content_color
            )
        )

        // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid
        // scaling by density a second time.
        val textSize = resources.getDimension(if (isSelected) R.dimen.dp_16 else R.dimen.dp_13)
        tab.customView?.findViewById<TextView>(R.id.tabview_title)?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textSize
        )

        // INVISIBLE rather than GONE keeps the indicator's space, so switching tabs does not shift
        // the title.
        tab.customView?.findViewById<ImageView>(R.id.tabview_indicator)?.visibility =
            if (isSelected) View.VISIBLE else View.INVISIBLE
    }


    /**
     * The position is not used; every tab shows the same toolbar title.
     */
    private fun setToolbarTitle(position: Int) {
        viewBinding.toolbar.setToolbarTitle(R.string.more_watch_dial)
    }
}
