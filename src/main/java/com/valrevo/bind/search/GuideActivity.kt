/*
 * Shows the guide step before a device search. It sets the toolbar title to the routed name. Its
 * start button opens the search-device route with the same product list, then closes the guide.
 */
package com.valrevo.bind.search

import android.os.Bundle
import app.util.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.bind.selectproduct.Product
import com.valrevo.databinding.ActivityBindSearchGuideBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper
import java.util.ArrayList

@AndroidEntryPoint
@Route(path = "/bind/bind/search/guide/activity")
class GuideActivity : Hilt_GuideActivity<BaseViewModel<*>, ActivityBindSearchGuideBinding>() {
    @Autowired(name = "name")
    @JvmField
    var name: String? = null

    @Autowired(name = "products")
    @JvmField
    var products: ArrayList<Product>? = null
    override fun createBinding(): ActivityBindSearchGuideBinding = ActivityBindSearchGuideBinding.inflate(
        layoutInflater
    )

    /**
     * Fills name and products through the router's injector. initView reads both of them.
     */
    override fun injectRouter() {
        RouterHelper.getInstance().inject(this)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
        viewBinding.toolbar.setToolbarTitle(name)
        // Calling finish right after navigating removes the guide from the back stack, so pressing
        // back on the search screen skips it.
        viewBinding.tvStartSearch.setOnSingleClickListener {
            RouterHelper.getInstance()
                .build("/bind/searchDevice/activity")
                .withParcelableArrayList("products", products)
                .navigation(it.context)
            finish()
        }
    }

    override fun initData(bundle: Bundle?) {

    }

}
