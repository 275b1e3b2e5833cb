/*
 * Screen for entering a new mobile or fixed telephone number; the routed type value selects which
 * one (1 for mobile, 0 for fixed). It derives a starting country code from the current number or
 * the saved preferences. The user can pick another region on a routed screen, and that screen's
 * result updates the shown code. The assembled number is checked before the view model is asked to
 * save it. On success the screen returns the saved numbers and the type to its caller with result
 * code 4 and closes.
 */
package com.valrevo.contact

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.chart.DeviceUtils
import app.date.PrefKeys
import app.usersession.UserSession
import app.util.setOnSingleClickListener
import app.util.showToastResource
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivitySetContactNumberBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper
import router.PostcardCompleter as RouterUtils

@AndroidEntryPoint
@Route(path = "/set_contact_number/activity")
class SetContactNumberActivity : Hilt_SetContactNumberActivity<ContactNumberViewModel, ActivitySetContactNumberBinding>() {
    /**
     * Set in initView; the region picker is always launched with this value, not with a code
     * picked there later.
     */
    private lateinit var countryCode: String

    /**
     * Selects the labels and which field is saved: 1 updates the mobile phone, any other value the
     * fixed telephone.
     */
    @Autowired(name = "contact_number_type")
    @JvmField
    var contactNumberType = 0

    @Autowired(name = "current_contact_number")
    @JvmField
    var currentContactNumber: String? = null

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun initData(savedInstanceState: Bundle?) {
        RouterHelper.getInstance()
            .inject(this)
        resultLauncher =
            registerForActivityResult<Intent, ActivityResult>(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode !=
                    4
                ) {
                    return@registerForActivityResult
                }
                result.data?.let {
                    val regionCode = it.getStringExtra("region_code")
                    // Only the shown text changes; countryCode keeps its initial value.
                    viewBinding.tvRegionCode.text = "+$regionCode"
                }
            }
    }

    @Override
    override fun createBinding(): ActivitySetContactNumberBinding {
        return ActivitySetContactNumberBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.apply {
            toolbar.setBackAction {
                finish()
            }
            // With no current number, the placeholder is filled with an empty string.
            tvCurrentNumber.text = String.format(
                getString(R.string.current_number),
                if (currentContactNumber == null) "" else currentContactNumber
            )
            // The code is taken from between the first '+' and the first '-', e.g. "+34-600111222"
            // gives "34". Without both signs, or with no current number, the saved area code
            // preference is used, defaulting to "1".
            countryCode =
                if (currentContactNumber == null) SPUtils.getInstance().getString(PrefKeys.areaCodeKey(), "1")
                else if (currentContactNumber!!.contains("+"))
                    if (currentContactNumber!!.contains("-")) currentContactNumber!!.substring(
                        currentContactNumber!!.indexOf(
                            "+"
                        ) + 1, currentContactNumber!!.indexOf("-")
                    ) else SPUtils.getInstance()
                        .getString(PrefKeys.areaCodeKey(), "1") else
                    SPUtils.getInstance().getString(PrefKeys.areaCodeKey(), "1")
            tvRegionCode.text = "+$countryCode"
            // Other type values keep the layout's default labels.
            when (contactNumberType) {
                0 -> {
                    toolbar.setToolbarTitle(R.string.fixed_telephone)
                    tvNumberHint.setText(R.string.a_new_fixed_telephoner)
                    etNumber.setHint(R.string.fixed_telephone)
                }
                1 -> {
                    toolbar.setToolbarTitle(R.string.phone_number)
                    tvNumberHint.setText(R.string.a_new_mobile_phone_number)
                    etNumber.setHint(R.string.phone_number)
                }
            }
            tvRegionCode.setOnSingleClickListener {
                launchRoute(
                    "/region_code/activity",
                    countryCode
                )
            }
            // Colors the underline view to show whether the number field has focus.
            etNumber.setOnFocusChangeListener { view, hasFocus ->
                editTextStatusView.setBackgroundResource(if (hasFocus) R.color.text_dominant_color else R.color.gray_C6C6C6)
            }
            btnCompletar.setOnSingleClickListener {
                val number = etNumber.text.toString()
                if (number.isEmpty()) {
                    this@SetContactNumberActivity.showToastResource(R.string.not_filled)
                    return@setOnSingleClickListener
                }
                var fullNumber:String? = null
                if (number.isNotEmpty()){
                    // The number is sent as the shown code, a dash and the digits, e.g. "+34" and
                    // "600111222" give "+34-600111222". This is the same format that initView
                    // parses a current number from.
                    fullNumber = tvRegionCode.text.toString() + "-" + number
                    if (!DeviceUtils.isValidPhoneNumber(fullNumber)){
                        // The message is chosen by type, so every type other than 1 gets the fixed
                        // telephone message.
                        this@SetContactNumberActivity.showToastResource(if (contactNumberType == 1) R.string.phone_incorrect_number_of_digits else R.string.fixed_telephone_incorrect_number_of_digits)
                        return@setOnSingleClickListener
                    }
                }
                // Only the field for this type is passed; the other is null, so the model leaves
                // it out of the request.
                if (contactNumberType == 1) {
                    viewModel?.updateUserInfo(UserSession.getUserId(), fullNumber, null) {phone, fixedTelNumber->
                        setResultAndFinish(phone, fixedTelNumber)
                    }
                } else {
                    viewModel?.updateUserInfo(UserSession.getUserId(), null, fullNumber) {phone, fixedTelNumber->
                        setResultAndFinish(phone, fixedTelNumber)
                    }
                }
            }
        }


    }

    /**
     * Puts both numbers and the type into the result under the keys a caller reads, then closes.
     * Code 4 is also the only code this screen accepts from the region picker.
     */
    private fun setResultAndFinish(phone: String?, fixedTelNumber: String?) {
        val resultIntent = Intent()
        resultIntent.putExtra("phone_number", phone)
        resultIntent.putExtra("fixed_telephone", fixedTelNumber)
        resultIntent.putExtra("contact_number_type", contactNumberType)
        setResult(4, resultIntent)
        finish()
    }

    /**
     * Builds the routed destination with the current region code and prepares it before its
     * destination and extras are read into an explicit Intent. The Intent goes through the result
     * launcher so the chosen code returns to the callback in initData; nothing is launched while
     * the launcher is null.
     */
    private fun launchRoute(path: String, regionCode: String) {
        val postcard: Postcard = RouterHelper.getInstance()
            .build(path)
        postcard.withString("region_code", regionCode)
        RouterUtils.prepare(postcard)
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        resultLauncher?.launch(intent)
    }

}
