/*
 * Shows the signed-in user's mobile and fixed telephone numbers in masked form and lets the user
 * edit either one. Tapping a row opens the contact-number screen with the current number and a
 * type flag (1 mobile, 0 fixed). The reply comes back through resultLauncher into onContactResult,
 * which updates both the masked text and the stored login result.
 */
package com.valrevo.contact

import com.valrevo.mvvm.base.BaseViewModel

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityAccountSetContactBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper
import router.completePostcard as navigate
import app.usersession.UserSession
import app.util.setOnSingleClickListener

@Route(path = "/account_set_contact/activity")
@AndroidEntryPoint
class AccountSetContactActivity: Hilt_AccountSetContactActivity<BaseViewModel<*>, ActivityAccountSetContactBinding>() {

  var resultLauncher: ActivityResultLauncher<Intent>? = null

  /**
   * Hides four middle digits of the part after the last dash and keeps the prefix. Example:
   * "+86-13812345678" has an 11-character part, so halfIndex is 5 and characters 3 to 6 become
   * "****", giving "+86-138****5678". A number with no dash, or whose part is shorter than 6
   * characters (maskStart 0 or less), is returned unchanged.
   */
  private fun maskPhoneNumber(phone: String): String {
    var maskedPhone = phone
    if (phone.contains("-")) {
      val countryCode = phone.substringBeforeLast("-")
      val phoneNumber = phone.substringAfterLast("-")
      val halfIndex = phoneNumber.length / 2
      val maskStart = halfIndex - 2
      if (maskStart > 0) {
        val maskEnd = maskStart + 4
        val maskedNumber = phoneNumber.replaceRange(maskStart, maskEnd, "****")
        maskedPhone = "$countryCode-$maskedNumber"
      }
    }
    return maskedPhone
  }

  /**
   * The Intent's destination is read from the postcard only after navigate(postCard) has run.
   * Launching through resultLauncher is what sends the reply to onContactResult; while the
   * launcher is null, nothing is launched.
   */
  private fun navigateToContact(path: String, type: Int, number: String?) {
    val postCard = RouterHelper.getInstance().build(path).apply {
      withInt("contact_number_type", type)
      withString("current_contact_number", number)
    }
    navigate(postCard)
    val intent = Intent(this, postCard.destination).apply { putExtras(postCard.extras) }
    resultLauncher?.launch(intent)
  }
  
  override fun initData(bundle: Bundle?) {
    // 监听联动结果
    resultLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(), this::onContactResult
    )
    // Numbers are masked only for display; the session keeps the full values.
    val phoneNumber = UserSession.getLoginResult()?.phone
    val fixedTelephone = UserSession.getLoginResult()?.fixedPhone
    if (phoneNumber != null && phoneNumber.isNotEmpty()) {
      viewBinding.phoneNumberText.setText(maskPhoneNumber(phoneNumber))
    }
    if (fixedTelephone != null && fixedTelephone.isNotEmpty()) {
      viewBinding.fixedTelephoneText.setText(maskPhoneNumber(fixedTelephone))
    }
  }
  
  override fun initView() {
    viewBinding.run {
      toolbar.setBackAction {
        finish()
      }
      // Passes the full stored number, not the masked text, so the next screen gets the real
      // current value.
      phoneNumberLayout.setOnSingleClickListener {
        val areaCode = UserSession.getLoginResult()?.phone
        navigateToContact("/set_contact_number/activity", 1, areaCode)
      }
      fixedTelephoneLayout.setOnSingleClickListener {
        val areaCode = UserSession.getLoginResult()?.fixedPhone
        navigateToContact(
          "/set_contact_number/activity", 0, areaCode
        )
      }
    }
  }

  private fun onContactResult(result: ActivityResult) {
    // Only result code 4 counts. A missing contact_number_type is read as 1 (mobile), and any
    // other value as fixed telephone. The raw number is saved to the login result while only the
    // masked form is shown; with no login result the text still updates but nothing is stored.
    if (result.resultCode != 4) return
    val data = result.data ?: return
    val contactType = data.getIntExtra("contact_number_type", 1)
    if (contactType == 1) {
      val phoneNumber = data.getStringExtra("phone_number")
      if (!phoneNumber.isNullOrEmpty()) {
        viewBinding.phoneNumberText.setText(maskPhoneNumber(phoneNumber))
        UserSession.getLoginResult()?.let {
          it.phone = phoneNumber
          UserSession.setLoginResult(it)
        }
      }
    } else {
      val fixedTelephone = data.getStringExtra("fixed_telephone")
      if (!fixedTelephone.isNullOrEmpty()) {
        viewBinding.fixedTelephoneText.setText(maskPhoneNumber(fixedTelephone))
        UserSession.getLoginResult()?.let {
          it.fixedPhone = fixedTelephone
          UserSession.setLoginResult(it)
        }
      }
    }
  }
  
  override fun createBinding(): ActivityAccountSetContactBinding =
    ActivityAccountSetContactBinding.inflate(layoutInflater)
}
