/*
 * Shows one dial category: the route receives a name and an id as extras, the name becomes the
 * toolbar title and the id goes to a single DialListFragment placed in fragment_content.
 */
package com.valrevo.device.dial.classification

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceWatchDialClassificationDetailBinding
import com.valrevo.device.dial.DialListFragment
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/device/watch/dial/classification/activity")
@AndroidEntryPoint
class DialClassificationDetailActivity : Hilt_DialClassificationDetailActivity<BaseViewModel<*>, ActivityDeviceWatchDialClassificationDetailBinding>() {

    @Autowired(name = "name")
    @JvmField
    var classificationName: String? = null

    @Autowired(name = "id")
    @JvmField
    var classificationId: Long? = 0L

    override fun createBinding(): ActivityDeviceWatchDialClassificationDetailBinding {
        return ActivityDeviceWatchDialClassificationDetailBinding.inflate(layoutInflater)
    }

    override fun injectRouter() {
        // Fills the @Autowired fields from the launching intent's extras under the keys name and
        // id; the category grid routes here with exactly these keys.
        ARouter.getInstance().inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
        viewBinding.toolbar.setToolbarTitle(classificationName)
        // The !! throws if id is null, and toInt keeps only the low 32 bits, so an id of
        // 2147483648 becomes -2147483648.
        val fragment = DialListFragment.newInstance(classificationId!!.toInt())
        // commitAllowingStateLoss lets the replace go ahead even after the activity's state has
        // been saved, instead of throwing.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commitAllowingStateLoss()
    }
}
