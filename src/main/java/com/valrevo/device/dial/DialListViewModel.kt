/*
 * Loads lists of watch-face dials from one of four sources and publishes them through LiveData
 * with paging: the market, the user's own dials, locally stored dials, or a category. refresh,
 * reload and nextPage branch on the stored classification type to the matching load method. Each
 * load method records its own type, so later paging calls stay on the same source. Pages build up
 * in one shared mutable list, which is cleared on page 1 and appended to on later pages. For my
 * and local dials, the device family's custom wallpaper list is fetched first, cached as JSON in
 * SharedPreferences and put at the head of the list.
 */
package com.valrevo.device.dial

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.chart.DeviceUtils
import app.util.showToast
import app.util.showToastResource
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBDialBean
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.bean.Dial
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.device.dial.custom.tg.bean.GetTGDialCustomBody
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.zh.bean.GetDialCustomBody
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.frame.Constants
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import app.usersession.UserSession
import javax.inject.Inject

class DialListViewModel @Inject constructor(
    val app: Application,
    val model: DialListModel,
    val userModel: UserModel,
    val stateModel: DeviceStateModel,
) : BaseViewModel<DialListModel>(app, model) {

    /**
     * Every publish posts the same dials instance, so observers always receive one list object. It
     * holds wallpaper beans, Dial and DBDialBean items together, which is why the element type is
     * Any.
     */
    val dialsLiveData: MutableLiveData<ArrayList<Any>> = MutableLiveData()
    /**
     * Set to page < totalPages after each successful load; for example, page 2 of 3 gives true and
     * page 3 of 3 gives false.
     */
    val hasMoreLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Exposes userModel.refreshLiveData directly on each access rather than holding a separate
     * LiveData.
     */
    val userInfoLiveData: MutableLiveData<Any> get() = userModel.refreshLiveData

    /** 0=市场, -1=我的, -2=本地表盘, 其他=分类 */
    private var classificationType: Int = 0
    /**
     * The page number is 1-based, and page 1 is what makes the publish methods clear and rebuild
     * the list.
     */
    private var page: Int = 1
    /**
     * Taken from the server's pages value, falling back to 1 when it is missing.
     */
    private var totalPages: Int = 1

    private val dials = arrayListOf<Any>()
    /**
     * Each load refreshes at most one of these three fields, chosen by device family; the other
     * two keep whatever they held before.
     */
    private var zhWallpapers: List<GetDialWallpaperData>? = null
    private var lctWallpapers: List<GetLctDialWallpaperData>? = null
    private var tgWallpapers: List<GetTGDialWallpaperData>? = null

    /**
     * Resetting page to 1 before the load makes publishDials or publishLocalDials clear the list
     * instead of appending.
     */
    fun refresh() {
        page = 1
        when (classificationType) {
            0 -> loadMarketDials()
            -1 -> loadMyDials()
            -2 -> loadLocalDials()
            else -> loadClassificationDetail(classificationType)
        }
    }

    /** 重新加载当前页，不重置页码 */
    fun reload() {
        when (classificationType) {
            0 -> loadMarketDials()
            -1 -> loadMyDials()
            -2 -> loadLocalDials()
            else -> loadClassificationDetail(classificationType)
        }
    }

    /**
     * page is raised before the bound check. For example, page 2 with totalPages 3 becomes 3 and
     * loads, while page 3 becomes 4 and loads nothing.
     */
    fun nextPage() {
        page += 1
        if (page <= totalPages) {
            when (classificationType) {
                0 -> loadMarketDials()
                -1 -> loadMyDials()
                -2 -> loadLocalDials()
                else -> loadClassificationDetail(classificationType)
            }
        }
    }

    /**
     * Keeps the current page, and shows the loading indicator only for the first page. On failure
     * the error branch shows the API message or a generic network toast, then sets status 2.
     */
    fun loadMarketDials() {
        classificationType = 0
        launch(showLoading = page == 1, block = {
            val deviceType = stateModel.deviceType!!
            val result = model.fetchMarketDials(deviceType, page)
            publishDials(result.data?.list!!)
            totalPages = result.data?.pages ?: 1
            hasMoreLiveData.value = page < totalPages
        }, error = { e ->
            when (e) {
                is ApiException -> app.showToast(e.message ?: app.getString(R.string.toast_network_error))
                else -> app.showToastResource(R.string.toast_network_error)
            }
            statusLiveData().value = 2
        })
    }

    /**
     * Wallpapers are fetched only on page 1, so later pages append dials alone. Zh devices get zh
     * wallpapers and magic devices get lct ones. Any other device gets tg wallpapers, but only
     * when the model reports local dials for this user and device.
     */
    fun loadMyDials() {
        classificationType = -1
        launch(showLoading = page == 1, block = {
            val userId = userModel.getUserId()
            if (page == 1) {
                if (DeviceUtils.isZhDialDevice(app)) {
                    zhWallpapers = fetchCustomWallpapers()
                } else if (DeviceUtils.isMagicDevice(app)) {
                    lctWallpapers = fetchLctWallpapers()
                } else if (model.hasLocalDials(userId, userModel.deviceId)) {
                    tgWallpapers = fetchTgCustomWallpapers()
                }
            }
            val deviceType = stateModel.deviceType!!
            val result = model.fetchMyDials(userId, page, deviceType)
            publishDials(result.data?.list)
            totalPages = result.data?.pages ?: 1
            hasMoreLiveData.value = page < totalPages
        }, error = { e ->
            when (e) {
                is ApiException -> app.showToast(e.message ?: app.getString(R.string.toast_network_error))
                else -> app.showToastResource(R.string.toast_network_error)
            }
            statusLiveData().value = 2
        })
    }

    /**
     * Forces page and totalPages to 1, so hasMore is always false and nextPage never loads further
     * (2 <= 1 fails). The same device-family wallpaper branch as loadMyDials runs on every call.
     */
    fun loadLocalDials() {
        classificationType = -2
        page = 1
        launch(showLoading = true, block = {
            val userId = userModel.getUserId()
            if (DeviceUtils.isZhDialDevice(app)) {
                zhWallpapers = fetchCustomWallpapers()
            } else if (DeviceUtils.isMagicDevice(app)) {
                lctWallpapers = fetchLctWallpapers()
            } else if (model.hasLocalDials(userId, userModel.deviceId)) {
                tgWallpapers = fetchTgCustomWallpapers()
            }
            val deviceType = stateModel.deviceType!!
            val dbList = model.fetchLocalDials(userId, deviceType)
            publishLocalDials(dbList)
            totalPages = 1
            hasMoreLiveData.value = page < totalPages
        }, error = { e ->
            when (e) {
                is ApiException -> app.showToast(e.message ?: app.getString(R.string.toast_network_error))
                else -> app.showToastResource(R.string.toast_network_error)
            }
            statusLiveData().value = 2
        })
    }

    /**
     * The category id is the classification type itself, widened to Long for the request.
     */
    fun loadClassificationDetail(type: Int) {
        classificationType = type
        launch(showLoading = page == 1, block = {
            val deviceType = stateModel.deviceType!!
            val result = model.fetchClassificationDetail(classificationType.toLong(), page, deviceType)
            publishDials(result.data?.list!!)
            totalPages = result.data?.pages ?: 1
            hasMoreLiveData.value = page < totalPages
        }, error = { e ->
            when (e) {
                is ApiException -> app.showToast(e.message ?: app.getString(R.string.toast_network_error))
                else -> app.showToastResource(R.string.toast_network_error)
            }
            statusLiveData().value = 2
        })
    }

    /**
     * Page 1 rebuilds the list. It clears it, adds whichever wallpaper lists are non-null when
     * showing my dials, then adds the dials. Later pages only append. The wallpaper fields keep
     * their last fetched value, but they are only prepended to my dials.
     */
    private fun publishDials(list: List<Dial>?) {
        if (page == 1) {
            dials.clear()
            if (classificationType == -1) {
                zhWallpapers?.let { dials.addAll(it) }
                lctWallpapers?.let { dials.addAll(it) }
                tgWallpapers?.let { dials.addAll(it) }
            }
        }
        list?.let { dials.addAll(it) }
        statusLiveData().value = 1
        dialsLiveData.value = dials
    }

    /**
     * Unlike publishDials, this prepends the wallpaper lists without checking the classification
     * type. Its callers always pass page 1, so the list is rebuilt on every call.
     */
    private fun publishLocalDials(list: List<DBDialBean>?) {
        if (page == 1) {
            dials.clear()
            zhWallpapers?.let { dials.addAll(it) }
            lctWallpapers?.let { dials.addAll(it) }
            tgWallpapers?.let { dials.addAll(it) }
        }
        list?.let { dials.addAll(it) }
        statusLiveData().value = 1
        dialsLiveData.value = dials
    }

    /**
     * A visitor with a non-empty cache never touches the network. When offline, the cache is
     * returned, which may be null. A successful fetch overwrites the cache, and any exception
     * falls back to the cache.
     */
    private suspend fun fetchCustomWallpapers(): List<GetDialWallpaperData>? {
        if (userModel.isVisitor) {
            val cached = getZhCachedWallpapers()
            if (!cached.isNullOrEmpty()) return cached
        }
        if (!NetworkUtils.isConnected()) return getZhCachedWallpapers()
        return try {
            // The request takes its user id from UserSession, while the cache key uses userModel's
            // user id and device id.
            val resp = model.fetchCustomDials(
                GetDialCustomBody(deviceType = stateModel.deviceType!!, userId = UserSession.getUserId())
            )
            val list = resp.data
            // Serializes the list as returned, even when it is null, before storing it under the
            // zh key.
            val json = DeviceUtils.getGson().toJson(list)
            SPUtils.getInstance().put(
                Constants.WallpaperDialKeys.zhKey(userModel.getUserId(), userModel.deviceId),
                json
            )
            list
        } catch (e: Exception) {
            getZhCachedWallpapers()
        }
    }

    /**
     * Follows the same order of visitor cache, offline cache, fetch, write cache, and cache on
     * exception as fetchCustomWallpapers.
     */
    private suspend fun fetchLctWallpapers(): List<GetLctDialWallpaperData>? {
        if (userModel.isVisitor) {
            val cached = getLctCachedWallpapers()
            if (!cached.isNullOrEmpty()) return cached
        }
        if (!NetworkUtils.isConnected()) return getLctCachedWallpapers()
        return try {
            val resp = model.fetchLctWallpapers(UserSession.getUserId(), stateModel.deviceType!!)
            // Null entries are dropped before caching, so the stored JSON and the returned list
            // hold only non-null items.
            val list = resp.data?.filterNotNull()
            // Lct wallpapers are stored under myKey, which getLctCachedWallpapers reads back.
            SPUtils.getInstance().put(
                Constants.WallpaperDialKeys.myKey(userModel.getUserId(), userModel.deviceId),
                DeviceUtils.getGson().toJson(list)
            )
            list
        } catch (e: Exception) {
            getLctCachedWallpapers()
        }
    }

    /**
     * Follows the same cache-first and cache-on-failure flow as the zh and lct fetches, but uses
     * the tg request body and tgKey.
     */
    private suspend fun fetchTgCustomWallpapers(): List<GetTGDialWallpaperData>? {
        if (userModel.isVisitor) {
            val cached = getTgCachedWallpapers()
            if (!cached.isNullOrEmpty()) return cached
        }
        if (!NetworkUtils.isConnected()) return getTgCachedWallpapers()
        return try {
            val resp = model.fetchTgCustomDials(
                GetTGDialCustomBody(deviceType = stateModel.deviceType!!, userId = UserSession.getUserId())
            )
            val list = resp.data
            SPUtils.getInstance().put(
                Constants.WallpaperDialKeys.tgKey(userModel.getUserId(), userModel.deviceId),
                DeviceUtils.getGson().toJson(list)
            )
            list
        } catch (e: Exception) {
            getTgCachedWallpapers()
        }
    }

    private fun getZhCachedWallpapers(): List<GetDialWallpaperData>? {
        val json = SPUtils.getInstance().getString(
            Constants.WallpaperDialKeys.zhKey(userModel.getUserId(), userModel.deviceId)
        )
        // A missing or empty stored string yields null rather than an empty list. The TypeToken
        // keeps the generic element type, so Gson builds GetDialWallpaperData items.
        return if (!TextUtils.isEmpty(json))
            DeviceUtils.getGson().fromJson(json, object : TypeToken<List<GetDialWallpaperData>>() {}.type)
        else null
    }

    private fun getTgCachedWallpapers(): List<GetTGDialWallpaperData>? {
        val json = SPUtils.getInstance().getString(
            Constants.WallpaperDialKeys.tgKey(userModel.getUserId(), userModel.deviceId)
        )
        // Reads the entry written by fetchTgCustomWallpapers; empty or absent JSON returns null.
        return if (!TextUtils.isEmpty(json))
            DeviceUtils.getGson().fromJson(json, object : TypeToken<List<GetTGDialWallpaperData>>() {}.type)
        else null
    }

    private fun getLctCachedWallpapers(): List<GetLctDialWallpaperData>? {
        val json = SPUtils.getInstance().getString(
            Constants.WallpaperDialKeys.myKey(userModel.getUserId(), userModel.deviceId)
        )
        // Parses the myKey entry into lct wallpaper items, returning null when nothing is stored.
        return if (!TextUtils.isEmpty(json))
            DeviceUtils.getGson().fromJson(json, object : TypeToken<List<GetLctDialWallpaperData>>() {}.type)
        else null
    }
}
