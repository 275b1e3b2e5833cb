/*
 * Shows a searchable list of regions and applies the one the user picks. initView registers one
 * row binder for group headers and one for region items, then asks the view model to load regions.
 * The view model posts the flat list to itemsLiveData, which initData observes and hands to the
 * adapter; each edit in the search box posts a filtered list the same way. A tap either returns
 * the item to the caller or, when regionCodeType is 3, saves it as the user's region. In that case
 * the session is kept or cleared depending on login state.
 */
package com.valrevo.regioncode

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityCountryCodeBinding
import com.valrevo.main.MainViewModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.CommonDialog
import com.valrevo.mvvm.base.widget.dialog.ViewConvertListener
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.regioncode.bean.RegionData
import com.valrevo.regioncode.bean.RegionItem
import com.valrevo.regioncode.viewbinder.RegionCodeViewBinder
import com.valrevo.regioncode.viewbinder.RegionGroupViewBinder
import com.valrevo.user.UserViewModel
import app.chart.DeviceUtils
import dagger.hilt.android.AndroidEntryPoint
import app.date.PrefKeys
import app.date.RecyclerScrollHelper
import listener.ItemClickListener
import app.usersession.UserSession
import app.util.hide
import app.util.setVisibleIf
import app.util.show

@AndroidEntryPoint
@Route(path = "/region_code/activity")
class RegionCodeActivity : Hilt_RegionCodeActivity<RegionCodeViewModel, ActivityCountryCodeBinding>() {

    /**
     * The router fills this from the launch extras; 2 is used when no value is given. Only the
     * value 2 shows dial codes: it is passed to the item binder, shows the current code text and
     * hides the check mark.
     */
    @Autowired(name = "region_code_type")
    @JvmField
    var regionCodeType: Int = 2

    @Autowired(name = "region_code")
    @JvmField
    var regionCode: String? = null

    @Autowired(name = "region_item")
    @JvmField
    var regionItem: RegionItem? = null

    private val adapter by lazy { MultiTypeAdapter() }

    override fun createBinding(): ActivityCountryCodeBinding =
        ActivityCountryCodeBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        // The adapter's whole list is replaced and every row is redrawn; the view model always
        // posts a new list object.
        viewModel?.itemsLiveData?.observe(this) { items ->
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        if (regionItem != null) {
            viewBinding.rlCurrentCountryCode.show()

            // The header uses the local name when the device language is Chinese, otherwise the
            // English name.
            val currentName =
                if (DeviceUtils.isChineseLanguage()) regionItem!!.name else regionItem!!.englishName

            viewBinding.tvCurrentCountryName.text =
                currentName + getString(R.string.area_set_current_area)
            viewBinding.tvCurrentCountryCode.text = "+${regionItem!!.code}"
            viewBinding.tvCurrentCountryCode.setVisibleIf(regionCodeType == 2)
            viewBinding.ivCurrentCountrySelected.setVisibleIf(regionCodeType != 2)

        } else {
            viewBinding.rlCurrentCountryCode.hide()
        }
        viewBinding.titleBar.setBackAction {
            finish()
        }

        adapter.register(RegionData::class.java, RegionGroupViewBinder())
        adapter.register(RegionItem::class.java,
            RegionCodeViewBinder(regionCodeType == 2)
                .apply {
                    setOnItemClickListener(object : ItemClickListener<RegionItem> {
                        override fun onItemClick(model: RegionItem) {
                            when (regionCodeType) {
                                3 -> {
                                    // A logged-in user keeps the session and switches at once.
                                    // Otherwise a confirmation dialog is shown, whose done button
                                    // logs the user out.
                                    if ((getViewModel(UserViewModel::class.java) as UserViewModel).isLoggedIn) {
                                        confirmRegion(model, true)//修改后保持登录状态
                                    } else {
                                        showAreaSetDialog(model)
                                    }
                                }
                                else -> {
                                    // Every type other than 3 only hands the choice back to the
                                    // caller.
                                    finishWithResult(model)
                                }
                            }

                        }

                    })
                })
        viewBinding.rvCountryCode.layoutManager = LinearLayoutManager(this)
        viewBinding.rvCountryCode.adapter = adapter
        //请求地区服务器
        viewModel?.getRegionCode()

        viewBinding.etSearchCountry.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit; an empty box restores the full list.
                viewModel?.filterItems(s.toString())
            }

        })

        viewBinding.rvCountryCode.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Each scroll state change is passed to the shared helper with the list.
                RecyclerScrollHelper.onScrollStateChanged(recyclerView)
            }
        })
    }

    /**
     * Bottom-sheet confirmation: cancel only dismisses, and done applies the region through the
     * path that ends the session.
     */
    private fun showAreaSetDialog(model: RegionItem) {
        val dialog = CommonDialog.newInstance()
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
                    //取消
                    holder.setOnClickListener(R.id.cancel_view_activity_area_set_dialog) {
                        dialog.dismiss()
                    }
                    //完成
                    holder.setOnClickListener(R.id.done_view_activity_area_set_dialog) {
                        confirmRegion(model, false)
                    }
                }

            })
            .setLayoutId(R.layout.view_activity_area_set_dialog)
            .setMargin(10)
            .setShowBottom(true)
        dialog.show(supportFragmentManager)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reloads the list so rows are rebound after the change: the cached list is posted first,
        // then fetched again.
        viewModel?.getRegionCode()
    }

    /**
     * Does nothing, and leaves the screen open, unless the item has both a code and a name. The
     * domain is switched first, then the code is saved to preferences and set on the session. A
     * kept login only refreshes the guest token. Otherwise the device is disconnected, the session
     * cleared and the login screen opened in a fresh task. Both branches close this screen.
     */
    fun confirmRegion(model: RegionItem, isKeepLoggedIn: Boolean) {
        if (!TextUtils.isEmpty(model.code) && !TextUtils.isEmpty(model.name)) {
            val regionCode: String = model.code ?: "1"

            //覆盖域名配置
            DeviceUtils.updateDomainByCountry(regionCode)

            SPUtils.getInstance().put(PrefKeys.AQ_USER_AREA_CODE.key, regionCode)
            UserSession.regionItem = model
            if (isKeepLoggedIn)
                (getViewModel(MainViewModel::class.java) as MainViewModel).refreshGuestToken()
            else {
                DeviceManager.getInstance(this@RegionCodeActivity).disconnectDevice(null)
                UserSession.clearSession()
                ARouter.getInstance()
                    .build("/login/loginActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()
            }
            finish()
        }
    }

    private fun finishWithResult(item: RegionItem) {
        val data = Intent().apply {
            // The extra keys match the names of the router fields above, so a caller can read the
            // result with the same keys it passes in.
            putExtra("region_code", item.code)
            putExtra("region_item", item as Parcelable)
        }
        setResult(4, data)
        finish()
    }

    /**
     * Injection must run before super so the router fields are already set when the base class
     * goes on to build the view.
     */
    override fun injectRouter() {
        ARouter.getInstance().inject(this)
        super.injectRouter()
    }
}
