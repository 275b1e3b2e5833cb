/*
 * Lists products loaded by SelectProductViewModel in a RecyclerView. ARouter fills typeId from the
 * launching extras. initData wires the reload button, the status listener and the productList
 * observer, and then asks for products. initView sets up the toolbar and the list, and registers
 * SelectProductViewDelegate to draw Product items. The adapter and the observer share the items
 * list.
 */
package com.valrevo.bind.selectproduct

import com.valrevo.mvvm.base.BaseActivity

import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityBindSelectProductBinding
import com.valrevo.frame.divider.RecycleViewDivider
import com.valrevo.mvvm.base.livedata.StatusEvent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/bind/selectproduct/activity")
class SelectProductActivity :
    Hilt_SelectProductActivity<SelectProductViewModel, ActivityBindSelectProductBinding>() {

    @Autowired(name = "type_id")
    @JvmField
    var typeId: Int = 0

    /**
     * This is the same list the adapter reads, so the observer edits it in place and then calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    private val items: ArrayList<Any> by lazy { ArrayList() }
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter(items) }

    override fun createBinding(): ActivityBindSelectProductBinding {
        return ActivityBindSelectProductBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?) {

        val reload: Button = viewBinding.reloadLayout.btnReload
        reload.setOnSingleClickListener {
            viewModel?.requestProducts(typeId)
        }

        // Status 1, set by the view model after a successful load, hides the reload layout. Any
        // other value, such as the 2 set after a failure, shows it.
        addStatusListener(object : StatusEvent.StatusListener {
            override fun onStatusChanged(status: Int) {
                if (1 == status) {
                    viewBinding.reloadLayout.root.setVisibleIf(false)
                } else {
                    viewBinding.reloadLayout.root.setVisibleIf(true)
                }
            }
        })

        // Each emission clears the list and refills it, so the screen shows only the latest result
        // and never an accumulated one.
        viewModel?.productList?.observe(this) { products ->
            items.clear()
            items.addAll(products)
            adapter.notifyDataSetChanged()
            // The no-data layout appears only when a successful load returns an empty list.
            viewBinding.noDataLayout.root.setVisibleIf(products.isEmpty())
        }
        viewModel?.requestProducts(typeId)
    }

    override fun initView() {
        val tv = viewBinding.tvTips
        tv.setVisibleIf(false)
        viewBinding.toolbar.setBackAction {
            finish()
        }
        viewBinding.toolbar.setToolbarTitle(R.string.bind_select_product)
        viewBinding.list.layoutManager = LinearLayoutManager(this)
        viewBinding.list.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                R.drawable.default_divider
            )
        )
        viewBinding.list.adapter = adapter
        adapter.register(Product::class.java, SelectProductViewDelegate())
    }

    override fun injectRouter() {
        super.injectRouter()
        ARouter.getInstance().inject(this)
    }

}
