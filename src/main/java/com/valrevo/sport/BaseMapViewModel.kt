package com.valrevo.sport

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Bundle
import app.location.AMapLocationHelper
import app.util.hasLocationPermission
import app.util.isGpsEnabled
import com.amap.api.maps.AMap
import com.amap.api.maps.LocationSource
import com.amap.api.maps.LocationSource.OnLocationChangedListener
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.TextureMapView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.LocationSource.OnLocationChangedListener as GoogleOnLocationChangedListener
import com.valrevo.amap.GMapModel
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import logging.Logger

/**
 * 地图视图模型基类。
 *
 * 封装高德地图（AMap/TextureMapView）和 Google 地图（GoogleMap/MapView）的生命周期管理、
 * 定位订阅及初始化逻辑，供需要地图能力的子类继承复用。
 * 子类通过实现 [onLocationActivated]、[onLocationDeactivated] 和 [onMapLoaded] 回调
 * 在地图就绪后执行各自业务逻辑。
 *
 * @param app Application 上下文，用于定位权限、定位服务检查及地图初始化
 * @param model 数据模型
 */
abstract class BaseMapViewModel(app: Application, model: BaseModel) :
    BaseViewModel<BaseModel>(app, model) {

    // region fields
    // 高德地图辅助类，封装定位源的设置及定位的启动/停止
    var locationHelper: AMapLocationHelper? = null
        /**
         * Set only inside this class; subclasses and callers read it.
         */
        private set
    // Google 地图辅助类，封装定位源的设置及定位的启动/停止
    var gMapModel: GMapModel? = null
        private set
    // 地图定位就绪标志，可能由地图回调线程写入
    @Volatile private var mapReady = false
    // 高德地图纹理视图
    var textureMapView: TextureMapView? = null
        private set
    // 高德地图实例，取自 TextureMapView
    var aMap: AMap? = null
        private set
    // Google 地图 MapView
    private var mapView: MapView? = null
    // Google 地图实例，通过 getMapAsync 异步获取
    var googleMap: GoogleMap? = null
    // 高德地图定位回调，由定位源的 activate 方法注入
    var mListener: OnLocationChangedListener? = null
    // Google 地图定位回调，由定位源的 activate 方法注入
    var mGMapListener: GoogleOnLocationChangedListener? = null
    // 应用上下文，用于定位权限、定位服务检查及地图初始化
    val app: Application = app
    // endregion

    private var active: Boolean = true;

    // region init
    /**
     * 初始化高德地图。
     * 创建 AMapLocationHelper 并注入 AMap 定位源，
     * 定位激活时设置 mapReady 标志并触发回调。
     *
     * @param textureMapView 高德地图纹理视图
     * @param bundle 生命周期回调的 savedInstanceState
     */
    fun initAMap(textureMapView: TextureMapView?, bundle: Bundle?) {
        // Created once; later calls to initAMap reuse the same helper.
        if (locationHelper  == null) {
            locationHelper  = AMapLocationHelper()
        }

        this.textureMapView  = textureMapView
        textureMapView?.onCreate(bundle)
        // The map is taken only on the first call. A later call with another view keeps the
        // earlier map, and if the first view was null the aMap!! below throws.
        if (aMap == null) {
            aMap = textureMapView?.map
        }
        locationHelper?.setLocationSource(aMap!!, object : LocationSource {
            override fun activate(onLocationChangedListener: OnLocationChangedListener) {
                // The listener is stored before onLocationActivated so the subclass can use it
                // there.
                mListener = onLocationChangedListener
                this@BaseMapViewModel.onLocationActivated()
                // Must be set before activateLocation, which returns early while mapReady is
                // false.
                mapReady = true
                activateLocation()
            }

            override fun deactivate() {
                mListener = null
                this@BaseMapViewModel.onLocationDeactivated()
            }
        })
    }

    /**
     * 初始化 Google 地图。
     * 执行 MapView 生命周期、Play Services 可用性检查，
     * 然后通过 getMapAsync 异步获取 GoogleMap 实例。
     *
     * @param activity 调用方 Activity，用于 Play Services 不可用时显示错误对话框
     * @param gMapView Google 地图 MapView
     * @param bundle 生命周期回调的 savedInstanceState
     */
    fun initGoogleMap(activity: Activity, gMapView: MapView, bundle: Bundle?) {
        if (gMapModel == null) {
            gMapModel = GMapModel()
        }

        this.mapView = gMapView
        gMapView.onCreate(bundle)
        // An initialization failure is ignored, so the Play Services check still runs.
        try {
            MapsInitializer.initialize(app)
        } catch (e: Exception) {
        }
        val code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(app)
        // When Play Services is unavailable, getMapAsync is never called, so googleMap stays null
        // and this path never sets mapReady.
        if (code != ConnectionResult.SUCCESS) {
            val errorDialog: Dialog? =
                GooglePlayServicesUtil.getErrorDialog(
                    code,
                    activity,
                    0
                )
            errorDialog?.show()
        } else {
            gMapView.getMapAsync { this.onGoogleMapReady(it) }
        }
    }

    // Google 地图就绪回调：保存地图 → 检查定位权限 → 设置定位源 → 触发子类 onMapLoaded → 激活定位
    private fun onGoogleMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Without location permission the map is kept, but no location source is set, onMapLoaded
        // is not called and mapReady stays unchanged.
        if (!app.hasLocationPermission()) return
        gMapModel?.setLocationSource(this.googleMap!!, object : com.google.android.gms.maps.LocationSource {
            override fun activate(listener: GoogleOnLocationChangedListener) {
                mGMapListener = listener
            }

            override fun deactivate() {
                mGMapListener = null
            }
        })
        // onMapLoaded runs before mapReady is set and location starts.
        this.onMapLoaded()
        mapReady = true
        activateLocation()
    }
    // endregion

    // region location
    /**
     * 启动定位服务。
     * 地图定位就绪且定位服务已开启时，分别启动高德地图定位和 Google 地图定位。
     */
    fun activateLocation() {
        // Does nothing until either map has become ready. After that it starts every helper that
        // exists.
        if (!mapReady) return
        if (app.isGpsEnabled()) {
            locationHelper?.startLocation()
            gMapModel?.startLocation(app)
        }
    }

    fun deactivateLocation() {
        if (!mapReady) return
        // Stops whether or not GPS is still on, as it may have been turned off since the start.
        locationHelper?.stopLocation()
        gMapModel?.stopLocation()
    }
    // endregion

    // region lifecycle
    override fun onDestroy() {
        textureMapView?.onDestroy()
        // Errors from the Google MapView are logged and not rethrown, so super.onDestroy still
        // runs.
        try {
            mapView?.onDestroy()
        } catch (e: Exception) {
            Logger.d(e)
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // super is always called, but while inactive the map views and location are left
        // untouched.
        if (!active) return
        textureMapView?.onPause()
        mapView?.onPause()
        deactivateLocation()
    }

    override fun onResume() {
        super.onResume()
        if (!active) return

        textureMapView?.onResume()
        mapView?.onResume()
        activateLocation()
    }

    override fun onStart() {
        super.onStart()
        if (!active) return
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        if (!active) return
        mapView?.onStop()
    }

    /**
     * Set to false when the host hides this page. Later lifecycle calls then skip the maps until
     * it is set to true again.
     */
    fun setActive(active: Boolean) {
        this.active = active
    }
    // endregion

    // region abstract
    /**
     * 高德地图定位源激活时回调。
     */
    abstract fun onLocationActivated()

    /**
     * 高德地图定位源停用时回调。
     */
    abstract fun onLocationDeactivated()

    /**
     * Google 地图就绪且具备定位权限时回调。
     */
    abstract fun onMapLoaded()
    // endregion
}
