/*
 * Runs a feedback screen. It fills a contact field with the logged-in username, shows problem
 * types in a horizontal list that the view model fills through LiveData, lets the user attach
 * compressed images, and passes their paths to the view model on submit. onCreate asks for the
 * problem types, and the observer set up in initData stores each list before item clicks use it.
 * Results with request code 1 are treated as picked images and added at the front of the image
 * row, tagged with their path. Both back paths go through a confirmation dialog.
 */
package com.valrevo.appset

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import app.date.ActivityUtils2
import app.date.PrefKeys
import app.system.FilePathResolver
import app.usersession.UserSession
import app.util.KeyboardUtils
import app.util.loadUrlImage
import app.util.setOnSingleClickListener
import app.util.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.appset.adapter.ProblemTypeAdapter
import com.valrevo.appset.http.FeedbackStyleEnty
import com.valrevo.databinding.ActivityFeedbackBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/appset/feedbackActivity")
@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    private lateinit var problemTypeAdapter: ProblemTypeAdapter

    /**
     * Set only by the LiveData observer. An item click before the first emission throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedbackStyleEntyList: ArrayList<FeedbackStyleEnty>
    /**
     * Compared with the image row's child count, and that count includes the add button. With
     * three images the count is 4, which is above 3, so a fourth image is refused. With two images
     * the count is 3, so a third is accepted.
     */
    private var maxImageCount = 3

    /**
     * The button labelled cancel only closes the dialog. The one labelled done finishes the
     * activity.
     */
    private fun showExitDialog() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setMessage(getString(R.string.feedback_activity_message_dialog))
        alertDialog.setPositiveButton(getString(R.string.cancel)) { _, _ ->

        }
        alertDialog.setNegativeButton(getString(R.string.done)) { _, _ ->
            finish()
        }
        alertDialog.create().show()
    }

    override fun createBinding(): ActivityFeedbackBinding = ActivityFeedbackBinding.inflate(layoutInflater)

    @SuppressLint("WrongConstant")
    override fun initData(savedInstanceState: Bundle?) {

        val areaCode = SPUtils.getInstance().getString(PrefKeys.areaCodeKey())
        // An area code of exactly "86" puts the username in the phone field, and all others put
        // it in the email field. A logged-in session is required, or the `!!` throws.
        if (areaCode == "86") {
            viewBinding.phoneInput.setText(UserSession.loginResult!!.username)
        } else {
            viewBinding.emailInput.setText(UserSession.loginResult!!.username)
        }

        // Starts without data, and each list arrives later through updateItems.
        problemTypeAdapter = ProblemTypeAdapter(null)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.problemTypeGrid.layoutManager = layoutManager
        viewBinding.problemTypeGrid.adapter = problemTypeAdapter
        // The clicked view's tag must be an Int, since it is passed as the selected id.
        problemTypeAdapter.setOnItemClickListener {
            problemTypeAdapter.updateItems(
                feedbackStyleEntyList, it.tag as Int
            )
        }
        // Each new list selects its first entry's id. An empty list throws
        // IndexOutOfBoundsException.
        viewModel?.feedbackStyleEntyLiveData?.observe(this) {
            feedbackStyleEntyList = it
            problemTypeAdapter.updateItems(
                feedbackStyleEntyList, feedbackStyleEntyList[0].id
            )
        }

    }

    override fun initView() {
        viewBinding.backToolbar.setBackAction {
            showExitDialog()
        }

        viewBinding.contentLayout.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
        }

        viewBinding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            KeyboardUtils.hideKeyboard(this)
        }

        // All three static problem-type views hand the clicked view to highlightProblemType.
        viewBinding.problemTyleAbnormalActivityFeedback.setOnSingleClickListener {
            viewModel!!.highlightProblemType(it, viewBinding)
        }
        viewBinding.problemTyleSuggestActivityFeedback.setOnSingleClickListener {
            viewModel!!.highlightProblemType(it, viewBinding)
        }
        viewBinding.problemTyleOtherActivityFeedback.setOnSingleClickListener {
            viewModel!!.highlightProblemType(it, viewBinding)
        }

        viewBinding.uploadLogActivityFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The counter's limit is fixed at 300, and a null editable shows "null/300".
            override fun afterTextChanged(editable: Editable?) {
                val length = editable?.length
                viewBinding.fontCountsText.text = "$length/${300}"
            }

        })

        // Tapping the parent row flips the checkbox.
        viewBinding.parent.setOnSingleClickListener {
            viewBinding.choice0Box.isChecked = !viewBinding.choice0Box.isChecked
        }

        viewBinding.feedbackPlusActivityFeedbackChild.setOnSingleClickListener {
            viewModel!!.openImagePicker(this)
        }
        viewBinding.submitActicityFeedback.setOnSingleClickListener {
            val pathList = arrayListOf<String>()
            // The last child is the add-image button, so only the picked images are collected
            for (i in 0..viewBinding.feedbackPlusActivityFeedbackChildParent.childCount - 2) {
                val tag = viewBinding.feedbackPlusActivityFeedbackChildParent[i].tag
                pathList.add(tag as String)
            }
            viewModel!!.submitClick(this, viewBinding, pathList)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            val childCount = viewBinding.feedbackPlusActivityFeedbackChildParent.childCount
            // Returning here also skips the super call at the end.
            if (childCount > maxImageCount) {
                showToast(String.format(
                        getString(R.string.feedback_activity_dialog_max_counts), maxImageCount
                    )
                )
                return
            }
            val imageUri = if (data != null) data.data else null
            if ((data != null) && (imageUri != null)) {
                // The resolved path is not kept. It only acts as a check, so a null ends handling
                // without adding an image.
                FilePathResolver.getRealPath(this, imageUri) ?: return
                val bitmap = FilePathResolver.loadBitmap(imageUri, this) ?: return
                // The callback's value becomes both the view's tag, which submit collects, and the
                // image source.
                viewModel?.compressImg(bitmap) {
                    val imageView = ImageView(this)
                    imageView.layoutParams = viewBinding.feedbackPlusActivityFeedbackChild.layoutParams
                    imageView.tag = it
                    // Removing an image lowers the child count, which frees a slot under
                    // maxImageCount.
                    imageView.setOnLongClickListener { view ->
                        KeyboardUtils.hideKeyboard(this)
                        viewBinding.feedbackPlusActivityFeedbackChildParent.removeView(view)
                        true
                    }
                    //横向显示选中的图标
                    val gradientDrawable = GradientDrawable()
                    // A 20-by-1 drawable shown only between children puts horizontal gaps between
                    // images.
                    gradientDrawable.setSize(20, 1)
                    viewBinding.feedbackPlusActivityFeedbackChildParent.dividerDrawable = gradientDrawable
                    viewBinding.feedbackPlusActivityFeedbackChildParent.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    // Inserting at index 0 keeps the add button last, which the submit loop
                    // depends on.
                    viewBinding.feedbackPlusActivityFeedbackChildParent.addView(imageView, 0)
                    imageView.loadUrlImage(it)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request's result reaches the observer registered in initData.
        viewModel!!.getProblemType(this)
    }

    /**
     * Does not call super. The activity closes only through the dialog's done button.
     */
    override fun onBackPressed() {
        showExitDialog()
    }
}
