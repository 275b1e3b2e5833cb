/*
 * Screen with a single switch that both shows and changes the remote picture setting. initData
 * observes the view model's enableState and sets the switch from it. initView wires the switch
 * listener, which forwards only user-pressed changes to setEnable, so observer-driven updates are
 * not sent back as new requests.
 */
package com.valrevo.device.remotepicture

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceRemotePictureBinding

/**
 * 远程拍照页面
 */
@Route(path = "/device/remotepicture/activity")
class RemotePictureActivity : Hilt_RemotePictureActivity<RemotePictureViewModel, ActivityDeviceRemotePictureBinding>() {

    companion object {
        @JvmStatic
        private fun ActivityDeviceRemotePictureBinding.setSwitchChecked(value: Boolean) {
            swh.isChecked = value
        }

        @JvmStatic
        private fun RemotePictureActivity.finishOnBack(v: View) {
            finish()
        }

        @JvmStatic
        private fun RemotePictureActivity.onSwitchCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Only react to user interaction, not to programmatic updates from the observer
            if (buttonView.isPressed) {
                // viewModel is nullable here, so when it is null a user toggle only moves the
                // switch and nothing is saved.
                viewModel?.setEnable(isChecked)
            }
        }
    }

    override fun createBinding(): ActivityDeviceRemotePictureBinding = ActivityDeviceRemotePictureBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction { finishOnBack(it) }
        viewBinding.toolbar.setToolbarTitle(R.string.device_remote_picture)

        // This listener fires for both user taps and programmatic setChecked calls;
        // onSwitchCheckedChanged does the filtering.
        viewBinding.swh.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchCheckedChanged(buttonView, isChecked)
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Every emitted value, including the first one from local config, sets the switch without
        // a press, so it never calls setEnable back.
        viewModel?.enableState?.observe(this) {
            viewBinding.setSwitchChecked(it)
        }
    }
}
