/*
 * Shows a dashboard of daily health cards (steps, sport record, sleep, heart rate, SpO2, calorie,
 * stress, edit and firmware update) in a RecyclerView and keeps the toolbar's sync status current.
 * View model LiveData pushes fresh beans into the update methods, and each one swaps the card of
 * its type in a copy of the adapter list. EventBus messages handled in onMessageEvent drive the
 * spinning toolbar icon, the progress and failure text, and adding or removing the firmware card.
 * A 60-second Handler timeout stops the spinner when no completion message arrives. Setup order
 * matters: initData attaches observers and the result launcher, initView registers binders and
 * sets the list before checkCachedOtaInfo, and bus registration is paired across onViewCreated and
 * onDestroyView.
 */
package com.valrevo.state

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager

import app.nav.args.NavArgs

import app.chart.DeviceUtils

import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import app.util.showToast
import app.util.showToastResource

import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.databinding.FragmentStateBinding
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.Functions
import com.valrevo.device.bean.OtaInfo
import com.valrevo.device.manage.ManageViewModel
import com.valrevo.main.MainActivity
import com.valrevo.main.MainViewModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseFragment
import com.valrevo.state.bean.CalorieBean
import com.valrevo.state.bean.SportRecordItem
import com.valrevo.state.bean.StateEditItem
import com.valrevo.state.viewdelegate.CalorieItemViewBinder
import com.valrevo.state.viewdelegate.EditItemViewBinder
import com.valrevo.state.viewdelegate.FwUpdateViewBinder
import com.valrevo.state.viewdelegate.HeartrateItemViewBinder
import com.valrevo.state.viewdelegate.SleepItemViewBinder
import com.valrevo.state.viewdelegate.SpoItemViewBinder
import com.valrevo.state.viewdelegate.SportRecordItemViewBinder
import com.valrevo.state.viewdelegate.StepsItemViewBinder
import com.valrevo.state.viewdelegate.StressItemViewBinder
import com.valrevo.user.UserViewModel

import dagger.hilt.android.AndroidEntryPoint

import listener.ItemClickListener

import app.date.DateUtils

import java.util.Date

import javax.inject.Inject

import logging.Logger

import router.PostcardCompleter as RouteCenter

import router.RouterHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus as MessageBus

import app.usersession.UserSession

@AndroidEntryPoint
class StateFragment : Hilt_StateFragment<StateViewModel, FragmentStateBinding>() {

    /**
     * Mirrors UserViewModel.connectedLive, not the login result; startSync checks it first and
     * asks MainViewModel for requestSyncData when it is true.
     */
    private var isLoggedIn = false
    /**
     * Mirrors statusLiveData; startSync only falls back to requestRefresh(false) when isLoggedIn
     * is false and this is true.
     */
    private var isDeviceBound = false
    /**
     * Assigned in initData; the edit card's click launches it, so a click before initData would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    // 刷新图标
    private var refreshAnimation: Animation? = null
    /**
     * True while the toolbar icon spins; messages 1 and 2 check it so repeated progress events
     * don't restart the animation, and every stop path resets it.
     */
    private var isRefreshing: Boolean = false
    /**
     * Epoch-day boundary that onResume compares against; 0 means not computed yet, and it survives
     * recreation through the "nextDay" bundle key.
     */
    private var nextDayTimestamp: Long = 0
    /**
     * Only the refresh timeout is posted with this what-value, so removeMessages with it cancels
     * nothing else on the handler.
     */
    private val refreshMessageWhat = 100
    /**
     * 60000 ms: if no completion or failure message arrives within 60 s of startRefreshAnimation,
     * the handler hides the icon anyway.
     */
    private val refreshDelayMillis = 60000L

    @JvmField
    @Inject
    var deviceStateModel: DeviceStateModel? = null

    /**
     * Its items list is always replaced with a new list rather than mutated in place, and card
     * positions come from arrangeCards, so code looks cards up by type, never by a fixed index.
     */
    private val adapter = MultiTypeAdapter()
    /**
     * These instances stay in defaultItems for good; the update methods replace cards only in
     * adapter.items, so resetting to defaultItems shows these empty beans again until the LiveData
     * emits.
     */
    private val stepsItem = DBStepsBean()
    private val sportRecordItem = SportRecordItem()
    private val sleepItem = DBSleepBean()
    private val heartRateItem = DBHeartBean()
    private val spoItem = DBSpoBean()
    private val calorieItem = CalorieBean()
    private val editItem = StateEditItem()
    /**
     * Holds no stress or OtaInfo entry: a stress card appears only if arrangeCards adds one, and
     * any reset from this list drops the firmware card.
     */
    private val defaultItems = arrayListOf<Any>(
        stepsItem,
        sportRecordItem,
        sleepItem,
        heartRateItem,
        spoItem,
        calorieItem,
        editItem
    )

    override fun createBinding(): FragmentStateBinding {
        return FragmentStateBinding.inflate(layoutInflater)
    }

    /**
     * Runs on the main looper because its callback touches views; returning false lets
     * Handler.handleMessage run as well after the timeout work.
     */
    private var refreshHandler: Handler =
        Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == refreshMessageWhat) {
                viewBinding.toolbarRefresh.setVisibleIf(false)
                isRefreshing = false
                viewBinding.toolbarRefresh.clearAnimation()
            }
            false
        }

    /**
     * fromNetwork true stamps the current time as the last sync; false only shows the stored time.
     */
    private fun refreshState(fromNetwork: Boolean) {
        viewModel?.getCurDayData()
        updateSyncTimeText(fromNetwork)
    }

    /**
     * Every observer is bound to the fragment itself as lifecycle owner; nearly all of them end by
     * changing adapter items or toolbar views.
     */
    private fun observeViewModels() {
        viewModel?.stepsLiveData?.observe(this) {
            updateStepsLiveData(it)
        }
        viewModel?.sportLiveData?.observe(this) {
            updateSportRecordLiveData(it)
        }
        viewModel?.sleepLiveData?.observe(this) {
            updateSleepLiveData(it)
        }
        viewModel?.heartLiveData?.observe(this) {
            updateHeartLiveData(it)
        }
        viewModel?.calorieLiveData?.observe(this) {
            updateCalorieLiveData(it)
        }
        viewModel?.spoLiveData?.observe(this) {
            updateSpoLiveData(it)
        }
        viewModel?.stressLiveData?.observe(this) {
            updateStressLiveData(it)
        }
        // Only tracks the flag; it does not refresh any card.
        getViewModel(UserViewModel::class.java).connectedLive.observe(this) {
            isLoggedIn = it
        }
        // Position 0 is whatever card is first (the firmware card when present); the calorie and
        // sport cards are refreshed by type, and an index of -1 means that card is absent and is
        // skipped.
        getViewModel(UserViewModel::class.java).getLoginResult().observe(this) {
            adapter.notifyItemChanged(0)
            adapter.items.indexOfFirst { item ->
                item is CalorieBean
            }.let { index ->
                if (index > -1) {
                    adapter.notifyItemChanged(index)
                }
            }
            adapter.items.indexOfFirst { item ->
                item is SportRecordItem
            }.let { index ->
                if (index > -1) {
                    adapter.notifyItemChanged(index)
                }
            }
        }
        // true shows the device-name text and the stored sync time; false shows the add-device
        // button, stops the spinner, and rebuilds the cards from defaults before reloading.
        viewModel?.statusLiveData?.observe(this) {
            isDeviceBound = it
            viewBinding.toolbarRightBtn.setVisibleIf(!it)
            viewBinding.toolbarRightTxt.setVisibleIf(it)
            if (it) {
                updateSyncTimeText(false)
            } else {
                viewBinding.toolbarRefresh.setVisibleIf(false)
                isRefreshing = false
                viewBinding.toolbarRefresh.clearAnimation()
                viewBinding.toolbarSubTitle.setText(R.string.state_please_add_device)
                // Without a view model the defaults are shown in their declared order; this
                // reassignment also drops any firmware card.
                adapter.items = viewModel?.arrangeCards(defaultItems) ?: defaultItems
                adapter.notifyDataSetChanged()
                refreshState(false)
            }
        }
        // ManageViewModel is activity-scoped and shared; a null id is treated as 0, so only a
        // positive user id triggers a reload.
        getActivityViewModel(requireActivity(), ManageViewModel::class.java).userIdLiveData.observe(
            this
        ) {
            if (it ?: 0L > 0L) {
                refreshState(false)
            }
        }
        deviceStateModel?.liveData?.observe(this) {
            // Keeps the name up to the first underscore, e.g. "Band_01" becomes "Band"; a name
            // with no underscore is shown whole, and a null name falls back to the app name.
            viewBinding.toolbarRightTxt.text = it.name?.substringBefore("_") ?: getString(R.string.app_name)
        }
        // Stops only the spinner; the subtitle keeps its last text.
        getViewModel(MainViewModel::class.java).syncErrorEvent.observe(this) {
            isRefreshing = false
            viewBinding.toolbarRefresh.clearAnimation()
            viewBinding.toolbarRefresh.setVisibleIf(false)
        }
        Functions.stressState.observe(this) {
            // Rearranges the current list rather than defaults, so a firmware card already shown
            // can survive; reloading day data then fills the stress card if one was placed.
            adapter.items = viewModel?.arrangeCards(adapter.items) ?: defaultItems
            adapter.notifyDataSetChanged()
            viewModel?.getCurDayData()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing key reads as 0, which onResume treats as not yet computed.
        nextDayTimestamp = savedInstanceState?.getLong("nextDay") ?: 0
        observeViewModels()
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only result code 1 rebuilds and reloads the cards; any other result leaves the
                // current list as it is.
                if (it.resultCode == 1) {
                    adapter.items = viewModel?.arrangeCards(defaultItems) ?: defaultItems
                    adapter.notifyDataSetChanged()
                    viewModel?.getCurDayData()
                }
            }
    }

    override fun initView() {
        viewBinding.toolbarRightBtn.setOnSingleClickListener {
            // Opens device search with type_id 0.
            RouterHelper.getInstance().build("/bind/searchDevice/activity")
                .withInt("type_id", 0)
                .navigation(requireContext())
        }
        // Only pull-to-refresh is used; load-more is turned off.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        refreshAnimation =
            AnimationUtils.loadAnimation(context, R.anim.refresh_rotate_anim)
        // A linear interpolator keeps the rotation at constant speed, without easing at each loop.
        val linearInterpolator = LinearInterpolator()
        refreshAnimation?.let {
            it.interpolator = linearInterpolator
        }
        viewBinding.refreshLayout.setOnRefreshListener {
            startSync()
        }
        viewBinding.remainingBodyList.adapter = adapter
        val layoutManager = GridLayoutManager(context, 2)
        // Every position returns 2 of 2 spans, so each card takes a full row and the grid lays out
        // like a single column.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = adapter.items[position]
                return 2
            }
        }
        viewBinding.remainingBodyList.layoutManager = layoutManager
        val viewDelegate = StepsItemViewBinder()
        viewDelegate.setOnItemClickListener(object : ItemClickListener<DBStepsBean> {
            override fun onItemClick(model: DBStepsBean) {
                // A card's detail screen opens only when UserSession.deviceId is positive;
                // otherwise a not-device toast shows. The sleep, heart rate, SpO2, calorie and
                // stress binders below follow the same rule.
                if (UserSession.deviceId > 0L) {
                    RouterHelper.getInstance().build("/step/activity")
                        .navigation(context)
                } else {
                    requireContext().showToastResource(R.string.not_device)
                }
            }
        })
        adapter.register(DBStepsBean::class.java, viewDelegate)
        val recordViewDelegate = SportRecordItemViewBinder()
        recordViewDelegate.setRecordClickListener {
            // A positive s_id marks the record for detail lookup and copies s_id into id before it
            // is passed on.
            if (it.s_id > 0) {
                it.queryDetail = true
                it.id = it.s_id
            } else {
                // For a record with a positive device_id, a gps value that is empty or the literal
                // "null", and a type of 48, 52, 50 or 4, the data field is copied into gps before
                // navigation.
                if (it.device_id > 0 && (TextUtils.isEmpty(it.gps) || "null" == it.gps)
                    && (it.type == 48 || it.type == 52
                            || it.type == 50 || it.type == 4)
                ) {
                    it.gps = it.data
                }
            }
            // A failure while building or sending the route is logged and shown as a generic toast
            // instead of crashing.
            try {
                RouterHelper.getInstance().build("/sportrecord/activity")
                    .withInt("sport_type", it.type)
                    .withParcelable("sport_record", it)
                    .navigation(context)
            } catch (e: Exception) {
                Logger.e(e)
                requireContext().showToast("unknown error")
            }
        }
        recordViewDelegate.setMoreClickListener {
            RouterHelper.getInstance().build("/sportrecord/list/activity")
                .navigation(context)
        }
        adapter.register(
            SportRecordItem::class.java,
            recordViewDelegate
        )
        val sleepViewDelegate = SleepItemViewBinder()
        sleepViewDelegate.setOnItemClickListener(object : ItemClickListener<DBSleepBean> {
            override fun onItemClick(model: DBSleepBean) {
                if (UserSession.deviceId > 0L) {
                    RouterHelper.getInstance().build("/sleep/activity")
                        .navigation(context)
                } else {
                    requireContext().showToastResource(R.string.not_device)
                }
            }
        })
        adapter.register(DBSleepBean::class.java, sleepViewDelegate)
        val heartrateViewDelegate = HeartrateItemViewBinder()
        heartrateViewDelegate.setOnItemClickListener(object : ItemClickListener<DBHeartBean> {
            @SuppressLint("UseRequireInsteadOfGet")
            override fun onItemClick(model: DBHeartBean) {
                if (UserSession.deviceId > 0L) {
                    RouterHelper.getInstance().build("/heartrate/activity")
                        .navigation(context)
                } else {
                    requireContext().showToastResource(R.string.not_device)
                }
            }
        })
        adapter.register(DBHeartBean::class.java, heartrateViewDelegate)
        val spoBinder = SpoItemViewBinder()
        spoBinder.setOnItemClickListener(object : ItemClickListener<DBSpoBean> {
            override fun onItemClick(model: DBSpoBean) {
                if (UserSession.deviceId > 0L) {
                    RouterHelper.getInstance().build("/spo/activity")
                        .navigation(context)
                } else {
                    requireContext().showToastResource(R.string.not_device)
                }
            }
        })
        adapter.register(DBSpoBean::class.java, spoBinder)
        val calorieBinder = CalorieItemViewBinder()
        calorieBinder.setOnItemClickListener(object : ItemClickListener<CalorieBean> {
            override fun onItemClick(model: CalorieBean) {
                if (UserSession.deviceId > 0L) {
                    RouterHelper.getInstance().build("/calorie/activity")
                        .navigation(context)
                } else {
                    requireContext().showToastResource(R.string.not_device)
                }
            }
        })
        adapter.register(CalorieBean::class.java, calorieBinder)
        val stressBinder = StressItemViewBinder()
        stressBinder.setOnItemClickListener(object : ItemClickListener<DBStressBean> {
            override fun onItemClick(model: DBStressBean) {
                if (UserSession.deviceId > 0L) {
                    RouterHelper.getInstance().build("/stress/activity")
                        .navigation(context)
                } else {
                    requireContext().showToastResource(R.string.not_device)
                }
            }
        })
        adapter.register(DBStressBean::class.java, stressBinder)
        val editBinder = EditItemViewBinder()
        editBinder.setOnItemClickListener(object : ItemClickListener<StateEditItem> {
            override fun onItemClick(model: StateEditItem) {
                // The postcard is completed first so its destination class and extras are
                // resolved; the intent then goes through activityLauncher so the result returns to
                // the callback set in initData.
                val postcard =
                    RouterHelper.getInstance().build("/editcard/activity")
                RouteCenter.complete(postcard)
                val intent = Intent(activity, postcard.destination)
                intent.putExtras(postcard.extras)
                activityLauncher.launch(intent)
            }
        })
        adapter.register(StateEditItem::class.java, editBinder)

        val fwUpdateBinder = FwUpdateViewBinder()
        fwUpdateBinder.setUpdateListener {
            // The firmware screen opens only while the device is connected, with "from" set to
            // "main".
            if (DeviceManager.getInstance(requireContext()).isDeviceConnected) {
                RouterHelper
                    .getInstance()
                    .build("/device/ota/dial/activity")
                    .withString("from", "main")
                    .navigation(context)
            } else {
                requireContext().showToastResource(R.string.user_toast_not_connected)
            }
        }
        // Lets the firmware card added by message 32 or checkCachedOtaInfo render; without a
        // binder for OtaInfo the adapter could not display it.
        adapter.register(OtaInfo::class.java, fwUpdateBinder)

        // The initial list comes from arrangeCards before any LiveData emits, so the update
        // methods can find their cards by type.
        adapter.items = viewModel?.arrangeCards(defaultItems) ?: defaultItems
        adapter.notifyDataSetChanged()
        if (activity is MainActivity) {
            val mainActivity = (activity as MainActivity)
            // The initial reload happens here only when the host is MainActivity and its isLogin
            // is false; in other cases the observers trigger reloads.
            if (!mainActivity.isLogin) {
                refreshState(false)
            }
        }
        // Must run after the adapter items are assigned above. The cached card is inserted into
        // the current list, and a later reassignment from defaultItems would drop it.
        checkCachedOtaInfo()
    }

    /**
     * Sync requests go to the activity-scoped MainViewModel, so the result reaches this fragment
     * through bus messages and syncErrorEvent, not a return value.
     */
    private fun startSync() {
        if (isLoggedIn) {
            startRefreshAnimation()
            getActivityViewModel(
                requireActivity(),
                MainViewModel::class.java
            ).requestSyncData()
        } else if (isDeviceBound) {
            startRefreshAnimation()
            getActivityViewModel(
                requireActivity(),
                MainViewModel::class.java
            ).requestRefresh(false)
        } else {
            Logger.d("未绑定设备")
            // Ends the pull gesture at once, since no sync will start.
            viewBinding.refreshLayout.finishRefresh()
            context?.showToastResource(R.string.not_device)
        }
    }

    private fun startRefreshAnimation() {
        // Removing the pending timeout before posting a new one means a repeated sync pushes the
        // 60 s deadline back instead of stacking timeouts.
        refreshHandler.removeMessages(refreshMessageWhat)
        refreshHandler.sendEmptyMessageDelayed(
            refreshMessageWhat,
            refreshDelayMillis
        )
        // The pull indicator closes right away; the toolbar icon shows progress from here on.
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.toolbarRefresh.setVisibleIf(true)
        isRefreshing = true
        viewBinding.toolbarRefresh.startAnimation(refreshAnimation)
    }

    /**
     * Copies the list, finds the last DBStepsBean, puts the new bean at that same index, assigns
     * the copy and notifies only that position. E.g. with [OtaInfo, steps, sport, ...], index 1 is
     * replaced and notifyItemChanged(1) runs. If no steps card is present nothing changes.
     */
    private fun updateStepsLiveData(bean: DBStepsBean?) {
        val itemList = adapter.items.toMutableList()
        val index = itemList.indexOfLast {
            if (it is DBStepsBean) {
                return@indexOfLast true
            }
            return@indexOfLast false
        }
        if (index != -1) {
            // A null emission becomes a fresh instance built through the declared no-arg
            // constructor, with access forced, so the card shows its empty state rather than stale
            // values.
            val newItem =
                bean ?: DBStepsBean::class.java.getDeclaredConstructor().apply {
                    isAccessible = true
                }.newInstance()
            itemList.removeAt(index)
            itemList.add(index, newItem)
            adapter.items = itemList
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Same replace-by-type pattern as updateStepsLiveData; the null fallback is built from the
     * field's class.
     */
    private fun updateSportRecordLiveData(bean: SportRecordItem?) {
        val itemList = adapter.items.toMutableList()
        val index = itemList.indexOfLast {
            if (it is SportRecordItem) {
                return@indexOfLast true
            }
            return@indexOfLast false
        }
        if (index != -1) {
            val newItem = bean ?: sportRecordItem.javaClass.getDeclaredConstructor().apply {
                isAccessible = true
            }.newInstance()
            itemList.removeAt(index)
            itemList.add(index, newItem)
            adapter.items = itemList
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Same replace-by-type pattern for the sleep card.
     */
    private fun updateSleepLiveData(bean: DBSleepBean?) {
        val itemList = adapter.items.toMutableList()
        val index = itemList.indexOfLast {
            if (it is DBSleepBean) {
                return@indexOfLast true
            }
            return@indexOfLast false
        }
        if (index != -1) {
            val newItem = bean ?: sleepItem.javaClass.getDeclaredConstructor().apply {
                isAccessible = true
            }.newInstance()
            itemList.removeAt(index)
            itemList.add(index, newItem)
            adapter.items = itemList
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Same replace-by-type pattern for the heart rate card.
     */
    private fun updateHeartLiveData(bean: DBHeartBean?) {
        val itemList = adapter.items.toMutableList()
        val index = itemList.indexOfLast {
            if (it is DBHeartBean) {
                return@indexOfLast true
            }
            return@indexOfLast false
        }
        if (index != -1) {
            val newItem = bean ?: heartRateItem.javaClass.getDeclaredConstructor().apply {
                isAccessible = true
            }.newInstance()
            itemList.removeAt(index)
            itemList.add(index, newItem)
            adapter.items = itemList
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Same replace-by-type pattern for the calorie card.
     */
    private fun updateCalorieLiveData(bean: CalorieBean?) {
        val itemList = adapter.items.toMutableList()
        val index = itemList.indexOfLast {
            if (it is CalorieBean) {
                return@indexOfLast true
            }
            return@indexOfLast false
        }
        if (index != -1) {
            val newItem = bean ?: calorieItem.javaClass.getDeclaredConstructor().apply {
                isAccessible = true
            }.newInstance()
            itemList.removeAt(index)
            itemList.add(index, newItem)
            adapter.items = itemList
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Same replace-by-type pattern for the SpO2 card.
     */
    private fun updateSpoLiveData(bean: DBSpoBean?) {
        val itemList = adapter.items.toMutableList()
        val index = itemList.indexOfLast {
            if (it is DBSpoBean) {
                return@indexOfLast true
            }
            return@indexOfLast false
        }
        if (index != -1) {
            val newItem = bean ?: spoItem.javaClass.getDeclaredConstructor().apply {
                isAccessible = true
            }.newInstance()
            itemList.removeAt(index)
            itemList.add(index, newItem)
            adapter.items = itemList
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Same pattern, but with no stress field the class literal supplies the fallback; it does
     * nothing unless arrangeCards placed a stress card.
     */
    private fun updateStressLiveData(bean: DBStressBean?) {
        val itemList = adapter.items.toMutableList()
        val index = itemList.indexOfLast {
            if (it is DBStressBean) {
                return@indexOfLast true
            }
            return@indexOfLast false
        }
        if (index != -1) {
            val newItem = bean ?: DBStressBean::class.java.getDeclaredConstructor().apply {
                isAccessible = true
            }.newInstance()
            itemList.removeAt(index)
            itemList.add(index, newItem)
            adapter.items = itemList
            adapter.notifyItemChanged(index)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the timeout so the handler won't touch viewBinding after the view is gone; the
        // unregister pairs with the register in onViewCreated.
        refreshHandler.removeMessages(refreshMessageWhat)
        isRefreshing = false
        MessageBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers on the main thread, so views can be changed directly; checkCachedOtaInfo
     * also calls this directly with a locally built Message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: Message) {
        when (message.what) {
            // sync started: show the spinning refresh icon
            1 -> {
                // A null animation means initView has not run yet, so the event is ignored.
                refreshAnimation?.let {
                    if (!isRefreshing) {
                        viewBinding.toolbarRefresh.setVisibleIf(true)
                        viewBinding.toolbarRefresh.clearAnimation()
                        viewBinding.toolbarRefresh.startAnimation(refreshAnimation)
                        isRefreshing = true
                    }
                }
            }
            // sync progress in arg1
            2 -> {
                refreshAnimation?.let {
                    if (!isRefreshing) {
                        viewBinding.toolbarRefresh.setVisibleIf(true)
                        viewBinding.toolbarRefresh.clearAnimation()
                        viewBinding.toolbarRefresh.startAnimation(refreshAnimation)
                        isRefreshing = true
                    }
                }
                // arg1 carries the percent, which goes into the subtitle and is forwarded to other
                // subscribers as NavArgs(2) with "extra_progress".
                val percent = message.arg1
                viewBinding.toolbarSubTitle.text =
                    String.format(getString(R.string.state_sync_progress), percent)
                val data =
                    Bundle().apply {
                        putInt("extra_progress", percent)
                    }
                val event = NavArgs(2, data)
                MessageBus.getDefault().post(event)
            }
            // sync failed
            4 -> {
                viewBinding.toolbarRefresh.setVisibleIf(false)
                isRefreshing = false
                viewBinding.toolbarRefresh.clearAnimation()
                viewBinding.toolbarSubTitle.text = getString(R.string.state_sync_failure)
                val data =
                    Bundle().apply {
                        // -1 in "extra_progress" tells NavArgs(2) subscribers that the sync failed
                        // rather than reporting progress.
                        putInt("extra_progress", -1)
                    }
                val event = NavArgs(2, data)
                MessageBus.getDefault().post(event)
            }
            // sync completed
            3 -> {
                // true stores the current time as the last sync and shows it in the subtitle.
                refreshState(true)
                isRefreshing = false
                viewBinding.toolbarRefresh.clearAnimation()
                viewBinding.toolbarRefresh.setVisibleIf(false)
            }
            5 -> {
                // Reloads and shows the stored sync time without stamping a new one.
                refreshState(false)
            }
            7 -> {
                viewModel?.getCurDayData()
            }
            // check whether the device supports stress measurement
            25 -> {
                // The result goes into stressState, whose observer in observeViewModels rebuilds the cards.
                Functions.stressState.value =
                    DeviceManager.getInstance(requireContext())
                        .isFeatureSupported(3)
            }
            // firmware update available: add its card on top
            32 -> {
                // Ignored unless obj is an OtaInfo; when a firmware card already exists the new
                // one is dropped, so at most one is shown.
                val otaInfo = message.obj
                if (otaInfo is OtaInfo) {
                    val items = adapter.items.toMutableList()
                    if (!items.any { item -> item is OtaInfo }) {
                        items.add(0, otaInfo)
                        adapter.items = items
                        // A whole-list notify is used because inserting at 0 shifts every
                        // position.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            // remove the firmware update card
            33 -> {
                // Removes the last firmware card, if any; with none present the list is left
                // untouched.
                val items = adapter.items.toMutableList()
                val index = items.indexOfLast { item -> item is OtaInfo }
                if (index != -1) {
                    items.removeAt(index)
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    // Shows the firmware update card again if the cached info was stored today
    private fun checkCachedOtaInfo() {
        // Both keys are per device id, so a cached update for one device is never shown for
        // another.
        val timestamp = SPUtils.getInstance().getLong("main_ota_${UserSession.deviceId}")
        val json = SPUtils.getInstance().getString("fw_ota_info_${UserSession.deviceId}")
        // A missing or non-positive timestamp means nothing was cached, so the method returns
        // early.
        if (timestamp <= 0L) {
            return
        }
        // Only info stored today is shown; it goes through message 32, so its duplicate check also
        // applies here.
        if (DateUtils.isToday(Date(timestamp))) {
            if (json.isNotEmpty()) {
                val message = Message.obtain()
                message.what = 32
                message.obj = DeviceUtils.getGson().fromJson(json, OtaInfo::class.java)
                onMessageEvent(message)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume: the first time only stores the boundary, and once the current
        // epoch day exceeds it a sync runs and the boundary is recomputed.
        val currentTimestamp = DateUtils.getEpochDay()  // 当前时间戳
        if (nextDayTimestamp == 0L) {
            nextDayTimestamp = DateUtils.getNextEpochDay()
        }
        Logger.d("当前时间：$currentTimestamp，跨天时间戳：$nextDayTimestamp，diff：${currentTimestamp - nextDayTimestamp}")
        if (currentTimestamp > nextDayTimestamp) {
            Logger.d("跨天刷新数据")
            startSync()
            nextDayTimestamp = DateUtils.getNextEpochDay()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored before super so the boundary is in the bundle that initData reads after
        // recreation.
        outState.putLong("nextDay", nextDayTimestamp)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered per view and unregistered in onDestroyView; EventBus throws if the same
        // subscriber is registered twice.
        MessageBus.getDefault().register(this)
    }

    /**
     * fromNetwork true formats the current time and saves it under "sync_ble_completed_time";
     * otherwise the saved value is read back, and 0 or a read failure shows "--:--".
     */
    private fun updateSyncTimeText(fromNetwork: Boolean) {
        val completedTime: String
        if (fromNetwork) {
            viewBinding.toolbarRefresh.clearAnimation()
            val now = Date()
            completedTime =
                DeviceUtils.formatMessageTime(requireContext(), now.time)
            SPUtils.getInstance().put("sync_ble_completed_time", now.time)
        } else {
            // The try guards against the stored value having another type, which makes
            // SharedPreferences getLong throw.
            val lastTime = try {
                SPUtils.getInstance().getLong("sync_ble_completed_time", 0L)
            } catch (e: Exception) {
                0L
            }
            completedTime =
                if (lastTime > 0) DeviceUtils.formatMessageTime(requireContext(), lastTime) else "--:--"
        }
        // The subtitle is the recent-sync label, one space, then the formatted time.
        viewBinding.toolbarSubTitle.text =
            getString(R.string.state_toolbar_recent).plus(" ").plus(
                completedTime
            )
    }
}
