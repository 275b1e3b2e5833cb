/*
 * Screen that lets the user link or unlink Google Fit and shows which state is in effect. The
 * screen counts as connected only when two things hold together: the account has the Fit
 * permissions built in fitnessOptions, and the shared preference flag
 * upload_data_to_google_fit_tip is true. When the button reads "connect", a tap either just sets
 * the flag or, if permissions are missing, opens a login dialog whose callback asks Google Sign-In
 * for them. The answer to that request arrives in onActivityResult. When the button shows anything
 * else, a tap opens a confirm dialog that clears the flag but leaves the permissions in place.
 */
package com.valrevo.googlefit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityConnectGoogleFitBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.widget.GoogleLoginDialog
import com.valrevo.widget.HintDialog
import dagger.hilt.android.AndroidEntryPoint
import app.util.setOnSingleClickListener
import app.util.showToast
import logging.Logger

@AndroidEntryPoint
@Route(path = "/googlefit/ConnectGoogleFitActivity")
class ConnectGoogleFitActivity : Hilt_ConnectGoogleFitActivity<ConnectGoogleFitViewModel, ActivityConnectGoogleFitBinding>() {

  /**
   * Built lazily and only once. The same instance is used to look up the account, check
   * permissions and request them, so all three cover the same five data types with write access.
   */
  private val fitnessOptions: FitnessOptions by lazy {
    FitnessOptions.builder()
      .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
      .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
      .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
      .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE)
      .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
      .build()
  }

  /**
   * Read anew on each access, so it reflects a sign-in that finished after the screen was created.
   */
  private val googleAccount: GoogleSignInAccount
    get() = GoogleSignIn.getAccountForExtension(this, fitnessOptions)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    checkInitialState()
  }

  override fun createBinding(): ActivityConnectGoogleFitBinding =
    ActivityConnectGoogleFitBinding.inflate(layoutInflater)

  override fun initData(bundle: Bundle?) {
  }

  /**
   * 断开连接弹框
   */
  private fun showDisconnectDialog() {
    // Cancelling sets the flag to true, which keeps the connected state; only the positive button
    // clears the flag and switches the view.
    HintDialog.newInstance()
      .setTitle(getString(R.string.google_fit_disconnect_title))
      .setMessage(getString(R.string.google_fit_disconnect_conect))
      .setOnNegativeClickListener { SPUtils.getInstance().put("upload_data_to_google_fit_tip", true) }
      .setOnPositiveClickListener(R.string.google_fit_disconnect) {
        SPUtils.getInstance().put("upload_data_to_google_fit_tip", false)
        showDisconnectedState()
      }.show(this.supportFragmentManager)
  }

  private fun showLoginDialog() {
    GoogleLoginDialog.newInstance()
      .setLoginGoogle {
        requestFitPermissions(FitActionRequestCode.INSERT_AND_READ_DATA)
      }
      .show(this.supportFragmentManager)
  }

  private fun requestFitPermissions(requestCode: FitActionRequestCode) {
    // The enum's ordinal becomes the request code, so INSERT_AND_READ_DATA arrives in
    // onActivityResult as 0. That code is logged there but not otherwise checked.
    GoogleSignIn.requestPermissions(this, requestCode.ordinal, googleAccount, fitnessOptions)
  }

  /**
   * Every non-OK result ends here: it logs both codes, resets the view to disconnected and shows a
   * toast. The preference flag is left as it was.
   */
  private fun handleSignInError(requestCode: Int, resultCode: Int) {
    Logger.error(
      """
            There was an error signing into Fit. Check the troubleshooting section of the README
            for potential issues.
            Request code was: $requestCode
            Result code was: $resultCode
        """.trimIndent()
    )
    showDisconnectedState()
    val message = getString(R.string.google_fit_conntect_error)
    showToast(message)
  }

  private fun hasFitPermissions(): Boolean = GoogleSignIn.hasPermissions(googleAccount, fitnessOptions)

  private fun showConnectedState() {
    viewBinding.connectButton.text = getString(R.string.google_fit_disconnect)
    viewBinding.connectStateText.text = getString(R.string.google_fit_connected)
    viewBinding.connectContentText.text = getString(R.string.google_fit_connected_content)
  }

  private fun showDisconnectedState() {
    viewBinding.connectButton.text = getString(R.string.google_fit_connect)
    viewBinding.connectStateText.text = getString(R.string.google_fit_tip, AppUtils.getAppName())
    viewBinding.connectContentText.text = getString(R.string.google_fit_content, AppUtils.getAppName())
  }

  /**
   * Without Fit permissions it changes no text.
   */
  private fun checkInitialState() {
    if (hasFitPermissions()) {
      if (SPUtils.getInstance().getBoolean("upload_data_to_google_fit_tip")) {
        showConnectedState()
      } else {
        showDisconnectedState()
      }
    }
  }

  override fun initView() {
    if (SPUtils.getInstance().getBoolean("upload_data_to_google_fit_tip") && hasFitPermissions()){
      showConnectedState()
    }else{
      showDisconnectedState()
    }
    viewBinding.connectButton.setOnSingleClickListener {
      // The button's own label carries the state: its text is compared with the connect string to
      // choose the action.
      if (viewBinding.connectButton.text.equals(getString(R.string.google_fit_connect))){
        if (hasFitPermissions()) {
          showConnectedState()
          SPUtils.getInstance().put("upload_data_to_google_fit_tip", true)
        }else{
          showLoginDialog()
        }
      }else{
        showDisconnectDialog()
      }
    }
    viewBinding.toolbar.setBackAction {
      finish()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Any OK result counts as connected, whatever request code it carries, and it sets the flag.
    if (resultCode == Activity.RESULT_OK) {
      showConnectedState()
      SPUtils.getInstance().put("upload_data_to_google_fit_tip", true)
    } else {
      handleSignInError(requestCode, resultCode)
    }
  }

}
