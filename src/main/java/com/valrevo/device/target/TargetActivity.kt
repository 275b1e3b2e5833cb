/*
 * Lets the user pick a daily step goal and a calorie goal on two rulers, starting from the values
 * in the current login result. The profile fields it receives are filled by router injection.
 * Saving depends on setDevice. If it is true, only the goals are sent through the view model. If
 * it is false, the full profile is sent with the goals, and on success the app opens the bind
 * screen.
 */
package com.valrevo.device.target

import android.os.Bundle
import app.usersession.UserSession
import app.util.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.valrevo.databinding.ActivityDeviceTargetBinding
import com.valrevo.mvvm.base.widget.RulerView
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/device/target/activity")
class TargetActivity : Hilt_TargetActivity<TargetViewModel, ActivityDeviceTargetBinding>() {

    @Autowired(name = "height_data")
    @JvmField
    var heightData: String? = null;

    @Autowired(name = "height_unit")
    @JvmField
    var heightUnit: Boolean = false;

    @Autowired(name = "weight_data")
    @JvmField
    var weightData: String? = null;

    @Autowired(name = "weight_unit")
    @JvmField
    var weightUnit: Boolean = false;

    @Autowired(name = "last_activity")
    @JvmField
    var lastActivity: String? = null;

    @Autowired(name = "set_device")
    @JvmField
    var setDevice: Boolean = false;

    @Autowired(name = "nickname")
    @JvmField
    var nickname: String? = null;

    @Autowired(name = "sex")
    @JvmField
    var sex: String? = null;

    @Autowired(name = "birthday")
    @JvmField
    var birthday: String? = null;

    /**
     * These starting values are replaced in initView by the session value or the same fallback.
     */
    private var stepsGoal: Int = 8000;
    private var calories: Int = 2000;

    override fun isBrandVariant(): Boolean {
        val appName = AppUtils.getAppName()
        // The result is true only when the app's display name contains "OYV".
        if (appName.contains("OYV")) {
            return true
        }
        return false
    }

    override fun injectRouter() {
        super.injectRouter()
        // This fills the @Autowired fields from the intent extras, so they must be set before the
        // save handler reads them.
        RouterHelper.getInstance().inject(this);
    }

    override fun createBinding() = ActivityDeviceTargetBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.titleBar.setBackAction {
            finish()
        }
        // The ruler value is stored on every change, whether or not isEnd is set. The value saved
        // is therefore whatever the ruler last reported.
        viewBinding.rulerStep.setValueChangeListener(object : RulerView.OnValueChangeListener {
            override fun onValueChange(view: RulerView, value: Int, isEnd: Boolean) {
                viewBinding.tvStep.text = value.toString();
                stepsGoal = value;
            }
        });
        val loginResult = UserSession.getLoginResult()
        // A missing session or a goal of zero or below falls back to 8000. For example, a
        // steps_goal of 0 becomes 8000.
        stepsGoal = loginResult?.steps_goal?.toInt() ?: 0
        if(stepsGoal <= 0){
            stepsGoal = 8000
        }
        viewBinding.rulerStep.initParam(stepsGoal, 3000, 30000, 500);
        viewBinding.rulerCalorie.setValueChangeListener(object : RulerView.OnValueChangeListener {
            override fun onValueChange(view: RulerView, value: Int, isEnd: Boolean) {
                viewBinding.tvCalorie.text = value.toString();
                calories = value
            }
        });
        // The same fallback applies to calories. A missing or non-positive value becomes 2000.
        calories = UserSession.getLoginResult()?.calories ?: 0
        if(calories <= 0){
            calories = 2000
        }
        viewBinding.rulerCalorie.initParam(calories, 100, 4000, 50);

        viewBinding.tvSave.setOnSingleClickListener(){
            // An already set up device only updates its goals; otherwise the profile is saved and binding follows
            if(setDevice) {
                // The screen closes only when the callback reports true. On false it stays open
                // and the user can retry.
                viewModel?.setTarget(stepsGoal, calories){
                    if(it){
                        finish()
                    }
                }
            }else{
                // Any sex value other than "man", including null, is sent as "F".
                var gender = "F"
                if(sex == "man"){
                    gender = "M"
                }
                // The non-null assertions throw if nickname, birthday, heightData or weightData
                // was not passed in the intent.
                viewModel?.saveUserInfo(nickname!!, gender, birthday!!, heightData!!, heightUnit, weightData!!, weightUnit, stepsGoal, calories){
                    if(it){
                        // The bind screen opens before this one finishes, so going back from it
                        // skips the goal screen.
                        RouterHelper.getInstance().build("/bind/index/activity").navigation(this)
                        finish()
                    }
                }
            }

        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
