/*
 * Record detail screen, opened through the router path. Its sport_type and sport_record fields are
 * filled by RouterHelper injection in initData. initView builds a data tab and a heart-rate tab,
 * and for some sport types puts a track tab first. Tab titles and fragments are kept in parallel
 * lists that must stay in the same order, and a ViewPager2 joined to the tab strip by
 * TabLayoutMediator presents them. When the record is flagged for a detail query, the view model
 * loads it by id.
 */
package com.valrevo.sport.record

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.ActivitySportRecordBinding
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import router.RouterHelper
import app.sport.SportTypeResources
import app.util.getCurrentDateTime
import app.util.setVisibleIf
import java.util.Date

@Route(path = "/sportrecord/activity")
@AndroidEntryPoint
class SportRecordActivity : Hilt_SportRecordActivity<SportRecordViewModel, ActivitySportRecordBinding>() {

    private val tabTitles = ArrayList<String>()

    @Autowired(name = "sport_type")
    @JvmField
    var sportType: Int = 0

    @Autowired(name = "sport_record")
    @JvmField
    var sportRecord: DBSportRecordBean? = null

    override fun createBinding(): ActivitySportRecordBinding {
        return ActivitySportRecordBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        RouterHelper.getInstance().inject(this)
    }

    override fun initView() {
        tabTitles.add(getString(R.string.sport_data))
        val fragments = arrayListOf<Fragment>()
        // The data fragment receives the record even when it is null.
        fragments.add(SportDataFragment.newInstance(sportRecord))
        sportRecord?.let {
            val sportType = it.type
            // Only these type codes get a locus tab. Inserting at index 0 in both lists keeps
            // titles aligned with fragments, giving the order locus, data, heart rate.
            if (sportType == 4 || sportType == 48 || sportType == 50
                || sportType == 52 || sportType == 1004 || sportType == 1006
                || sportType == 1001 || sportType == 1002
            ) {
                tabTitles.add(0, getString(R.string.sport_locus))
                fragments.add(0, SportPathFragment.newInstance(sportRecord))
            }
        }
        // the heart-rate chart: the record from its arguments, or the detail this screen's view model loads
        tabTitles.add(getString(R.string.sport_chart_heart_rate))
        fragments.add(SportChartFragment().apply { arguments = Bundle().apply { putParcelable("sport_record", sportRecord) } })
        val title: CharSequence =
            SportTypeResources.getSportTypeName(this, sportType)
        viewBinding.recordToolbar.setToolbarTitle(title)
        viewBinding.recordToolbar.setBackAction(this::onBackClicked)
        // 解析时间
        if (!TextUtils.isEmpty(sportRecord?.dateTime)) {
            // A stored value in "yyyy-MM-dd HH:mm:ss" is shown again as "yyyy.MM.dd HH:mm", which
            // drops the seconds. A value that cannot be parsed shows the current date and time
            // instead.
            val dbDate = DateUtils.parseDateOrNull(sportRecord!!.dateTime!!, "yyyy-MM-dd HH:mm:ss") ?: Date()
            viewBinding.recordDate.text = DateUtils.formatDate(dbDate, "yyyy.MM.dd HH:mm")
        } else {
            // An empty or missing dateTime uses the record's formatTime, or the current time when
            // there is no record at all.
            viewBinding.recordDate.text = sportRecord?.formatTime() ?: getCurrentDateTime()
        }

        // TabLayout
        viewBinding.recordViewPager.adapter = object : FragmentStateAdapter(this) {
            // The adapter hands back the prebuilt instances by position instead of creating new
            // fragments.
            override fun createFragment(position: Int): Fragment = fragments[position]
            override fun getItemCount(): Int = fragments.size
        }
        // There are at most three pages, and the limit of 2 applies on each side, so once created
        // every page stays alive while swiping.
        viewBinding.recordViewPager.offscreenPageLimit = 2
        TabLayoutMediator(
            viewBinding.recordTabLayout,
            viewBinding.recordViewPager,
            true
        ) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        sportRecord?.let {
            if (it.isQueryDetail) {
                viewModel?.loadSportRecordDetail(it.id)
            }
        }

        viewBinding.recordTabLayout.setVisibleIf(tabTitles.size > 1)
    }

    private fun onBackClicked(view: View) {
        finish()
    }
}
