/*
 * Shows a recorded workout's track on a map inside a fragment page. initData first hands the
 * "sport_record" argument to the path view model, which publishes the distance and duration text.
 * It then creates one map view chosen by region, adds it to the layout container and lets the view
 * model set that map up. Visibility changes drive the view model's pause and resume. onDestroyView
 * releases the map before emptying the container.
 */
package com.valrevo.sport.record

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.amap.api.maps.TextureMapView
import com.google.android.gms.maps.MapView
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.FragmentSportPathBinding
import dagger.hilt.android.AndroidEntryPoint
import app.chart.DeviceUtils

@AndroidEntryPoint
class SportPathFragment : Hilt_SportPathFragment<SportPathViewModel, FragmentSportPathBinding>() {

    companion object {
        /**
         * A null record is still stored under the key, so loadRecord finds nothing and publishes
         * no text.
         */
        fun newInstance(recordBean: DBSportRecordBean?): SportPathFragment =
            SportPathFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("sport_record", recordBean)
                }
            }
    }

    override fun createBinding(): FragmentSportPathBinding {
        return FragmentSportPathBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.loadRecord(arguments)

        // 初始化地图
        val mapLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A true isNotCnRegion result creates an AMap TextureMapView and routes it to initAMap. A
        // false result creates a Google MapView, which goes to initGoogleMap along with the
        // activity.
        if (DeviceUtils.isNotCnRegion()) {
            val textureMapView = TextureMapView(requireContext())
            textureMapView.layoutParams = mapLayoutParams
            viewBinding.mapviewLayout.addView(textureMapView)
            viewModel?.initAMap(textureMapView, savedInstanceState)
        } else {
            val mapView = MapView(requireContext())
            mapView.layoutParams = mapLayoutParams
            viewBinding.mapviewLayout.addView(mapView)
            viewModel?.initGoogleMap(requireActivity(), mapView, savedInstanceState)
        }
        // These two events are observed with the fragment itself as owner, unlike the
        // activity-shared record below, which uses the view lifecycle.
        viewModel?.distanceEvent?.observe(this) {
            viewBinding.tvDistance.text = it
        }
        viewModel?.durationEvent?.observe(this) {
            viewBinding.tvDuration.text = it
        }
        // The SportRecordViewModel is shared through the activity and observed with the fragment's
        // view lifecycle as owner. Each record it emits replaces the argument record and redraws the track.
        getActivityViewModel(requireActivity(), SportRecordViewModel::class.java).sportRecord.observe(
            viewLifecycleOwner
        ) {
            viewModel?.showRecord(it)
        }
    }

    /**
     * The view model's onDestroy runs before removeAllViews, so the map is released while its view
     * is still attached to the container.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel?.onDestroy()
        viewBinding.mapviewLayout.removeAllViews()
    }

    override fun onInvisible() {
        super.onInvisible()
        viewModel?.onPause()
    }

    override fun onVisible() {
        super.onVisible()
        viewModel?.onResume()
    }

}
