/*
 * Shows calorie details on four pages (day, week, month and year) held in a ViewPager2 and linked
 * to a TabLayout by MyTabLayoutMediator. initData registers a result launcher, and the toolbar's
 * right text button starts the calendar route through it. A date that comes back is passed to
 * CalorieDayFragment only while the day tab is selected. The tab listener keeps selectedTabIndex
 * current, shows the calendar button only on the day tab and switches title colors between
 * selected and normal.
 */
package com.valrevo.calorie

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
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.renrolin.aqfit.R
import com.valrevo.calorie.fragment.CalorieDayFragment
import com.valrevo.calorie.fragment.CalorieMonthFragment
import com.valrevo.calorie.fragment.CalorieWeekFragment
import com.valrevo.calorie.fragment.CalorieYearFragment
import com.valrevo.databinding.ActivityCalorieDetailsBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.widget.MyTabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import router.PostcardCompleter
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/calorie/activity")
class CalorieDetailsActivity : Hilt_CalorieDetailsActivity<BaseViewModel<*>, ActivityCalorieDetailsBinding>() {
    // Tab标题
    private val tabTitles by lazy {
        arrayOf(
            getString(R.string.tab_day),
            getString(R.string.tab_week),
            getString(R.string.tab_month),
            getString(R.string.tab_year)
        )
    }

    // 当前选中的tab索引
    private var selectedTabIndex = 0

    // Fragment列表
    private val fragments = mutableListOf<Fragment>()

    // Activity结果启动器，用于启动日历选择Activity
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    override fun shouldShowToolbar(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                // 处理日历选择结果
                if (result.resultCode == 2) {
                    val selectedDate = result.data?.getSerializableExtra("select_date") as Date

                    // Only the day page takes a picked date; a result that arrives while another
                    // tab is selected is dropped.
                    if (selectedTabIndex == 0) {
                        // Indexes in fragments match tab positions because initView adds the pages
                        // in tab order.
                        val fragment = fragments[selectedTabIndex]
                        if (fragment is CalorieDayFragment) {
                            fragment.onDateSelected(selectedDate)
                        }
                    }
                }
            }
    }

    override fun createBinding() =
        ActivityCalorieDetailsBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        // The right action is a text button, shown with its title.
        viewBinding.toolbar.setToolbarRightTitle(R.string.calendar)
        viewBinding.toolbar.setRigthAction {
            val routerCard: Postcard = RouterHelper.getInstance().build("/calendar/activity")
            PostcardCompleter.complete(routerCard)
            // Starting the intent through activityLauncher, instead of navigating with the router,
            // sends the calendar's result to the callback registered in initData.
            val intent = Intent(this, routerCard.destination)
            intent.putExtras(routerCard.extras)
            activityLauncher?.launch(intent)
        }
        // 初始化Fragment列表
        fragments.add(CalorieDayFragment())
        fragments.add(CalorieWeekFragment())
        fragments.add(CalorieMonthFragment())
        fragments.add(CalorieYearFragment())

        // createFragment hands out the instances already kept in fragments, so the activity calls
        // into the same page objects that the pager displays.
        viewBinding.viewPage.adapter = object : FragmentStateAdapter(this@CalorieDetailsActivity) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // With the limit equal to the page count of 4, every page lies within the limit of the
        // current one, so no page is destroyed when scrolled off screen.
        viewBinding.viewPage.offscreenPageLimit = fragments.size
        // The pager neither saves nor restores its page state, so on recreation it does not bring
        // back pages of its own.
        viewBinding.viewPage.isSaveEnabled = false

        MyTabLayoutMediator(
            viewBinding.tableLayout,
            viewBinding.viewPage,
            true,
            false,
            object : MyTabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.customView = createTabView(position)
                    // Tab 0 starts selected, and the selection listener is added only after
                    // attach, so tab 0's highlight color is set here.
                    if (position == 0) {
                        tab.customView?.run {
                            findViewById<TextView>(R.id.titleTxt)?.run {
                                setTextColor(getColor(R.color.tab_txt_selected_color))
                            }
                        }
                    }
                }
            },
        ).attach()

        viewBinding.tableLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabIndex = tab.position
                // The calendar button shows only on the day tab, the one page that accepts a
                // picked date.
                viewBinding.toolbar.tvToolbarRight?.setVisibleIf(
                    tab.position == 0
                )
                tab.customView?.run {
                    findViewById<TextView>(R.id.titleTxt)?.run {
                        setTextColor(getColor(R.color.tab_txt_selected_color))
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.run {
                    findViewById<TextView>(R.id.titleTxt)?.run {
                        setTextColor(getColor(R.color.tab_txt_normal_color))
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    // 创建Tab视图
    private fun createTabView(position: Int): View {
        // The tab layout is passed as parent only for layout parameters, without attaching,
        // because the caller sets the view as the tab's custom view.
        val tabView = layoutInflater.inflate(
            R.layout.view_tab_calorie_item,
            viewBinding.tableLayout,
            false
        )
        // tabTitles has four entries, so position must be 0 to 3, matching the four pages.
        tabView.findViewById<TextView>(R.id.titleTxt).text = tabTitles[position]
        // Each tab starts in the normal color; the selected color is applied by the listener, or
        // at setup for tab 0.
        tabView.findViewById<TextView>(R.id.titleTxt).setTextColor(getColor(R.color.tab_txt_normal_color))
        return tabView
    }
}
