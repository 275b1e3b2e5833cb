/*
 * Collects a new user's gender, birthday, height, weight and nickname, saves them, then moves on
 * to the device binding screen. Each picker dialog passes its confirmed value to the view model.
 * The view model's profile LiveData then drives updateProfileViews, which redraws the labels and
 * decides whether Next is enabled. The nickname stays in a local field and only reaches the view
 * model when Next is tapped. The unit field picks metric (0) or imperial (any other value) for
 * both display and dialog ranges, and imperial height is held as a total count of inches.
 */
package com.valrevo.user.fillprofile

import com.valrevo.mvvm.base.BaseActivity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityUserFillProfileBinding
import com.valrevo.frame.dialog.BirthdayDialog
import com.valrevo.frame.dialog.GenderDialog
import com.valrevo.frame.dialog.HeightDialog
import com.valrevo.frame.dialog.ImperialHeightDialog
import com.valrevo.frame.dialog.WeightDialog
import com.valrevo.user.bean.FillProfile
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import router.RouterHelper
import app.chart.DeviceUtils.getUnitValue
import app.util.AccountValidator
import app.util.setOnSingleClickListener
import app.util.showToastResource
import java.util.ArrayList
import java.util.Calendar

// 完善个人资料 /user/fill/profile/activity
@Route(path = "/user/fill/profile/activity")
@AndroidEntryPoint
class FillProfileActivity : Hilt_FillProfileActivity<FillProfileViewModel, ActivityUserFillProfileBinding>() {

    /**
     * Mirrors the nickname box on every edit so the enable check can read it without touching the
     * view.
     */
    private var nickname = ""

    override fun createBinding(): ActivityUserFillProfileBinding {
        return ActivityUserFillProfileBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This observer is the only path by which dialog choices reach the labels, so a view model
        // setter that does not emit leaves them stale.
        viewModel?.profileLiveData?.observe(this) {
            updateProfileViews(it)
        }
    }

    private fun updateProfileViews(it: FillProfile?) {
        // Starts true and is cleared by any missing or invalid field, so Next is enabled only when
        // every check below passes.
        var correct = true
        
        viewBinding.run {
            if (it?.gender == null) {
                correct = false
                tvGender.text = ""
            } else {
                // Any gender value other than 0 is shown with the female string.
                tvGender.text =
                    if (it.gender == 0) getString(R.string.man) else getString(R.string.female)
            }

            if (it?.birthday.isNullOrEmpty()) {
                correct = false
                tvBirthday.text = ""
            } else {
                // The stored birthday string is shown as is, with no reformatting.
                tvBirthday.text = it?.birthday
            }

            if (it?.height.isNullOrEmpty()) {
                correct = false
                tvHeight.text = ""
            } else {
                // A null profile gives a null unit and would fall to the imperial branch, but the
                // empty-height check above already catches that case.
                if (it?.unit == 0) {
                    val format = getString(R.string.format_height0)
                    tvHeight.text = String.format(format, it.height?.toInt())
                } else {
                    val format = getString(R.string.format_height1)
                    // Height here is total inches, so "70" is shown as 5 and 10.
                    tvHeight.text = String.format(format, (it?.height?.toInt() ?: 0) / 12, (it?.height?.toInt() ?: 0) % 12)
                }
            }

            if (it?.weight.isNullOrEmpty()) {
                correct = false
                tvWeight.text = ""
            } else {
                if (it?.unit == 0) {
                    val format = getString(R.string.format_weight0)
                    tvWeight.text = String.format(format, it.weight?.toInt())
                } else {
                    val format = getString(R.string.format_weight1)
                    // Pounds are shown as a whole number, like kilograms.
                    tvWeight.text = String.format(format, it?.weight?.toInt())
                }
            }

            if (nickname.trim().isEmpty()) {
                correct = false
            }

            var len: Int
            // Length comes from AccountValidator rather than String.length, so the 16 limit
            // follows its counting rule.
            nickname.also { len = AccountValidator.getLength(it) }
            if (len > 16) {
                // This runs on every profile emission and every keystroke, so the toast repeats
                // while the name stays too long.
                this@FillProfileActivity.showToastResource(R.string.nickname_too_length)
                correct = false
            }

            tvNext.isEnabled = correct
        }
    }

    override fun initView() {
        viewBinding.run {
            llGender.setOnSingleClickListener {
                showGenderDialog()
            }

            llBirthday.setOnSingleClickListener {
                showBirthdayDialog()
            }

            llHeight.setOnSingleClickListener {
                showHeightDialog()
            }

            llWeight.setOnSingleClickListener {
                showWeightDialog()
            }

            etNickname.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    nickname = s.toString()
                    // Re-runs the check against the current profile so Next reacts to typing as
                    // well as to dialog choices.
                    updateProfileViews(viewModel?.profile)
                }
            })

            tvNext.setOnSingleClickListener {
                if (!NetworkUtils.isConnected()) {
                    this@FillProfileActivity.showToastResource(R.string.toast_network_error)
                    return@setOnSingleClickListener
                }

                // The nickname is stored just before saving so that saveProfile sees the latest
                // text.
                viewModel?.setNickname(etNickname.text.toString())

                viewModel?.saveProfile { success ->
                    if (!success) return@saveProfile
                    RouterHelper.getInstance().build("/bind/entry/activity").addFlags(268468224).navigation()
                    // Finishing removes this screen, so back does not return to it after a
                    // successful save.
                    finish()
                }
            }
        }
    }

    private fun showGenderDialog() {
        // With no saved gender the dialog preselects 0.
        GenderDialog.newInstance().withTitle(getString(R.string.user_gender))
            .withGender(viewModel?.profile?.gender ?: 0)
            .withOnConfirm { gender ->
                viewModel?.setGender(gender)
            }.show(supportFragmentManager)
    }

    private fun showBirthdayDialog() {
        // 默认25岁
        val vDefaultDate = Calendar.getInstance()
        vDefaultDate.add(Calendar.YEAR, -25)
        // Calendar counts months from zero, so 5 is June, and the day of month stays today's.
        vDefaultDate.set(Calendar.MONTH, 5)
        val vDefault = vDefaultDate.time

        val (year, month, day) = DateUtils.parseYearMonthDay(
            viewModel?.profile?.birthday ?: DateUtils.formatDateIso(vDefault)
        )

        // The dialog opens on the day held by the saved birthday, or by the default date.
        BirthdayDialog.newInstance().setDialogTitle(getString(R.string.user_birthday)).setDate(
            year,
            month,
            day
        ).setOnConfirm { year, monthOfYear, dayOfMonth ->
            val brithday = String.format("%04d-%02d-%02d", year, monthOfYear, dayOfMonth)

            // Only dates that DateUtils.isAdult accepts reach the view model. Others are dropped
            // with a toast, and the earlier value is kept.
            if (DateUtils.isAdult(brithday)) {
                viewModel?.setBirthday(brithday)
            } else {
                this.showToastResource(R.string.birthday_activity_brithday_error)
            }
        }.show(supportFragmentManager)
    }

    private fun showHeightDialog() {
        // A unit saved in the profile wins; otherwise the device unit from getUnitValue decides.
        val unit = viewModel?.profile?.unit ?: getUnitValue()

        if (unit == 0) { // Metric(公制)
            showMetricHeightDialog(unit)
        } else { // Imperial(英制)
            showImperialHeightDialog(unit)
        }
    }

    // 公制高度选择( 30cm-235cm)
    private fun showMetricHeightDialog(unit: Int) {
        val unitName = getString(R.string.unit_cm)
        val values: ArrayList<Int> = ArrayList()
        for (i in 30..235) {
            values.add(i)
        }
        HeightDialog.newInstance().withTitle(getString(R.string.user_height))
            .withValues(values)
            .withHeight(viewModel?.profile?.height?.toInt() ?: 170, unitName)
            .withOnConfirm { value ->
                viewModel?.setHeight(value.toString())
            }.show(supportFragmentManager)
    }

    private fun showImperialHeightDialog(unit: Int) {
        // The saved value is read as total inches, so the default 70 opens at 5 feet 10 inches.
        val height = viewModel?.profile?.height?.toInt() ?: 70
        val initialFeet: Int = height / 12
        val inches = height % 12

        ImperialHeightDialog.newInstance().withTitle(getString(R.string.user_height))
            .withHeight(initialFeet, inches)
            .withOnConfirm { feet: Int, inch: Int ->
                viewModel?.setHeight("${feet * 12 + inch}")
            }.show(supportFragmentManager)
    }

    private fun showWeightDialog() {
        val unit = viewModel?.profile?.unit ?: getUnitValue()
        val unitName = if (unit == 0) {
            getString(R.string.unit_kg)
        } else {
            getString(R.string.unit_pound)
        }
        val values: ArrayList<Int> = ArrayList()
        // The two ranges cover about the same span: 10–200 kg and 22–441 lb.
        if (unit == 0) { // Metric(公制)
            for (i in 10..200) {
                values.add(i)
            }
        } else {
            for (i in 22..441) {
                values.add(i)
            }
        }
        // 143 lb is about the same weight as the 65 kg metric default.
        val defaultValue = if (unit == 0) 65 else 143
        WeightDialog.newInstance().withTitle(getString(R.string.user_weight))
            .withWeight(viewModel?.profile?.weight?.toInt() ?: defaultValue, unitName)
            .withValues(values)
            .withOnConfirm { value ->
                viewModel?.setWeight(value.toString())
            }.show(supportFragmentManager)

    }
}
