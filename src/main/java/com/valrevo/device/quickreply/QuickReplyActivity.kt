/*
 * Shows the user's quick replies in a list, lets them add, edit and delete entries, and toggles a
 * quick-reply feature that needs SMS permissions. Replies arrive from the view model's
 * `replyListLiveData` and are copied into `items` together with an add row and a count row. The
 * `MultiTypeAdapter` then draws them through one view binder per row type. Edits and deletes go
 * back to the view model, and the view model redraws the list by emitting again. The switch state
 * is stored under `quick_reply_enable`. Toggling the switch, or a successful permission request,
 * sends the current replies, or an empty list, through `syncReplies`.
 */
package com.valrevo.device.quickreply

import com.valrevo.mvvm.base.BaseActivity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chart.openAppSettings as gotoApplicationSettings
import app.chart.showLaunchPermissionPrompt
import listener.ItemClickListener
import app.util.PermissionUtils
import app.util.hasPermissions
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import app.util.showToastResource
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityQuickReplyBinding
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.device.quickreply.bean.QuickReplyAdd
import com.valrevo.device.quickreply.bean.QuickReplyCount
import com.valrevo.device.quickreply.viewbinder.QuickReplyAddViewBinder
import com.valrevo.device.quickreply.viewbinder.QuickReplyCountViewBinder
import com.valrevo.device.quickreply.viewbinder.QuickReplyViewBinder
import com.valrevo.mvvm.base.livedata.StatusEvent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/device/quick/reply/activity")
class QuickReplyActivity : Hilt_QuickReplyActivity<QuickReplyViewModel, ActivityQuickReplyBinding>() {
    /**
     * Shared backing list for the adapter, mixing `QuickReply`, `QuickReplyAdd` and
     * `QuickReplyCount` rows, so real replies are always pulled out with
     * `filterIsInstance<QuickReply>()`.
     */
    private val items by lazy {
        ArrayList<Any>()
    }
    private val adapter by lazy {
        MultiTypeAdapter(items)
    }

    /**
     * Nullable because it is only assigned in `initData`, and launching before then does nothing.
     */
    private var smsPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    override fun createBinding(): ActivityQuickReplyBinding = ActivityQuickReplyBinding.inflate(layoutInflater)

    /**
     * Splits the result map into granted and denied keys. For example, with two permissions where
     * one is denied and no rationale should be shown, `isAllowed` is false and `permanentlyDenied`
     * holds that one, so the settings prompt appears instead of a toast.
     */
    private fun registerSmsPermissionLauncher() = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsAllowed ->
        val successfulPermissions = permissionsAllowed.filterValues {
            it
        }.keys.toList()
        // An empty result map also counts as allowed, since 0 equals 0.
        val isAllowed = successfulPermissions.size == permissionsAllowed.size
        val notAllowed = (permissionsAllowed - successfulPermissions).keys
        val rationalePermissions = notAllowed.filter {
            ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }

        // Permissions denied without a rationale can only be granted from the app settings
        val permanentlyDenied = notAllowed - rationalePermissions
        if (isAllowed) {
            // Setting the switch fires its checked-change listener, which shows the list and
            // stores the enabled flag.
            viewBinding.enableSwitch.isChecked = true
            viewModel?.syncReplies(ArrayList(items.filterIsInstance<QuickReply>()))
        } else if (permanentlyDenied.isNotEmpty()) {
            showLaunchPermissionPrompt({}, {
                gotoApplicationSettings()
            })
        } else {
            showToastResource(R.string.permisssion_denied)
        }
    }

    override fun initData(bundle: Bundle?) {
        smsPermissionLauncher = registerSmsPermissionLauncher()
        // Reloading only re-fetches the replies and does not sync them, unlike the fetch made in
        // `initView`.
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            viewModel?.deliverReplies {}
        }
        addStatusListener(object : StatusEvent.StatusListener {
            override fun onStatusChanged(status: Int) {
                // Status 1 hides the reload layout, and every other status shows it.
                if (1 == status) {
                    viewBinding.reloadLayout.root.setVisibleIf(false)
                } else {
                    viewBinding.reloadLayout.root.setVisibleIf(true)
                }
            }
        })
        // Rebuilds the rows on every emission. For example, 3 replies give 3 reply rows, one add
        // row and `QuickReplyCount(3)`. With 5 replies there is no add row.
        viewModel?.replyListLiveData?.observe(this) { replies ->
            items.clear()
            items.addAll(replies)
            // Captured before the add row is appended, so the count covers replies only.
            val size = items.size
            if (size < 5) items.add(QuickReplyAdd())
            items.add(QuickReplyCount(size))
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        viewBinding.toolbar.setToolbarTitle(R.string.device_quick_reply)
        // 返回按钮
        viewBinding.toolbar.setBackAction {
            onBackPressed()
        }

        // Fires on every change of state, including the programmatic ones elsewhere in this class,
        // so the preference and the list visibility follow each of them.
        viewBinding.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.rvList.setVisibleIf(isChecked)
            SPUtils.getInstance().put("quick_reply_enable", isChecked)
        }

        viewBinding.flEnable.setOnSingleClickListener {
            // Only turning the feature on needs SMS permission, and turning it off always goes
            // through. On a grant, the launcher callback flips the switch itself.
            if (!viewBinding.enableSwitch.isChecked && !hasPermissions(PermissionUtils.smsPermissions)) {
                smsPermissionLauncher?.launch(PermissionUtils.smsPermissions)
                return@setOnSingleClickListener
            }
            viewBinding.enableSwitch.isChecked = !viewBinding.enableSwitch.isChecked
            val replies = arrayListOf<QuickReply>()
            // When enabled, the current replies are sent. When disabled, an empty list is sent.
            if (viewBinding.enableSwitch.isChecked) {
                replies.addAll(items.filterIsInstance<QuickReply>())
            }
            viewModel?.syncReplies(replies)
        }

        // Defaults to enabled when nothing is stored, but it is forced off below when SMS
        // permissions are missing. Because the listener is already attached, this can also write
        // the stored flag.
        val isEnabled = SPUtils.getInstance().getBoolean("quick_reply_enable", true)
        viewBinding.enableSwitch.isChecked = isEnabled
        if (!hasPermissions(PermissionUtils.smsPermissions)) viewBinding.enableSwitch.isChecked = false
        viewBinding.rvList.setVisibleIf(viewBinding.enableSwitch.isChecked)

        val spacing = resources.getDimension(R.dimen.dp_14).toInt()
        viewBinding.rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row gets top spacing and only the last row gets bottom spacing, so gaps
                // between rows are never doubled.
                val position = parent.getChildLayoutPosition(view)
                outRect.top = spacing
                if (position == state.itemCount - 1) {
                    outRect.bottom = spacing
                }
            }
        })
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvList.adapter = adapter
        val quickReplyViewBinder = QuickReplyViewBinder()
        quickReplyViewBinder.setOnItemClickListener(object : ItemClickListener<QuickReply> {
            override fun onItemClick(model: QuickReply) {
                val quickReplyEditDialog = QuickReplyEditDialog.newInstance()
                quickReplyEditDialog.withPosition(model.index).withContent(model.msgContent).setCallbacks(
                    {
                        // Read when the callback runs, so the dialog's edited position and content
                        // are what gets sent.
                        val index = quickReplyEditDialog.position
                        val content = quickReplyEditDialog.content
                        viewModel?.updateReply(index, content)
                    },
                ).setMargin(10).setShowBottom(true).show(supportFragmentManager)
            }
        })
        // The received value is passed straight to `deleteReply`.
        quickReplyViewBinder.setPositionListener {
            viewModel?.deleteReply(it)
        }
        viewBinding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag closes any items the binder has left open, so they don't stay
                // open while scrolling.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    quickReplyViewBinder.closeOpenedItems()
                }
            }
        })
        adapter.register(QuickReply::class.java, quickReplyViewBinder)
        val quickReplyAddViewBinder = QuickReplyAddViewBinder()
        quickReplyAddViewBinder.setOnItemClickListener(object : ItemClickListener<QuickReplyAdd> {
            override fun onItemClick(model: QuickReplyAdd) {
                val quickReplyEditDialog = QuickReplyEditDialog.newInstance()
                // The add row opens the same dialog as editing, using the add row's own index and
                // content, and saves through `updateReply`.
                quickReplyEditDialog.withPosition(model.index).withContent(model.msgContent).setCallbacks(
                    {
                        val index = quickReplyEditDialog.position
                        val content = quickReplyEditDialog.content
                        viewModel?.updateReply(index, content)
                    }
                ).setMargin(10).setShowBottom(true).show(supportFragmentManager)
            }
        })
        adapter.register(QuickReplyAdd::class.java, quickReplyAddViewBinder)
        adapter.register(QuickReplyCount::class.java, QuickReplyCountViewBinder())
        // Initial fetch: the replies are synced when the switch is on, and an empty list is synced
        // when it is off.
        viewModel?.deliverReplies { replies ->
            val isEnable = viewBinding.enableSwitch.isChecked
            if (isEnable) {
                viewModel?.syncReplies(replies)
            } else {
                viewModel?.syncReplies(arrayListOf())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4099 -> {
                // The switch is turned on only when SMS permissions are now held, and is left
                // unchanged otherwise.
                if (hasPermissions(PermissionUtils.smsPermissions)) {
                    viewBinding.enableSwitch.isChecked = true
                }
            }
        }
    }

    override fun onBackPressed() {
        // Saves the current reply rows only when the view model reports a pending sync, and
        // leaving the screen goes ahead either way.
        if (viewModel?.pendingSync == true) {
            val replies = arrayListOf<QuickReply>()
            replies.addAll(items.filterIsInstance<QuickReply>())
            viewModel?.saveReplies(replies)
        }
        super.onBackPressed()
    }
}
