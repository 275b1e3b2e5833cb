/*
 * Shows blood-oxygen history pages for day, week, month and year in a ViewPager2 tied to a
 * TabLayout, and lets the user pick a date on a calendar screen for the day page. initData
 * registers the result launcher, and initView wires the toolbar, the pager adapter, the tab
 * mediator and the tab listener. A calendar click builds a routed intent and launches it. The
 * returned date reaches onDateSelectedResult, which passes it to SpoDayFragment. The tab listener
 * keeps selectPosition current, and that value decides whether the date is used.
 */
package com.valrevo.spo

import com.valrevo.mvvm.base.BaseViewModel

import com.valrevo.mvvm.base.BaseActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.util.setVisibleIf

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivitySpoDetailsBinding
import com.valrevo.spo.fragment.SpoDayFragment
import com.valrevo.spo.fragment.SpoMonthFragment
import com.valrevo.spo.fragment.SpoWeekFragment
import com.valrevo.spo.fragment.SpoYearFragment
import com.valrevo.widget.MyTabLayoutMediator

import dagger.hilt.android.AndroidEntryPoint

import router.PostcardCompleter as RouteCenter

import router.RouterHelper

import java.util.Date

@AndroidEntryPoint
@Route(path = "/spo/activity")
class SpoDetailsActivity : Hilt_SpoDetailsActivity<BaseViewModel<*>, ActivitySpoDetailsBinding>() {
    /**
     * Lazy, so getString runs only once resources are available. Its order must match the
     * fragments list, because both are indexed by tab position.
     */
    private val tabTitles by lazy {
        arrayOf(
            getString(R.string.tab_day),
            getString(R.string.tab_week),
            getString(R.string.tab_month),
            getString(R.string.tab_year)
        )
    }
    /**
     * Written by onTabSelected and read by onDateSelectedResult; 0 means the day tab.
     */
    var selectPosition = 0
    /**
     * The instances are created once and returned by createFragment. This lets
     * onDateSelectedResult reach the day page directly.
     */
    val fragments = arrayListOf<Fragment>(
        SpoDayFragment(),
        SpoWeekFragment(),
        SpoMonthFragment(),
        SpoYearFragment()
    )
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun initData(savedState: Bundle?) {
        // The launcher stays null until this runs, so a calendar click before initData launches
        // nothing.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onDateSelectedResult(it)
        }
    }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun createBinding(): ActivitySpoDetailsBinding {
        return ActivitySpoDetailsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            onBackClicked(it)
        }
        // The right action is a text button, shown with its title.
        viewBinding.toolbar.setToolbarRightTitle(R.string.calendar)
        viewBinding.toolbar.setRigthAction {
            onCalendarClicked(it)
        }
        viewBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // A limit equal to the page count keeps all four pages attached while the user switches
        // tabs.
        viewBinding.viewPage.offscreenPageLimit = fragments.size
        viewBinding.viewPage.isSaveEnabled = false

        MyTabLayoutMediator(
            viewBinding.tableLayout,//set TabLayout
            viewBinding.viewPage,//set ViewPager2
            true,
            false,
            object : MyTabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.customView = createTabView(position)
                    // The pager opens on position 0, so that tab's title is coloured as selected
                    // here rather than waiting for a selection event.
                    if (position == 0) {
                        tab.customView?.findViewById<TextView>(R.id.titleTxt)
                            ?.setTextColor(getColor(R.color.tab_txt_selected_color))
                    }
                }
            }
        ).attach()

        viewBinding.tableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectPosition = tab.position
                // The calendar action only applies to the day page, so it is hidden on week, month
                // and year.
                viewBinding.toolbar.tvToolbarRight?.setVisibleIf(tab.position == 0)
                tab.customView?.findViewById<TextView>(R.id.titleTxt)
                    ?.setTextColor(getColor(R.color.tab_txt_selected_color))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.titleTxt)
                    ?.setTextColor(getColor(R.color.tab_txt_normal_color))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

    }

    private fun onBackClicked(it: View?) {
        finish()
    }

    private fun onCalendarClicked(it: View?) {
        // The route gives the destination class and extras for the intent. Launching through
        // resultLauncher sends the answer to onDateSelectedResult.
        val post = RouterHelper.getRouter().build("/calendar/activity")
        RouteCenter.prepare(post)
        val intent = Intent(this, post.destination)
            .apply { putExtras(post.extras) }
        resultLauncher?.launch(intent)
    }

    private fun onDateSelectedResult(activityResult: ActivityResult) {
        // Only result code 2 is handled; cancelled (0) or OK (-1) results are ignored.
        if (activityResult.resultCode == 2) {
            val result = activityResult.data
            val selectDate = result?.getSerializableExtra("select_date") as Date
            // If the user switched away from the day tab, for example to week (position 1), the
            // picked date is dropped.
            if (selectPosition == 0) {
                (fragments[selectPosition] as? SpoDayFragment)?.setSelectedDate(selectDate)
            }
        }
    }

    protected fun createTabView(pos: Int): View {
        val inflater = layoutInflater
        // Passing the TabLayout as parent with attachToRoot false gives correct layout params
        // without adding the view to it.
        val tabView = inflater.inflate(
            R.layout.view_tab_spo_item,
            viewBinding.tableLayout,
            false
        )
        // The position indexes tabTitles, so only 0 to 3 are valid.
        tabView.findViewById<TextView>(R.id.titleTxt).text = tabTitles[pos]
        tabView.findViewById<TextView>(R.id.titleTxt).setTextColor((getColor(R.color.tab_txt_normal_color)))

        return tabView
    }
}
