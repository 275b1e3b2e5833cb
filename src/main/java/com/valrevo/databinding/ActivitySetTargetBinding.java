/*
 * Inflates activity_set_target and binds eleven child views plus the root, with six of them also
 * reachable under a second field name that refers to the same object. bind searches the eleven ids
 * in order and throws a NullPointerException naming the first absent one. Otherwise bind passes
 * the views and the cast root to the constructor, which assigns each view and then copies six of
 * them into their alias fields.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * 设置锻炼目标
 */
public final class ActivitySetTargetBinding implements ViewBinding {
    /**
     * tbSetTarget and the five fields after it hold no views of their own. The constructor fills
     * each from a partner field, so both names always refer to one object, and a listener or value
     * set through either one is seen through the other.
     */
    @NonNull
    public final TouchelxToolbar tbSetTarget;

    @NonNull
    public final RadioButton rbSetTargetSportTime;

    @NonNull
    public final RadioGroup rgSetTargetSport;

    @NonNull
    public final WheelView wvSetTargetCalorie;

    @NonNull
    public final WheelView wvSetTargetHour;

    @NonNull
    public final WheelView wvSetTargetMinute;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnSetTargetComplete;

    @NonNull
    public final LinearLayout llSetTargetCalorie;

    @NonNull
    public final LinearLayout llSetTargetTime;

    @NonNull
    public final RadioButton rbSetTargetSportCalorie;

    @NonNull
    public final RadioButton rbSetTargetSportDur;

    @NonNull
    public final RadioGroup rgSetTarget;

    @NonNull
    public final TouchelxToolbar setTargetToolbar;

    @NonNull
    public final WheelView wvCalorie;

    @NonNull
    public final WheelView wvHour;

    @NonNull
    public final WheelView wvMinute;

    /**
     * Arguments follow the layout lookup order, not the field order, so a call site must match
     * this parameter list exactly; types alone do not catch swapping the two RadioButtons or the
     * three WheelViews.
     */
    public ActivitySetTargetBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnSetTargetComplete, @NonNull LinearLayout llSetTargetCalorie,
            @NonNull LinearLayout llSetTargetTime, @NonNull RadioButton rbSetTargetSportCalorie,
            @NonNull RadioButton rbSetTargetSportDur, @NonNull RadioGroup rgSetTarget,
            @NonNull TextView setTargetTipTxt, @NonNull TouchelxToolbar setTargetToolbar,
            @NonNull WheelView wvCalorie, @NonNull WheelView wvHour, @NonNull WheelView wvMinute) {
        this.rootView = rootView;
        this.btnSetTargetComplete = btnSetTargetComplete;
        this.llSetTargetCalorie = llSetTargetCalorie;
        this.llSetTargetTime = llSetTargetTime;
        this.rbSetTargetSportCalorie = rbSetTargetSportCalorie;
        this.rbSetTargetSportDur = rbSetTargetSportDur;
        // Each alias line reads the field set on the line above, so it must stay after that
        // assignment; rbSetTargetSportTime thus ends up as the same RadioButton as
        // rbSetTargetSportDur.
        this.rbSetTargetSportTime = this.rbSetTargetSportDur;
        this.rgSetTarget = rgSetTarget;
        // rgSetTargetSport and rgSetTarget are one RadioGroup, so a check-change listener set
        // through either name lands on the same view.
        this.rgSetTargetSport = this.rgSetTarget;
        this.setTargetToolbar = setTargetToolbar;
        // tbSetTarget copies setTargetToolbar, the view found under set_tartget_toolbar.
        this.tbSetTarget = this.setTargetToolbar;
        this.wvCalorie = wvCalorie;
        // The three wheel aliases follow the same pattern: wvSetTargetCalorie, wvSetTargetHour and
        // wvSetTargetMinute equal wvCalorie, wvHour and wvMinute.
        this.wvSetTargetCalorie = this.wvCalorie;
        this.wvHour = wvHour;
        this.wvSetTargetHour = this.wvHour;
        this.wvMinute = wvMinute;
        this.wvSetTargetMinute = this.wvMinute;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetTargetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetTargetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_target, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetTargetBinding bind(@NonNull View rootView) {
        // Each missing view breaks out to the exception below with its id.
        int id;
        missingId: {
            // Ids in this layout use underscores while the fields use camelCase, so a field name
            // cannot be searched for directly in the layout file.
            id = R.id.btn_set_target_complete;
            Button btnSetTargetComplete = ViewBindings.findChildViewById(rootView, id);
            if (btnSetTargetComplete == null) {
                break missingId;
            }

            id = R.id.ll_set_target_calorie;
            LinearLayout llSetTargetCalorie = ViewBindings.findChildViewById(rootView, id);
            if (llSetTargetCalorie == null) {
                break missingId;
            }

            id = R.id.ll_set_target_time;
            LinearLayout llSetTargetTime = ViewBindings.findChildViewById(rootView, id);
            if (llSetTargetTime == null) {
                break missingId;
            }

            id = R.id.rb_set_target_sport_calorie;
            RadioButton rbSetTargetSportCalorie = ViewBindings.findChildViewById(rootView, id);
            if (rbSetTargetSportCalorie == null) {
                break missingId;
            }

            id = R.id.rb_set_target_sport_dur;
            RadioButton rbSetTargetSportDur = ViewBindings.findChildViewById(rootView, id);
            if (rbSetTargetSportDur == null) {
                break missingId;
            }

            id = R.id.rg_set_target;
            RadioGroup rgSetTarget = ViewBindings.findChildViewById(rootView, id);
            if (rgSetTarget == null) {
                break missingId;
            }

            // Like every other id here, setTargetTipTxt must be present or bind throws; the found
            // view is passed to the constructor rather than exposed as a field.
            id = R.id.setTargetTipTxt;
            TextView setTargetTipTxt = ViewBindings.findChildViewById(rootView, id);
            if (setTargetTipTxt == null) {
                break missingId;
            }

            // The toolbar is looked up under set_tartget_toolbar, so the layout must keep this
            // exact id.
            id = R.id.set_tartget_toolbar;
            TouchelxToolbar setTargetToolbar = ViewBindings.findChildViewById(rootView, id);
            if (setTargetToolbar == null) {
                break missingId;
            }

            id = R.id.wv_calorie;
            WheelView wvCalorie = ViewBindings.findChildViewById(rootView, id);
            if (wvCalorie == null) {
                break missingId;
            }

            id = R.id.wv_hour;
            WheelView wvHour = ViewBindings.findChildViewById(rootView, id);
            if (wvHour == null) {
                break missingId;
            }

            id = R.id.wv_minute;
            WheelView wvMinute = ViewBindings.findChildViewById(rootView, id);
            if (wvMinute == null) {
                break missingId;
            }

            // Casting here needs a ConstraintLayout root; with any other root type the failure is
            // a ClassCastException, not the missing-id message.
            return new ActivitySetTargetBinding((ConstraintLayout) rootView, btnSetTargetComplete,
                    llSetTargetCalorie, llSetTargetTime, rbSetTargetSportCalorie,
                    rbSetTargetSportDur, rgSetTarget, setTargetTipTxt, setTargetToolbar, wvCalorie,
                    wvHour, wvMinute);
        }
        // id holds the last value assigned before the break, which is the failing lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
