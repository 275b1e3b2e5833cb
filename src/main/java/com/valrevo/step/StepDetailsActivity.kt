/*
 * Shows step details on four pages (day, week, month and year) in a ViewPager2 tied to a TabLayout
 * with custom tab views. The toolbar's right action opens the calendar route for a result. A date
 * returned with result code 2 goes to the day fragment, but only while the day tab is selected.
 * The tab listener writes tabPosition and the result callback reads it, so that field is the state
 * the two share.
 */
package com.valrevo.step

import com.valrevo.mvvm.base.BaseViewModel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.util.setVisibleIf
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityStepDetailsBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.step.fragment.StepsDayFragment
import com.valrevo.step.fragment.StepsMonthFragment
import com.valrevo.step.fragment.StepsWeekFragment
import com.valrevo.step.fragment.StepsYearFragment
import com.valrevo.widget.MyTabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import router.RouterHelper
import router.PostcardCompleter

/**
 *Description 运动详情
 */
@Route(path = "/step/activity")
@AndroidEntryPoint
class StepDetailsActivity : Hilt_StepDetailsActivity<BaseViewModel<*>, ActivityStepDetailsBinding>() {
    /**
     * Stays null until initData registers it; a calendar tap before then launches nothing because
     * the call is null-safe.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Lazy because getString needs the activity's resources, which are not ready at construction.
     * The order must match the fragments list, since both are indexed by the same tab position.
     */
    private val tabs by lazy {
        arrayOf(
            getString(R.string.tab_day),
            getString(R.string.tab_week),
            getString(R.string.tab_month),
            getString(R.string.tab_year)
        )
    }

    /**
     * Starts at 0 because the day tab is selected first; after that only onTabSelected changes it.
     */
    private var tabPosition = 0

    override fun createBinding(): ActivityStepDetailsBinding {
        return ActivityStepDetailsBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only result code 2 carries a date; any other code, such as a cancel, is ignored.
            if (it.resultCode == 2) {
                val date = it.data?.getSerializableExtra("select_date") as Date
                // only the day tab takes a picked date
                if (tabPosition == 0) {
                    (fragments[tabPosition] as? StepsDayFragment)?.selectDate(date)
                }
            }
        }
    }

    override fun shouldShowToolbar() = true

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        // The right action is a text button, shown with its title.
        viewBinding.toolbar.setToolbarRightTitle(R.string.calendar)
        // Builds an explicit Intent from the router postcard (destination class and extras) so the
        // calendar can be started through the result launcher instead of by the router itself.
        viewBinding.toolbar.setRigthAction {
            val postcard = RouterHelper.getInstance().build("/calendar/activity")
            PostcardCompleter.complete(postcard)
            val intent = Intent(this@StepDetailsActivity, postcard.destination)
            intent.putExtras(postcard.extras)
            resultLauncher?.launch(intent)
        }

        // The add order fixes each page's position: 0 day, 1 week, 2 month, 3 year. This must stay
        // in step with tabs.
        fragments.add(StepsDayFragment())
        fragments.add(StepsWeekFragment())
        fragments.add(StepsMonthFragment())
        fragments.add(StepsYearFragment())

        viewBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Returns the same instances held in fragments, so the activity can cast
                // fragments[0] and call it directly.
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // With the limit equal to the page count, all four pages are created and kept, so
        // fragments[0] has its view even when another tab is showing.
        viewBinding.viewPage.offscreenPageLimit = fragments.size
        // Turns off saved-state restoration for the pager, so pages always come from the fragments
        // list built here.
        viewBinding.viewPage.setSaveEnabled(false)
        MyTabLayoutMediator(viewBinding.tableLayout, viewBinding.viewPage, true, false, object : MyTabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.customView = createTabViewFor(position)
                // The selection listener is added after attach, so the first tab's initial
                // selection never reaches it; its selected color is set here instead.
                if (position == 0) {
                    tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(R.color.tab_txt_selected_color))
                }
            }

        }).attach()
        viewBinding.tableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabPosition = tab.position
                // The calendar action's visibility follows whether the day tab (position 0) is
                // selected.
                viewBinding.toolbar.getTvToolbarRight()?.run {
                    setVisibleIf(tab.position == 0)
                }
                tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(R.color.tab_txt_selected_color))

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(R.color.tab_txt_normal_color))
            }

            // Left empty: tapping the current tab changes nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
    }

    private fun createTabViewFor(position: Int): View {
        val customTabView = layoutInflater.inflate(R.layout.view_tab_step_item, viewBinding.tableLayout, false)
        customTabView.findViewById<TextView>(R.id.titleTxt).text = getTabTitles()[position]
        // Every tab starts in the normal color; the selection listener and the position-0 case
        // switch it later.
        customTabView.findViewById<TextView>(R.id.titleTxt).setTextColor(getColor(R.color.tab_txt_normal_color))
        return customTabView
    }

    /**
     * Declared below initView but set up when the object is constructed, so it is ready before
     * initView adds to it.
     */
    private val fragments = mutableListOf<Fragment>()

    private fun getTabTitles(): Array<String> {
        return tabs
    }

}
