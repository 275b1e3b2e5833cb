/*
 * Height screen: one picker lists heights 100 to 300 as strings and starts at a preset entry. The
 * toolbar back action only finishes the activity.
 */
package com.valrevo.persondata

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityBodyheightBinding
import com.valrevo.mvvm.base.BaseActivity

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/login/boduHeightActivity")
class BodyHeightActivity : Hilt_BodyHeightActivity<BodyHeightViewModel, ActivityBodyheightBinding>() {

    override fun isBrandVariant(): Boolean {
        return false
    }

    override fun createBinding(): ActivityBodyheightBinding {
        return ActivityBodyheightBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val heights = ArrayList<String>()
        var height = 100
        // The bound is inclusive, so the list has 201 entries from "100" to "300".
        while (height <= 300) {
            heights.add("$height")
            height++
        }

        viewBinding.heightPicker.setLists(heights)
        // An index counts up from 100, so index 150 preselects "250".
        viewBinding.heightPicker.setSelectIndex(150)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
    }
}
