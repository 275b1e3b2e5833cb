/*
 * Shows stress data in four pages (day, week, month and year), each a StressFragment, inside a
 * ViewPager2 linked to a TabLayout. Selecting a tab stores its index in selectedTab, recolours the
 * tab titles and shows the toolbar's right calendar button only on the first tab. That button
 * opens the calendar screen through the router. When the calendar returns result code 2, the
 * picked Date goes to the day fragment's onDateSelected, but only if the day tab is still
 * selected.
 */
package com.valrevo.stress

import com.valrevo.mvvm.base.BaseViewModel

import com.valrevo.mvvm.base.BaseActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.util.setVisibleIf
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityStressDetailsBinding
import com.valrevo.stress.fragment.StressFragment
import com.valrevo.widget.MyTabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import router.completePostcard
import router.RouterHelper
import java.util.Date

@Route(path = "/stress/activity")
@AndroidEntryPoint
class StressDetailsActivity : Hilt_StressDetailsActivity<BaseViewModel<*>, ActivityStressDetailsBinding>() {

    /**
     * Tab titles indexed by page position and read by createTabView; they are only set in
     * initView, so reading them earlier throws.
     */
    lateinit var tabs: Array<String>
    /**
     * Starts at 0 to match the pager's first page and changes only in onTabSelected.
     */
    private var selectedTab = 0
    /**
     * List order is page order and must match the order of tabs.
     */
    private var fragments = mutableListOf<Fragment>()

    /**
     * Stays null until initData registers it, so the calendar button does nothing before then.
     */
    var calendarLauncher: ActivityResultLauncher<Intent>? = null

    override fun createBinding(): ActivityStressDetailsBinding {
        return ActivityStressDetailsBinding.inflate(layoutInflater)
    }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The Activity Result API requires registration before the activity reaches STARTED, which
        // is why this happens during setup and not inside the click handler.
        calendarLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult())
            { result ->
                if (result.resultCode == 2) {
                    val intent = result.data
                    val selectedDate = intent?.getSerializableExtra("select_date") as Date
                    // Only the day tab accepts a date picked in the calendar
                    if (selectedTab == 0) {
                        // Index 0 is the day fragment added first in initView.
                        val fragment = fragments[selectedTab]
                        if (fragment is StressFragment) {
                            fragment.onDateSelected(selectedDate)
                        }
                    }
                }
            }
    }

    override fun initView() {
        tabs = arrayOf(
            getString(R.string.tab_day),
            getString(R.string.tab_week),
            getString(R.string.tab_month),
            getString(R.string.tab_year)
        )
        viewBinding.toolbar.setBackAction {
            finish()
        }
        // The right action is a text button, shown with its title.
        viewBinding.toolbar.setToolbarRightTitle(R.string.calendar)
        viewBinding.toolbar.setRigthAction {
            // completePostcard fills in the destination class and extras, and an explicit Intent
            // is then built from them. Launching it through calendarLauncher means the calendar's
            // result comes back to the callback above.
            val postcard: Postcard = RouterHelper.getInstance().build("/calendar/activity")
            completePostcard(postcard)
            val intent = Intent(this, postcard.destination)
            intent.putExtras(postcard.extras)
            calendarLauncher?.launch(intent)
        }

        // The string argument selects which period each fragment shows.
        val dayFragment = StressFragment.newInstance("day")
        val weekFragment = StressFragment.newInstance("week")
        val monthFragment = StressFragment.newInstance("month")
        val yearFragment = StressFragment.newInstance("year")

        fragments.add(dayFragment)
        fragments.add(weekFragment)
        fragments.add(monthFragment)
        fragments.add(yearFragment)

        // The adapter returns the instances already built instead of creating new ones, so the
        // fragments list and the pager share the same objects.
        viewBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // With a limit of 4, every page stays created after its first load.
        viewBinding.viewPage.offscreenPageLimit = fragments.size
        // The pager neither saves nor restores its own state.
        viewBinding.viewPage.isSaveEnabled = false

        MyTabLayoutMediator(
            viewBinding.tableLayout,
            viewBinding.viewPage,
            true,
            false,
            object :
                MyTabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    // The first tab is coloured as selected here because it starts selected.
                    tab.customView = createTabView(position)
                    if (position == 0) {
                        tab.customView?.findViewById<TextView>(R.id.titleTxt)
                            ?.setTextColor(getColor(R.color.tab_txt_selected_color))
                    }
                }
            }
        ).attach()

        viewBinding.tableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                selectedTab = tab.position
                // Only the day tab can use a calendar date, so the button is hidden on the other
                // tabs.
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


    /**
     * The view is inflated against the TabLayout to get its layout params but is not attached,
     * because the caller sets it as the tab's customView.
     */
    private fun createTabView(position: Int): View {
        val tabView = layoutInflater.inflate(R.layout.view_tab_stress_item, viewBinding.tableLayout, false)
        tabView.findViewById<TextView>(R.id.titleTxt).apply {
            text = tabs[position]
        }
        tabView.findViewById<TextView>(R.id.titleTxt)
            .setTextColor(getColor(R.color.tab_txt_normal_color))

        return tabView
    }


}
