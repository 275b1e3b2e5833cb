/*
 * Shows the signed-in user's profile (nickname, gender, birthday, height and weight) and lets each
 * row be edited. initData fills a cached login result and observes the view model, so every
 * emitted result replaces the cache and redraws the rows. Gender, birthday, height and weight each
 * open a bottom dialog through CommonDialog, and the picker callbacks pass the chosen value to the
 * view model. The nickname is edited on a separate screen, and its result comes back through
 * onActivityResult with request code 1000. The unit is read from the session each time: 0 selects
 * centimetres and kilograms, and any other value selects feet-and-inches and pounds.
 */
package com.valrevo.user.profile

import android.content.Intent
import android.os.Bundle
import app.chart.DeviceUtils
import app.date.DateUtils
import app.ui.picker.DatePickerDialog
import app.util.showToastResource
import app.ui.picker.DualPickerDialog
import app.ui.picker.GenderPickerDialog
import app.ui.picker.HeightPickerDialog
import app.ui.picker.WeightPickerDialog
import app.util.setOnSingleClickListener
import app.util.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityUserProfileBinding
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.widget.dialog.CommonDialog
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper
import app.usersession.UserSession
import java.util.ArrayList
import java.util.Date

@AndroidEntryPoint
@Route(path = "/user/profile/activity")
class ProfileActivity : Hilt_ProfileActivity<ProfileViewModel, ActivityUserProfileBinding>() {

    /**
     * Cached profile, replaced on each view-model emission. The birthday, height and weight
     * pickers dereference it with !!, so it must be set before those rows are tapped.
     */
    private var loginResult: LoginResultDataEnty? = null

    override fun createBinding() = ActivityUserProfileBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        // Uses the view model's current value first and falls back to the session's stored result.
        loginResult = viewModel?.getLoginResult()?.value ?: UserSession.getLoginResult()
        // The rows are filled only from this observer, so they stay empty until the live data
        // emits.
        viewModel?.getLoginResult()?.observe(this) {
            loginResult = it
            refreshProfileViews()
        }
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setToolbarTitle(R.string.user_profile_title)

        viewBinding.tvNickname.setOnSingleClickListener { openNicknameEditor() }
        viewBinding.tvGender.setOnSingleClickListener { showGenderPicker() }
        viewBinding.tvBirthday.setOnSingleClickListener { showBirthdayPicker() }
        viewBinding.tvHeight.setOnSingleClickListener { showHeightPicker() }
        viewBinding.tvWeight.setOnSingleClickListener { showWeightPicker() }
    }

    private fun refreshProfileViews() {
        // The unit comes from the session rather than from loginResult, so the display follows the
        // session's unit even if the cached result differs.
        val unit = UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()
        val result = loginResult
        viewBinding.tvNickname.text = result?.nickname
        // Any gender other than "M", including null, is shown as female.
        viewBinding.tvGender.text = getString(if (result?.gender == "M") R.string.man else R.string.female)
        viewBinding.tvBirthday.text = result?.birthday
        viewBinding.tvHeight.text = if (unit == 0) {
            String.format(getString(R.string.format_height0), result?.height?.toInt())
        } else {
            // height_english holds total inches, so a value of 70 shows as 5 and 10. A missing
            // value shows as 0 and 0.
            String.format(
                getString(R.string.format_height1),
                (result?.height_english?.toInt() ?: 0) / 12,
                (result?.height_english?.toInt() ?: 0) % 12
            )
        }
        viewBinding.tvWeight.text = if (unit == 0) {
            String.format(getString(R.string.format_weight0), result?.weight?.toInt())
        } else {
            String.format(getString(R.string.format_weight1), result?.weight_english?.toInt())
        }
    }

    private fun openNicknameEditor() {
        // Opens the editor for a result with request code 1000, which onActivityResult checks. It
        // passes the current nickname, or an empty string if there is none.
        RouterHelper.getInstance()
            .build("/user/edit/nickname/activity")
            .withString("nickname", loginResult?.nickname.orEmpty())
            .navigation(this, 1000)
    }

    private fun showBirthdayPicker() {
        val firstYearValue: Int
        val firstMonthValue: Int
        val firstDayValue: Int
        // 获取上次生日
        val lastBirthday = loginResult!!.birthday ?: DateUtils.formatDateIso(Date())
        val (year, month, day) = DateUtils.parseYearMonthDay(lastBirthday)
        firstYearValue = year; firstMonthValue = month; firstDayValue = day

        CommonDialog.newInstance().setConvertListener(
            DatePickerDialog(
                title = getString(R.string.user_birthday),
                year = firstYearValue,
                month = firstMonthValue,
                day = firstDayValue,
                callback = object : DatePickerDialog.DateCallback {
                    override fun onDateSelected(year: Int, month: Int, day: Int) {
                        // Zero-pads the parts, so 1990, 3, 7 becomes "1990-03-07". This string is
                        // both what isAdult checks and what setBirthday receives.
                        val dateStr = String.format("%04d-%02d-%02d", year, month, day)
                        // A date that fails isAdult is not saved; only a toast is shown, and the
                        // cached birthday stays as it was.
                        if (DateUtils.isAdult(dateStr)) {
                            viewModel?.setBirthday(dateStr)
                        } else {
                            showToastResource(R.string.birthday_activity_brithday_error)
                        }
                    }
                }
            )
        )
        .setLayoutId(R.layout.dialog_user_birthday)
        .setMargin(10)
        .setShowBottom(true)
        .show(supportFragmentManager)
    }

    private fun showGenderPicker() {
        // Index 0 for "M" and 1 for anything else, including null, which matches the display rule
        // in refreshProfileViews.
        val genderValue = if (loginResult?.gender != "M") 1 else 0
        val title = getString(R.string.user_gender)
        CommonDialog.newInstance().setConvertListener(
            GenderPickerDialog(
                title = title,
                selectedIndex = genderValue,
                listener = object : GenderPickerDialog.GenderSelectListener {
                    override fun onGenderSelected(value: Int) {
                        // The picker's index is passed on unchanged.
                        viewModel?.setGender(value)
                    }
                }
            )
        )
        .setLayoutId(R.layout.dialog_user_gender)
        .setMargin(10)
        .setShowBottom(true)
        .show(supportFragmentManager)
    }

    private fun showHeightPicker() {
        // The unit is handed to the picker so the saved height uses the same unit as the picker
        // that was shown.
        val unit = UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()
        // Unit 0 gets a single centimetre wheel; any other value gets a feet-and-inches pair.
        if (unit == 0) {
            showHeightCmPicker(unit)
        } else {
            showHeightFeetPicker(unit)
        }
    }

    private fun showHeightCmPicker(unit: Int) {
        val unitText = getString(R.string.unit_cm)
        // The range 30..235 is inclusive, giving 206 entries. A missing height starts the wheel at
        // 170.
        val cmList = ArrayList<Int>().apply { for (i in 30..235) add(i) }
        CommonDialog.newInstance().setConvertListener(
            HeightPickerDialog(
                title = getString(R.string.user_height),
                selectedValue = loginResult!!.height?.toInt() ?: 170,
                unit = unitText,
                values = cmList,
                callback = object : HeightPickerDialog.HeightCallback {
                    override fun onValueSelected(value: Int) {
                        // Saves the centimetre value as a string, along with the unit that was
                        // read when the picker opened.
                        viewModel?.setHeight(unit, value.toString())
                    }
                }
            )
        )
        .setLayoutId(R.layout.dialog_user_height)
        .setMargin(10)
        .setShowBottom(true)
        .show(supportFragmentManager)
    }

    private fun showHeightFeetPicker(unit: Int) {
        // height_english holds the total height in inches; split it into feet and inches
        val heightInches = loginResult!!.height_english?.toInt() ?: 70
        // With the default of 70 inches, the wheels start at 5 feet and 10 inches.
        val firstValue = heightInches / 12
        val secondValue = heightInches % 12
        CommonDialog.newInstance().setConvertListener(
            DualPickerDialog(
                title = getString(R.string.user_height),
                firstValue = firstValue,
                secondValue = secondValue,
                callback = object : DualPickerDialog.DualCallback {
                    override fun onPairSelected(first: Int, second: Int) {
                        // Recombines the pair into total inches, so 5 and 10 are sent as "70".
                        // This keeps the stored value in the same form the picker splits.
                        viewModel?.setHeight(unit, (first * 12 + second).toString())
                    }
                }
            )
        )
        .setLayoutId(R.layout.dialog_user_height1)
        .setMargin(10)
        .setShowBottom(true)
        .show(supportFragmentManager)
    }

    private fun showWeightPicker() {
        val unit = UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()
        val unitText = getString(if (unit == 0) R.string.unit_kg else R.string.unit_pound)
        val result = loginResult!!
        // Metric reads weight and any other unit reads weight_english. Either one falls back to 65
        // when missing, whatever the unit.
        val firstValue = if (unit == 0) result.weight?.toInt() else result.weight_english?.toInt()
        val values = ArrayList<Int>().apply {
            // Inclusive ranges: 10 to 200 for kilograms and 1 to 400 for pounds.
            val range = if (unit == 0) 10..200 else 1..400
            for (i in range) add(i)
        }
        CommonDialog.newInstance().setConvertListener(
            WeightPickerDialog(
                title = getString(R.string.user_weight),
                selectedValue = firstValue ?: 65,
                unit = unitText,
                values = values,
                callback = object : WeightPickerDialog.WeightCallback {
                    override fun onValueSelected(value: Int) {
                        // Uses the unit captured when the dialog opened, even if the session's
                        // unit changes before the selection.
                        viewModel?.setWeight(unit, value.toString())
                    }
                }
            )
        )
        .setLayoutId(R.layout.dialog_user_weight)
        .setMargin(10)
        .setShowBottom(true)
        .show(supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the nickname editor's request code with RESULT_OK is handled. A cancelled result or
        // a missing extra leaves the nickname unchanged, and super is called in every case.
        if (1000 == requestCode && resultCode == RESULT_OK) {
            data?.getStringExtra("nickname")?.let { viewModel?.setNickname(it) }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
