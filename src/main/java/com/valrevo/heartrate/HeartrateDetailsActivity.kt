/*
 * Shows heart rate data in four tabs (day, week, month and year), each a fragment in a ViewPager2
 * kept in step with a TabLayout, under a toolbar with a back action and a calendar action. The
 * calendar action opens a routed screen for a result, and a returned date is passed on only to the
 * day fragment. The selected tab index links the tab listener to the result handler and to whether
 * the toolbar's calendar title is visible. Until initData registers the result launcher, the
 * calendar click does nothing.
 */
package com.valrevo.heartrate

import com.valrevo.mvvm.base.BaseActivity

import com.valrevo.mvvm.base.BaseViewModel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityHeartrateDetailsBinding
import com.valrevo.heartrate.fragment.HeartrateDayFragment
import com.valrevo.heartrate.fragment.HeartrateMonthFragment
import com.valrevo.heartrate.fragment.HeartrateWeekFragment
import com.valrevo.heartrate.fragment.HeartrateYearFragment
import com.valrevo.widget.MyTabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.util.setVisibleIf
import java.util.Date

@AndroidEntryPoint
@Route(path = "/heartrate/activity")
class HeartrateDetailsActivity : Hilt_HeartrateDetailsActivity<BaseViewModel<*>, ActivityHeartrateDetailsBinding>() {

    private val tabTitles by lazy {
        arrayOf(
            getString(R.string.tab_day),
            getString(R.string.tab_week),
            getString(R.string.tab_month),
            getString(R.string.tab_year)
        )
    }

    private var calendarResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Only result code 2 is acted on, so any other code, including a cancel, leaves the screen
     * unchanged. The date reaches the day fragment only while tab 0 is selected.
     */
    private val onCalendarResult: (ActivityResult) -> Unit = {
        if (it.resultCode == 2) {
            val date = it.data?.getSerializableExtra("select_date") as Date
            if (selectedTab == 0) {
                val fragment = fragments[selectedTab]
                if (fragment is HeartrateDayFragment) {
                    fragment.selectDate(date)
                }
            }
        }
    }

    private val onBackClicked: (View) -> Unit = {
        finish()
    }

    private val onCalendarClicked: (View) -> Unit = {
        // Resolve the calendar route into an explicit intent so its result comes back here
        val postcard: Postcard = ARouter.getInstance().build("/calendar/activity")
        LogisticsCenter.completion(postcard)
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        calendarResultLauncher?.launch(intent)
    }

    /**
     * Filled once in initView in tab order, so an index here matches both the tab position and
     * selectedTab.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun createBinding(): ActivityHeartrateDetailsBinding {
        return ActivityHeartrateDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Starts at 0 because the pager opens on the day tab. It is updated only in onTabSelected.
     */
    private var selectedTab: Int = 0
    override fun initData(savedInstanceState: Bundle?) {
        // The Activity Result API needs this registration before the activity reaches STARTED,
        // which is why it happens during setup and not in the click handler.
        calendarResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            onCalendarResult
        )
    }

    override fun initView() {
        viewBinding.toolbar.run {
            setBackAction(onBackClicked)
            setRigthAction(onCalendarClicked)
            // The right action is a text button, shown with its title.
            setToolbarRightTitle(R.string.calendar)
        }

        // 初始化Fragment列表
        fragments.apply {
            add(HeartrateDayFragment())
            add(HeartrateWeekFragment())
            add(HeartrateMonthFragment())
            add(HeartrateYearFragment())
        }
        viewBinding.viewPage.apply {
            adapter = object : FragmentStateAdapter(this@HeartrateDetailsActivity) {
                override fun getItemCount(): Int = fragments.size
                // Returns the pre-built instances rather than new ones, so the activity keeps
                // references it can call selectDate on.
                override fun createFragment(position: Int): Fragment = fragments[position]
            }
            // With the limit equal to the page count (4), every page stays alive next to the
            // current one.
            offscreenPageLimit = fragments.size
            // Turns off saving and restoring of the pager's own state.
            isSaveEnabled = false
        }

        // tab
        MyTabLayoutMediator(viewBinding.tableLayout, viewBinding.viewPage, true, false, object : MyTabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.customView = createTabView(position)
                // The first tab starts selected, so its title gets the selected colour here.
                // createTabView gives every other tab the normal colour.
                if (position == 0) {
                    tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(R.color.tab_txt_selected_color))
                }
            }
        }).attach()

        viewBinding.tableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTab = tab.position
                // The calendar title is shown only on the day tab, which matches the result
                // handler acting only when tab 0 is selected.
                viewBinding.toolbar.tvToolbarRight?.setVisibleIf(tab.position == 0)
                tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(R.color.tab_txt_selected_color))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(R.color.tab_txt_normal_color))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun shouldShowToolbar(): Boolean = true

    /**
     * The view is inflated against the TabLayout for its layout params but not attached, because
     * the tab takes it as its custom view. The position indexes tabTitles, so it must be 0 to 3.
     */
    private fun createTabView(position: Int): View {
        val customView = layoutInflater
            .inflate(R.layout.view_tab_heartrate_item, viewBinding.tableLayout, false)
        val titleTv = customView.findViewById<TextView>(R.id.titleTxt)
        titleTv.text = tabTitles[position]
        titleTv.setTextColor(getColor(R.color.tab_txt_normal_color))
        return customView
    }
}
