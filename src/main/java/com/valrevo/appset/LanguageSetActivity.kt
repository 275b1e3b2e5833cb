/*
 * Shows a selectable list of languages in one of two modes, app or device, chosen by the injected
 * type. initData subscribes to the view model's LiveData and starts a fetch. Each delivered list
 * is rebuilt into languageList with an "auto" entry first and the current language marked.
 * onLanguageListChanged uses the adapter, so initView must have built it before the first list
 * arrives. Confirm saves the marked code and closes the screen.
 */
package com.valrevo.appset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.LanguageStore
import listener.ItemClickListener
import app.date.LanguageUtils as LocaleManager
import router.RouterHelper
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.appset.enty.LanguageEntity
import com.valrevo.databinding.ActivityLanguageSetBinding
import com.valrevo.databinding.ActivityLanguageSetListItemBinding
import com.valrevo.device.DeviceStateModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@Route(path = "/appset/LanguageSetActivity")
@AndroidEntryPoint
class LanguageSetActivity : Hilt_LanguageSetActivity<LanguageSetViewModel, ActivityLanguageSetBinding>() {

    /**
     * Mode flag read from the "type" extra during injectRouter; it is compared against
     * TYPE_SET_APP and TYPE_SET_DEVICE.
     */
    @Autowired(name = "type")
    @JvmField
    var type: String? = null

    /**
     * Dereferenced with !! in device mode and when confirming in app mode, so injection must have
     * set it by then.
     */
    @Inject
    @JvmField
    var deviceStateModel: DeviceStateModel? = null

    /**
     * Backing list shared with the adapter; it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private val languageList = mutableListOf<LanguageEntity>()
    private lateinit var adapter: MultiTypeAdapter

    override fun injectRouter() {
        RouterHelper.getRouter().inject(this)
    }

    override fun createBinding(): ActivityLanguageSetBinding =
        ActivityLanguageSetBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        observeViewModel()
        loadLanguages()
    }

    override fun initView() {
        // Only "set_app" gets the app title; any other value, null included, gets the device
        // title.
        if (type == (TYPE_SET_APP)) {
            viewBinding.toolbar.setToolbarTitle(R.string.app_set_language)
        } else {
            viewBinding.toolbar.setToolbarTitle(R.string.device_set_language)
        }
        viewBinding.toolbar.setBackAction { onBackClicked(it) }
        viewBinding.toolbar.setRigthAction { onConfirmClicked(it) }

        // The right margin is set only when the view sits in a FrameLayout; reassigning
        // layoutParams applies the change.
        viewBinding.toolbar.tvToolbarRight?.let { toolbarRight ->
            val params = toolbarRight.layoutParams as ViewGroup.LayoutParams
            if (params is FrameLayout.LayoutParams) {
                params.rightMargin = resources.getDimensionPixelOffset(R.dimen.dp_24)
            }
            toolbarRight.layoutParams = params
        }

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = MultiTypeAdapter(languageList)
        viewBinding.recyclerView.adapter = adapter

        val delegate = LanguageViewDelegate().apply {
            setOnItemClickListener(object : ItemClickListener<LanguageEntity> {
                override fun onItemClick(model: LanguageEntity) {
                    // Single choice: every row is cleared, the clicked one is marked, then all
                    // rows are rebound.
                    clearSelections()
                    model.selected = true
                    this@LanguageSetActivity.adapter.notifyDataSetChanged()
                }
            })
        }

        adapter.register(LanguageEntity::class.java, delegate)

        viewBinding.reloadLayout.btnReload.setOnSingleClickListener { loadLanguages() }
    }

    private fun observeViewModel() {
        // If viewModel is null, nothing is observed and the list stays empty.
        viewModel?.languageList?.observe(this) { onLanguageListChanged(it) }
        viewModel?.loading?.observe(this) { onLoadingChanged(it) }
    }

    private fun clearSelections() {
        languageList.forEach { it.selected = false }
    }

    private fun loadLanguages() {
        when (type) {
            TYPE_SET_DEVICE -> viewModel?.getDeviceLanguageList()
            else -> viewModel?.getAppLanguageList()
        }
    }

    /**
     * A null list leaves only the auto entry. Example: the server returns en and zh while the
     * current code is zh, which gives auto, en, zh with zh marked.
     */
    private fun onLanguageListChanged(list: List<LanguageEntity>?) {
        languageList.clear()
        if (type == TYPE_SET_APP) {
            languageList.add(LanguageEntity("auto", getString(R.string.language_auto)))
        } else {
            languageList.add(LanguageEntity("auto", getString(R.string.language_auto_app)))
        }
        list?.let { languageList.addAll(it) }
        // If no entry matches the current code, nothing is marked and confirming does nothing.
        selectLanguage(getCurrentLangCode())
        adapter.notifyDataSetChanged()
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        viewBinding.reloadLayout.root.setVisibleIf(isLoading)
    }

    private fun selectLanguage(langCode: String) {
        languageList.find { it.langCode == langCode }?.selected = true
    }

    private fun getCurrentLangCode(): String {
        return if (type == TYPE_SET_DEVICE) {
            LanguageStore.getLanguageCode(deviceStateModel!!.deviceId)
        } else {
            LocaleManager.getLanguageCode()
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onConfirmClicked(view: View) {
        // With no entry marked, the click is ignored and the screen stays open.
        val selectedLang = languageList.find { it.selected }
        selectedLang?.let { lang ->
            applyLanguage(lang.langCode)
        }
    }

    private fun applyLanguage(langCode: String) {
        // Device mode stores the code per device id and cancels sync before closing.
        if (type == TYPE_SET_DEVICE) {
            LanguageStore.setLanguageCode(deviceStateModel!!.deviceId, langCode)
            DeviceManager.getInstance(this).cancelSync()
            finish()
        } else {
            LocaleManager.saveAppLanguage(langCode)
            // 判断设备语言是否设置为跟随APP语言
            if (deviceStateModel!!.isConnected && LanguageStore.isAutoLanguage(
                    deviceStateModel!!.deviceId
                )
            ) {
                // Sync is cancelled only when the device is connected and LanguageStore reports
                // auto language for it.
                DeviceManager.getInstance(this).cancelSync()
            }
            // The locale is updated before /main/activity is opened and this screen is finished.
            LocaleManager.updateLocale(langCode)
            RouterHelper.getRouter().build("/main/activity").navigation(this)
            finish()
        }
    }

    // 自定义的 ViewDelegate
    class LanguageViewDelegate :
        BaseItemViewBinder<LanguageEntity, LanguageViewDelegate.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val binding = ActivityLanguageSetListItemBinding.inflate(inflater, parent, false)
            // Each holder takes the delegate's listener when it is created, so
            // setOnItemClickListener must run before rows are created, as initView does.
            return ViewHolder(binding, mItemClickListener)
        }

        class ViewHolder(private val binding: ActivityLanguageSetListItemBinding, clickListener: ItemClickListener<LanguageEntity>?) :
            BaseItemViewBinder.BaseViewHolder<LanguageEntity>(binding.root, clickListener) {
            override fun bindData(model: LanguageEntity) {
                binding.nameText.text = model.langName
                binding.nameText.isSelected = model.selected
            }
        }
    }

    companion object {
        private const val TYPE_SET_APP = "set_app"
        private const val TYPE_SET_DEVICE = "set_device"
    }
}
