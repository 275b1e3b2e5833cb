/*
 * Shows the product types as a vertical list with dividers. The view model publishes the types
 * through LiveData, and the activity copies each emission into the adapter's backing list. Each
 * row is drawn by SelectTypeViewDelegate, which is registered for ProductType.
 */
package com.valrevo.bind.selectproduct

import com.valrevo.mvvm.base.BaseActivity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityBindSelectTypeBinding
import com.valrevo.frame.divider.RecycleViewDivider
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/bind/selecttype/activity")
@AndroidEntryPoint
class SelectTypeActivity :
    Hilt_SelectTypeActivity<SelectTypeViewModel, ActivityBindSelectTypeBinding>() {

    /**
     * This is the adapter's own backing list, changed in place, so the list and the adapter always
     * stay the same object.
     */
    private val items by lazy { arrayListOf<Any>() }

    private val adapter by lazy { MultiTypeAdapter(items) }

    override fun createBinding(): ActivityBindSelectTypeBinding {
        return ActivityBindSelectTypeBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each emission replaces the whole list rather than merging. With a null viewModel,
        // neither the observer nor the load runs.
        viewModel?.productTypeList?.observe(this) {
            items.clear()
            items.addAll(it)
            // The list is mutated directly, so the adapter learns of the change only through this
            // full refresh.
            adapter.notifyDataSetChanged()
        }
        // The observer is attached first, so the value set by this call reaches the list.
        viewModel?.loadProductTypes()
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setToolbarTitle(R.string.bind_select_product)
        viewBinding.list.layoutManager = LinearLayoutManager(this)
        viewBinding.list.addItemDecoration(
            RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.default_divider)
        )
        viewBinding.list.adapter = adapter
        // Without this registration, the adapter has no delegate for ProductType items and cannot
        // bind them.
        adapter.register(ProductType::class.java, SelectTypeViewDelegate())
    }
}
