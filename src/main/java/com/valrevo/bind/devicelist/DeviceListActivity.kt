/*
 * Lists the devices handed in through the router, each shown with the product's image, and opens
 * the binding screen for the device the user taps. When the product's isTG() is true, the
 * toolbar's right action starts the QR scan screen through scanLauncher. A RESULT_OK scan is
 * parsed into an address, turned into a label from the product prefix and the address's last four
 * hex digits, and sent to the binding screen marked fromQrcode. injectRouter fills the devices and
 * product fields from intent extras, and initView reads both.
 */
package com.valrevo.bind.devicelist

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.bind.selectproduct.Product
import com.valrevo.databinding.ActivityBindDeviceListBinding
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.frame.divider.RecycleViewDivider
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.DataViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.util.hide
import app.util.showToastResource
import listener.ItemClickListener
import app.search.di.ScanResultParser

@AndroidEntryPoint
@Route(path = "/bind/device_list/activity")
class DeviceListActivity : Hilt_DeviceListActivity<DataViewModel, ActivityBindDeviceListBinding>() {

    /** 扫码 Activity 结果回调 */
    var scanLauncher: ActivityResultLauncher<Intent>? = null

    @Autowired(name = "devices")
    @JvmField
    var devices: ArrayList<DeviceEntity>?=null

    @Autowired(name = "product")
    @JvmField
    var product: Product?=null

    override fun createBinding(): ActivityBindDeviceListBinding {
        return ActivityBindDeviceListBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The launcher is registered during setup and only launched later in onScanClick, because
        // the framework refuses to register result launchers once an activity is started.
        scanLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            handleScanResult(result)
        }
    }


    private fun handleScanResult(result: ActivityResult) {
        // Any other result code, such as a cancelled scan, is ignored without a message.
        if (result.resultCode == RESULT_OK) {
            // Both values come from the same "result" string extra, parsed separately.
            val address = result.data?.getStringExtra("result")
                ?.let { ScanResultParser.parseAddress(it) }
            val name = result.data?.getStringExtra("result")
                ?.let { ScanResultParser.parseName(it) }
            // Device name: product prefix plus the last digits of the address
            if (!address.isNullOrEmpty() && !name.isNullOrEmpty()) {
                // Colons are stripped before taking the tail, so "11:22:33:44:55:66" becomes
                // "112233445566" and the label ends in "_5566".
                val productCode = address.replace(":", "")
                    .run { "${product?.prefix}_${substring(length - 4)}" }
                navigateToBinding(productCode, address)
            } else if (!address.isNullOrEmpty()) {
                // With only the address parsed, the label takes the same four trailing digits, e.g.
                // "<prefix>_EEFF".
                val productCode = address.replace(":", "")
                    .run { "${product?.prefix}_${substring(length - 4)}" }
                navigateToBinding(productCode, address)
            } else {
                // This branch is reached when the address could not be parsed, whatever the name
                // parse gave.
                showToastResource(R.string.toast_invalid_qrcode)
            }
        }
    }


    override fun initView() {
        viewBinding.toolbar.setToolbarTitle(R.string.bind_device_list)
        viewBinding.toolbar.setBackAction(::onBackClick)
        // A null product also takes the else branch and hides the right action.
        if (product?.isTG() == true){
            viewBinding.toolbar.setRigthAction(::onScanClick)
        }else{
            viewBinding.toolbar.getTvToolbarRight()?.hide()
        }

        // Copies the product image onto every device so the row binder can show it; a null product
        // leaves each coverUrl null, and those rows fall back to the default icon.
        devices?.forEach { it.coverUrl=product?.imgUrl }
        viewBinding.listRecyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.listRecyclerView.addItemDecoration(
            RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.default_divider)
        )
        val adapter = MultiTypeAdapter(devices!!)

        adapter.register(
            DeviceEntity::class.java,
            DeviceViewDelegate().apply {
                setOnItemClickListener(object : ItemClickListener<DeviceEntity> {
                    override fun onItemClick(model: DeviceEntity) {
                        // A listed device keeps its own name and is sent without the fromQrcode
                        // flag that navigateToBinding adds.
                        ARouter.getInstance().build("/bind/binding/activity")
                            .withString("name", model.name)
                            .withString("address", model.address)
                            .withParcelable("product",product)
                            .withParcelable("device", model)
                            .navigation(this@DeviceListActivity)
                    }
                })
            })
        viewBinding.listRecyclerView.adapter = adapter
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onScanClick(v: View) {
        val postcard = ARouter.getInstance().build("/bind/scan_qrcode/activity")
        // Completion resolves the route to its destination class, so an explicit Intent can be
        // built and started through scanLauncher, letting the scan result come back to
        // handleScanResult.
        LogisticsCenter.completion(postcard)
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        scanLauncher?.launch(intent)
    }

    private fun navigateToBinding(name: String, address: String) {
        ARouter.getInstance().build("/bind/binding/activity")
            .withString("name", name)
            .withString("address", address)
            .withParcelable("product",product)
            .withParcelable("device", DeviceEntity(name, address))
            .withBoolean("fromQrcode", true)
            .navigation(this)
    }

    /**
     * Fills devices and product from the launching intent's extras.
     */
    override fun injectRouter() {
        ARouter.getInstance().inject(this)
    }
}
