/*
 * Collects a mobile number, a fixed telephone, or both, each prefixed with a region code, and
 * submits them for the user given by the routed user_id. The region code starts from the saved
 * preference and can be changed on a region-code screen whose reply arrives in onRegionResult. The
 * radio group decides which editor is visible and which prefix that reply updates. On success or
 * skip the screen finishes with result code 4 and the numbers as extras; back returns
 * RESULT_CANCELED.
 */
package com.valrevo.contact

import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityBindContactNumberBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.date.PrefKeys as PrefKey
import router.RouterHelper
import router.completePostcard as navigate
import app.usersession.UserSession
import app.util.hide
import app.util.setInvisibleIf
import app.util.setOnSingleClickListener
import app.util.show
import app.util.showToastResource
import app.chart.isValidPhoneNumber

@Route(path = "/bind_contact_number/activity")
@AndroidEntryPoint
class BindContactNumberActivity: Hilt_BindContactNumberActivity<ContactNumberViewModel, ActivityBindContactNumberBinding>() {

  /**
   * Set in initData and read in initView, so initData must run first or the lateinit access
   * throws.
   */
  private lateinit var regionCode: String

  var resultLauncher: ActivityResultLauncher<Intent>? = null

  /**
   * Filled by the inject call in initData; stays 0 if the route supplies no user_id.
   */
  @Autowired(name = "user_id")
  @JvmField
  var userId: Long = 0L

  private fun launchWithRegionCode(path: String, regionCode: String) {
    val postCard = RouterHelper.getInstance().build(path).apply {
      withString("region_code", regionCode)
    }
    navigate(postCard)
    val intent = Intent(this, postCard.destination).apply { putExtras(postCard.extras) }
    resultLauncher?.launch(intent)
  }

  override fun initData(bundle: Bundle?) {
    RouterHelper.getInstance().inject(this)
    // Injection has to come before any use of userId; the region defaults to "1" when nothing is
    // saved.
    regionCode = SPUtils.getInstance().getString(PrefKey.CURRENT_AREA_CODE, "1")

    // 监听联动结果
    resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onRegionResult)
  }

  override fun initView() {
    viewBinding.run {
      toolbar.setBackAction { onBackPressed() }
      phoneRegionCode.setText("+$regionCode")
      fixedTelephoneRegionCode.setText("+$regionCode")
      contactNumberTypeGroup.setOnCheckedChangeListener(::onPhoneTypeChanged)
      phoneRegionCode.setOnSingleClickListener {
        launchWithRegionCode("/region_code/activity", regionCode)
      }
      fixedTelephoneRegionCode.setOnSingleClickListener {
        launchWithRegionCode("/region_code/activity", regionCode)
      }
      phoneNumberEditText.setOnFocusChangeListener { view, hasFocus ->
        phoneEditorLayout.isSelected = hasFocus
      }
      fixedTelephoneEditText.setOnFocusChangeListener { view, hasFocus ->
        fixedTelephoneLayout.isSelected = hasFocus
      }
      // If both fields are empty, a toast is shown and submission stops. Each non-empty field is
      // joined with its prefix text, so "+1" and "5551234567" give "+1-5551234567", and it must
      // pass isValidPhoneNumber or submission stops. An empty field is sent as null. The screen
      // finishes only in the view model callback, using the values that callback supplies.
      completeButton.setOnSingleClickListener {
        val phoneNumber = phoneNumberEditText.text.toString()
        val fixedTelephone = fixedTelephoneEditText.text.toString()
        if (phoneNumber.isEmpty() && fixedTelephone.isEmpty()) {
          this@BindContactNumberActivity.showToastResource(R.string.not_filled)
          return@setOnSingleClickListener
        }
        var finalPhoneNumber: String? = null
        var finalFixedTelephone: String? = null
        if (phoneNumber.isNotEmpty()) {
          val fullPhoneNumber = "${phoneRegionCode.text}-$phoneNumber"
          if (!fullPhoneNumber.isValidPhoneNumber()) {
            this@BindContactNumberActivity.showToastResource(R.string.phone_incorrect_number_of_digits
            )
            return@setOnSingleClickListener
          } else {
            finalPhoneNumber = fullPhoneNumber
          }
        }
        if (fixedTelephone.isNotEmpty()) {
          val fullFixedTelephone = "${fixedTelephoneRegionCode.text}-$fixedTelephone"
          if (!fullFixedTelephone.isValidPhoneNumber()) {
            this@BindContactNumberActivity.showToastResource(R.string.fixed_telephone_incorrect_number_of_digits
            )
            return@setOnSingleClickListener
          } else {
            finalFixedTelephone = fullFixedTelephone
          }
        }
        viewModel?.updateUserInfo(userId, finalPhoneNumber, finalFixedTelephone) {
          phoneNumber,
          fixedTelephone -> setResultAndFinish(phoneNumber, fixedTelephone)
        }
      }
      btnSkip.setOnSingleClickListener {
        // Records the skip for this userId and returns code 4 with both numbers null.
        UserSession.setSkipBindContactNumber(userId, true)
        setResultAndFinish(null, null)
      }
    }
    viewBinding.btnSkip.setInvisibleIf(true)
  }

  /**
   * Shows one editor and hides the other; an unknown id changes nothing.
   */
  private fun onPhoneTypeChanged(group: RadioGroup, checkId: Int) {
    viewBinding.run {
      when (checkId) {
        R.id.rbPhoneNumber -> {
          phoneEditorLayout.show()
          fixedTelephoneLayout.hide()
        }
        R.id.rbFixedTelephone -> {
          fixedTelephoneLayout.show()
          phoneEditorLayout.hide()
        }
      }
    }
  }
  
  private fun onRegionResult(result: ActivityResult) {
    // Only code 4 is handled, and the new prefix goes to whichever type is checked when the reply
    // arrives. If neither button is checked, nothing changes.
    if (result.resultCode != 4) return
    val data = result.data ?: return
    val regionCode = data.getStringExtra("region_code")
    viewBinding.run { 
      when (contactNumberTypeGroup.checkedRadioButtonId) {
        R.id.rbPhoneNumber -> { phoneRegionCode.setText("+$regionCode") }
        R.id.rbFixedTelephone -> { fixedTelephoneRegionCode.setText("+$regionCode") }
      }
    }
  }
  
  /**
   * Callers read result code 4 and the extras phone_number and fixed_telephone; either extra may
   * be null.
   */
  private fun setResultAndFinish(phoneNumber: String?, fixedTelephone: String?) {
    val intent = Intent().apply {
      putExtra("phone_number", phoneNumber)
      putExtra("fixed_telephone", fixedTelephone)
    }
    setResult(4, intent)
    finish()
  }

  override fun createBinding(): ActivityBindContactNumberBinding =
    ActivityBindContactNumberBinding.inflate(layoutInflater)

  /**
   * The toolbar back action also comes here, so every back path reports RESULT_CANCELED rather
   * than code 4.
   */
  override fun onBackPressed() {
    setResult(RESULT_CANCELED)
    finish()
  }

  override fun isCustomBack(): Boolean = true
}
