/*
 * Hosts four sleep views (day, week, month and year) in a ViewPager2 driven by a custom tab strip.
 * The toolbar's right button opens the calendar screen through ARouter. A picked date comes back
 * through `resultLauncher` and goes only to the day fragment. `selectPosition` is updated by the
 * tab listener and read by the result callback. The right button is shown only while the day tab
 * is selected.
 */
package com.valrevo.sleep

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
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivitySleepDetailsBinding
import com.valrevo.sleep.fragment.SleepDayFragment
import com.valrevo.sleep.fragment.SleepMonthFragment
import com.valrevo.sleep.fragment.SleepWeekFragment
import com.valrevo.sleep.fragment.SleepYearFragment
import com.valrevo.widget.MyTabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import app.util.setVisibleIf

@Route(path = "/sleep/activity")
@AndroidEntryPoint
class SleepDetailsActivity : Hilt_SleepDetailsActivity<BaseViewModel<*>, ActivitySleepDetailsBinding>() {

    /**
     * These instances are created once and handed out directly by the pager adapter. Their order
     * must match `tabs`, because both are indexed by the same position.
     */
    private val fragments = arrayListOf<Fragment>(
        SleepDayFragment(),
        SleepWeekFragment(),
        SleepMonthFragment(),
        SleepYearFragment()
    )

    private val tabs by lazy {
        arrayOf(
            getString(R.string.tab_day),
            getString(R.string.tab_week),
            getString(R.string.tab_month),
            getString(R.string.tab_year),
        )
    }

    /**
     * Index of the selected tab, kept current by `onTabSelected` and read when a calendar result
     * arrives.
     */
    private var selectPosition = 0

    var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun isFullScreen() = true

    override fun createBinding(): ActivitySleepDetailsBinding {
        return ActivitySleepDetailsBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?) {

        // Registered in `initData`, before the activity is started, as the Activity Result API
        // requires.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only result code 2 carries a date in `select_date`. It is applied only when the day
            // tab (position 0) is selected, and other positions ignore it.
            if (it.resultCode == 2) {
                val date = it.data?.getSerializableExtra("select_date") as Date
                when (selectPosition) {
                    0 -> {
                        val child = fragments[selectPosition]
                        if (child is SleepDayFragment) {
                            child.updateDate(date)
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        // The right action is a text button, shown with its title.
        viewBinding.toolbar.setToolbarRightTitle(R.string.calendar)
        viewBinding.toolbar.setRigthAction {
            val postcard = ARouter.getInstance().build("/calendar/activity")
            // `completion` resolves the route's destination class and extras, so a plain Intent
            // can be launched through `resultLauncher` and the result comes back.
            LogisticsCenter.completion(postcard)
            val intent = Intent(this, postcard.destination)
            intent.putExtras(postcard.extras)
            resultLauncher?.launch(intent)
        }

        // Adapter 设置
        viewBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // Keeps all four pages alive offscreen, so switching tabs does not recreate them.
        viewBinding.viewPage.offscreenPageLimit = fragments.size
        // Stops the pager from saving and restoring its own state, so the fixed fragment list is
        // used after recreation.
        viewBinding.viewPage.isSaveEnabled = false
        MyTabLayoutMediator(viewBinding.tableLayout, viewBinding.viewPage, true, false,
            object : MyTabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.customView = inflateTabView(position)

                    // The first tab starts out selected, so its title gets the selected colour
                    // when the tab is built.
                    if (position == 0) {
                        tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(R.color.tab_txt_selected_color))
                    }
                }
            }).attach()

        viewBinding.tableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectPosition = tab.position
                // The calendar button is shown only on the day tab, matching the result callback,
                // which acts only at position 0.
                viewBinding.toolbar.tvToolbarRight?.setVisibleIf(tab.position == 0)

                tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(R.color.tab_txt_selected_color))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(R.color.tab_txt_normal_color))
            }

        })
    }

    /**
     * tab的视图
     */
    private fun inflateTabView(position: Int): View {
        // Inflated against the tab layout for its layout params but not attached to it; the
        // mediator sets it as the tab's custom view.
        val itemView = layoutInflater.inflate(R.layout.view_tab_sleep_item, viewBinding.tableLayout, false)
        itemView.findViewById<TextView>(R.id.titleTxt).text = getTabTitles()[position]
        // Each tab starts with the normal colour; the selected colour is applied afterwards by
        // `onConfigureTab` and the tab listener.
        itemView.findViewById<TextView>(R.id.titleTxt).setTextColor(getColor(R.color.tab_txt_normal_color))
        return itemView
    }

    /**
     * 获取tabItem的文字内容
     */
    private fun getTabTitles(): Array<String> {
        // Returns the lazily built `tabs` array, so the title strings are resolved only on first
        // use.
        return tabs
    }
}
