/*
 * The view model behind a feedback screen: it loads the problem types into LiveData, checks the
 * form fields on submit and sends them, with image paths, through FeedbackModel. It also requests
 * storage permission, opens the image picker and compresses picked images. Network calls go
 * through the inherited launch, with an error block that toasts an ApiException message or a
 * generic network error. A flag remembers whether storage permission was already requested, so a
 * later denial can offer the app-settings prompt.
 */
package com.valrevo.appset

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.chart.openAppSettings
import app.chart.showLaunchPermissionPrompt
import app.date.PrefKeys
import app.system.shakeView
import app.usersession.UserSession
import app.util.showToast
import app.util.showToastResource
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.appset.adapter.ProblemTypeAdapter
import com.valrevo.appset.http.FeedbackModel
import com.valrevo.appset.http.FeedbackStyleEnty
import com.valrevo.databinding.ActivityFeedbackBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.mvvm.base.http.ApiException
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackViewModel @Inject constructor(
    val app: Application,
    val model: FeedbackModel,
) : BaseViewModel<FeedbackModel>(app, model) {

    /**
     * One animation instance is built on first use and then shared by every shake in submitClick,
     * whichever field it is started on.
     */
    val shakeAnimation: TranslateAnimation by lazy {
        createShakeAnimation()
    }

    /**
     * Filled by getProblemType through postValue, so the list can be delivered from a background
     * coroutine.
     */
    val feedbackStyleEntyLiveData: MutableLiveData<ArrayList<FeedbackStyleEnty>> by lazy {
        MutableLiveData()
    }

    /**
     * A null response, or one whose toString is empty, gives the network-error toast. A response
     * with the success code posts its data, and any other code toasts the server message.
     */
    fun getProblemType(mActivity: Activity) {
        launch(true, {
            val response = model.getFeedbackStyles()
            if (response != null && response.toString() != "") {
                if (response.code == BaseResponse.SUCCESS_CODE) {
                    feedbackStyleEntyLiveData.postValue(response.data)
                } else {
                    mActivity.showToast("${response.message}")
                }
            } else mActivity.showToastResource(R.string.toast_network_error)
        }, { e ->
            if (e is ApiException)
                // Failures thrown inside the request land here and are shown with the application
                // context, not the activity passed in.
                app.showToast(
                    e.message ?: app.getString(R.string.toast_network_error)
                )
            else app.showToastResource(
                R.string.toast_network_error
            )
        })
    }

    /**
     * The view moves horizontally from +10 to -10 px over 20 ms. A repeatCount of 2 means three
     * runs in all, and REVERSE flips direction each time, so a shake lasts about 60 ms.
     */
    fun createShakeAnimation(): TranslateAnimation {
        val translateAnimation = TranslateAnimation(10f, -10f, 0f, 0f)
        translateAnimation.interpolator = OvershootInterpolator()
        translateAnimation.duration = 20
        translateAnimation.repeatCount = 2
        translateAnimation.repeatMode = Animation.REVERSE
        return translateAnimation
    }

    /**
     * The clicked view gets the selected background and black text, and two other binding views
     * get the circle background. Each matched id is cast to TextView, so those ids must belong to
     * TextViews. Any other id changes nothing.
     */
    fun highlightProblemType(
        view: View,
        mActivityFeedbackBinding: ActivityFeedbackBinding
    ) {
        when (view.id) {
            R.id.problem_tyle_abnormal_activity_feedback -> {
                view.setBackgroundResource(R.drawable.feedback_select_background)
                (view as TextView).setTextColor(Color.BLACK)
                mActivityFeedbackBinding.otherTypeText.setBackgroundResource(R.drawable.feedback_circle)
                mActivityFeedbackBinding.otherTypeText.setTextColor(Color.BLACK)
                mActivityFeedbackBinding.problemTypeText.setBackgroundResource(R.drawable.feedback_circle)
                mActivityFeedbackBinding.problemTypeText.setTextColor(Color.BLACK)
            }

            R.id.problem_tyle_other_activity_feedback -> {
                view.setBackgroundResource(R.drawable.feedback_select_background)
                (view as TextView).setTextColor(Color.BLACK)
                mActivityFeedbackBinding.abnormalTypeText.setBackgroundResource(R.drawable.feedback_circle)
                mActivityFeedbackBinding.abnormalTypeText.setTextColor(Color.BLACK)
                mActivityFeedbackBinding.otherTypeText.setBackgroundResource(R.drawable.feedback_circle)
                mActivityFeedbackBinding.otherTypeText.setTextColor(Color.BLACK)
            }

            R.id.problem_tyle_suggest_activity_feedback -> {
                view.setBackgroundResource(R.drawable.feedback_select_background)
                (view as TextView).setTextColor(Color.BLACK)
                mActivityFeedbackBinding.abnormalTypeText.setBackgroundResource(R.drawable.feedback_circle)
                mActivityFeedbackBinding.abnormalTypeText.setTextColor(Color.BLACK)
                mActivityFeedbackBinding.problemTypeText.setBackgroundResource(R.drawable.feedback_circle)
                mActivityFeedbackBinding.problemTypeText.setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failure stops the submit. The order is: a
     * selected type, then the choice0Box state, then a non-empty suggestion, then a phone number
     * or an email. Only if all pass is the map sent with the file paths.
     */
    fun submitClick(
        mActivity: Activity,
        mActivityFeedbackBinding: ActivityFeedbackBinding,
        file: ArrayList<String>
    ) {
        // This cast fails unless the grid's adapter is a ProblemTypeAdapter.
        val problemTypeAdapter = mActivityFeedbackBinding.problemTypeGrid.adapter as ProblemTypeAdapter
        val type = problemTypeAdapter.getSelectedId()
        // -1 is the adapter's value for no selection.
        if (type == -1) {
            mActivity.showToast("error problem type")
            return
        }
        // While this box is checked, nothing is sent. The box and the photo text shake instead.
        if (mActivityFeedbackBinding.choice0Box.isChecked) {
            mActivityFeedbackBinding.choice0Box.shakeView(mActivityFeedbackBinding.choice0Box)
            mActivityFeedbackBinding.updatePhotoText.startAnimation(shakeAnimation)
        } else {
            // Only space characters are removed, and the text is sent without them. For example
            // "app  crash" becomes "appcrash", and "   " becomes empty and is rejected.
            val suggestion = mActivityFeedbackBinding.uploadLogInput.text.toString().replace(" ", "")
            if (TextUtils.isEmpty(suggestion)) {
                mActivity.showToastResource(R.string.feedback_activity_sugeest_null
                )
                mActivityFeedbackBinding.uploadLogInput.startAnimation(shakeAnimation)
                return
            }
            val phone = mActivityFeedbackBinding.phoneInput.text.toString().replace(" ", "")
            val email = mActivityFeedbackBinding.emailInput.text.toString().replace(" ", "")
            if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                mActivity.showToastResource(R.string.feedback_activity_phone_num_null
                )
                mActivityFeedbackBinding.phoneInput.startAnimation(shakeAnimation)
                return
            }
            val dataMap = HashMap<String, Any>()
            dataMap["description"] = suggestion
            dataMap["feedback_type"] = type
            dataMap["name"] = SPUtils.getInstance().getString(PrefKeys.userNameKey)
            dataMap["userId"] = UserSession.getUserId().toInt()
            dataMap["email"] = email
            dataMap["mobile"] = phone
            // Only failures are handled here. Whatever submitData returns is not checked by this
            // method.
            launch(true, {
                model.submitData(mActivity, dataMap, file)
            }, { e ->
                if (e is ApiException)
                    app.showToast(
                        e.message ?: app.getString(R.string.toast_network_error)
                    )
                else app.showToastResource(
                    R.string.toast_network_error
                )
            })
        }

    }

    /**
     * 选择本地图片
     */
    fun openImagePicker(context: Activity) {
        // Below API 23 this method does nothing: it neither requests permission nor opens the
        // picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    context, Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val shouldShowWriteRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                val shouldShowReadRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    context, Manifest.permission.READ_EXTERNAL_STORAGE
                )
                // Shows the settings prompt when either permission has no rationale to show after
                // an earlier request from this screen. The permission request below still goes out
                // in every case.
                val requestedBefore = storagePermissionRequested
                storagePermissionRequested = true
                if (requestedBefore && (!shouldShowWriteRationale || !shouldShowReadRationale)) {
                    // 没权限且点击"不再提示"
                    dialog(context)
                }
                // The result reaches the activity's permission callback with request code 101.
                ActivityCompat.requestPermissions(
                    context, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 101
                )
            } else {
                // 显示选择图片的界面
                val pickIntent = Intent(
                    Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                // The picked image comes back to the activity's onActivityResult with request code
                // 1.
                context.startActivityForResult(pickIntent, 1)
            }
        }
    }

    /*
    *  压缩图片并保存到临时目录， 必要在IO线程中进行操作
    * */
    fun compressImg(bitmap: Bitmap, callback: (String) -> Unit) {
        // Scaling and saving run on the IO dispatcher. The callback gets the saved path after that
        // block returns.
        launch {
            val compressedImgFile = withContext(Dispatchers.IO) {
                var img = bitmap
                // Scaling happens only when both sides exceed 1080. For example, 2000x900 is saved
                // at full size.
                if (img.width > 1080 && img.height > 1080) { // 如果原图长宽大于1080，进行缩放
                    // The larger ratio is used, so the shorter side becomes 1080. For example,
                    // 4000x3000 gives max(0.27, 0.36) = 0.36, which is about 1440x1080.
                    val scale = max(1080f / img.width, 1080f / img.height)
                    // Passing true lets ImageUtils recycle the source bitmap, so callers should
                    // not use it again after a scaled call.
                    img = ImageUtils.scale(bitmap, scale, scale, true)
                }
                val dir = File(app.cacheDir, "temp_img")
                if (!dir.exists()) { // 如果目录不存在，创建目录
                    dir.mkdirs()
                }
                // The name is the current time in milliseconds. Two saves in the same millisecond
                // would write the same file.
                val compressedImgFile = File(dir, "${Date().time}.jpg")
                // JPEG at quality 80. The save result is not checked, so the callback gets the
                // path even if writing failed.
                ImageUtils.save(
                    img, compressedImgFile, Bitmap.CompressFormat.JPEG, 80
                )
                compressedImgFile
            }
            callback(compressedImgFile.path)
        }
    }

    /**
     * Starts false for each view model and is set on the first permission request in
     * openImagePicker. From then on, a missing rationale leads to the settings prompt.
     */
    private var storagePermissionRequested = false

    fun dialog(context: Activity) {
        // The prompt is shown only for BaseActivity hosts. For any other activity this call does
        // nothing.
        if (context is BaseActivity<*, *>) {
            // The first action is empty. The second opens the app's settings page, where the user
            // can grant storage access by hand.
            context.showLaunchPermissionPrompt({}, {
                context.openAppSettings()
            })
        }
    }
}
