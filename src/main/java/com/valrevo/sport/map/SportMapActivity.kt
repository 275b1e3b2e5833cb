/*
 * Full-screen live map screen for a sport session, opened through the "/sportmap/activity" route.
 * The route extra sets sportType, which initData turns into the toolbar title. initData then adds
 * a map view, hands it to the shared SportExecuteViewModel, binds the sport service, and observes
 * the duration, distance, pace and target-reached LiveData. Each update is written straight into
 * its stat view, and a target-reached event opens a dialog. initView wires up the back button, the
 * location button and the distance unit label.
 */
package com.valrevo.sport.map

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.TextureMapView
import com.google.android.gms.maps.MapView
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivitySportMapBinding
import com.valrevo.widget.SportTargetReachedDialog
import dagger.hilt.android.AndroidEntryPoint
import app.chart.DeviceUtils
import app.sport.SportTypeResources
import app.usersession.UserSession
import app.util.setOnSingleClickListener
import com.valrevo.sport.execute.SportExecuteViewModel

@Route(path = "/sportmap/activity")
@AndroidEntryPoint
class SportMapActivity : Hilt_SportMapActivity<SportExecuteViewModel, ActivitySportMapBinding>() {

    @Autowired(name = "sport_type")
    @JvmField
    var sportType: Int = 0

    override fun isFullScreen(): Boolean = true

    override fun createBinding(): ActivitySportMapBinding =
        ActivitySportMapBinding.inflate(layoutInflater)

    /**
     * The ARouter injection fills sportType from the intent. It has to run before initData reads
     * sportType, or the title is looked up for type 0.
     */
    override fun injectRouter() {
        super.injectRouter()
        ARouter.getInstance().inject(this)
    }

    override fun initData(mSavedInstanceState: Bundle?) {
        val sportName =
            SportTypeResources.getSportTypeName(this, sportType)


        viewBinding.mapToolbar.setToolbarTitle(sportName)

        // Both map variants fill mapviewLayout completely.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // When isNotCnRegion() is true, an AMap TextureMapView is created and passed to initAMap.
        // Otherwise a Google MapView goes to initGoogleMap. Each receives the saved state bundle.
        if (DeviceUtils.isNotCnRegion()) {
            val mapView: TextureMapView = TextureMapView(this)
            mapView.layoutParams = layoutParams
            viewBinding.mapviewLayout.addView(mapView)

            viewModel?.initAMap(mapView, mSavedInstanceState)
        } else {
            val mapView: MapView = MapView(this)
            mapView.layoutParams = layoutParams
            viewBinding.mapviewLayout.addView(mapView)

            viewModel?.initGoogleMap(this, mapView, mSavedInstanceState)
        }

        // Every view-model call is null-safe, so with no view model nothing is bound or observed.
        // The observers are tied to the activity's lifecycle.
        viewModel?.bindSportService(this)
        viewModel?.sportDurationLiveData?.observe(this) {
            this@SportMapActivity.updateFirstStat(it)
        }

        viewModel?.sportDistanceLiveData?.observe(this) {
            this@SportMapActivity.updateSecondStat(it)
        }

        viewModel?.sportPaceLiveData?.observe(this) {
            this@SportMapActivity.updateThirdStat(it)
        }

        viewModel?.targetReachedLiveData?.observe(this) {
            this@SportMapActivity.showTargetReachedDialog(it)
        }
    }

    override fun initView() {
        viewBinding.mapToolbar.setBackAction {
            this@SportMapActivity.onBackClicked(it)
        }

        viewBinding.mapLocation.setOnSingleClickListener {
            viewModel?.updateMapLocation()
        }

        // 设置默认单位
        val unit = UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()
        // Unit 0 shows kilometres and any other value shows miles. The login result's unit is used
        // first, then the device default.
        viewBinding.sportDistanceUnit.setText(
            if (unit == 0) {
                getString(R.string.sport_km)
            } else {
                getString(R.string.sport_mile)
            }
        )
    }

    private fun updateFirstStat(value: String?) {
        viewBinding.sportDuration.setText(value.toString())
    }

    private fun updateSecondStat(value: String?) {
        viewBinding.sportDistance.setText(value.toString())
    }

    private fun updateThirdStat(value: String?) {
        viewBinding.sportPace.setText(value.toString())
    }

    /**
     * Only data.first is used, as the target time. It must be a Number or the cast throws;
     * data.second is ignored.
     */
    private fun showTargetReachedDialog(data: Pair<Any, Any?>) {
        SportTargetReachedDialog.newInstance().setTargetTime((data.first as Number).toInt())

            .show(supportFragmentManager)
    }

    private fun onBackClicked(view: View?) {
        finish()
    }

}
