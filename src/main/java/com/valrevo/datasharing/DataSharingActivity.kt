/*
 * A settings screen, registered under the ARouter path on the class, with two actions: open the
 * Google Fit connection screen, or close itself. It uses the generic DataViewModel, and initData
 * loads nothing.
 */
package com.valrevo.datasharing

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityDataSharingBinding
import com.valrevo.mvvm.base.DataViewModel
import router.RouterHelper

@Route(path = "/datasharing/DataSharingActivity")
class DataSharingActivity : Hilt_DataSharingActivity<DataViewModel, ActivityDataSharingBinding>() {

    override fun createBinding(): ActivityDataSharingBinding = ActivityDataSharingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // Navigation goes by route string through RouterHelper. The path must match the route that
        // the Google Fit activity registers with ARouter.
        viewBinding.layoutGoogleFit.setOnClickListener {
            RouterHelper.getInstance()
                .build("/googlefit/ConnectGoogleFitActivity")
                .navigation(this)
        }
        viewBinding.titleView.setBackAction {
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }
}
