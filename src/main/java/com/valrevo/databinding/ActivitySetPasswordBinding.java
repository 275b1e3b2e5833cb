/*
 * Inflates activity_set_password, after which bind looks up nine child ids in a fixed order under
 * the root. If all of them resolve, they go to the constructor; if one does not, a
 * NullPointerException names it. The fields expose the root as a ConstraintLayout, plus a button,
 * an input field, an image button, an image and two texts. The object carries no other state.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * 设置密码
 */
public final class ActivitySetPasswordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ImageView ivChangePwdWarn;

    @NonNull
    public final TextView tvChangePwdTip;

    @NonNull
    public final TextView tvSkip;

    /**
     * Accepts ten views and assigns each field from its matching argument without checks, so a
     * caller building it directly takes on the non-null rule that bind otherwise enforces.
     */
    public ActivitySetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
            @NonNull EditText etPassword, @NonNull ImageButton ibBack,
            @NonNull ImageView ivChangePwdWarn, @NonNull TextView tvChangePwdTip,
            @NonNull TextView tvPwdRegexTip, @NonNull TextView tvSetPwdTip,
            @NonNull TextView tvSetPwdTitle, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etPassword = etPassword;
        this.ibBack = ibBack;
        this.ivChangePwdWarn = ivChangePwdWarn;
        this.tvChangePwdTip = tvChangePwdTip;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which leaves placement of getRoot() to
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any layout mismatch surfaces from this call as an exception, after the root has already
        // been inflated and possibly added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
        // Each missing view breaks out to the exception below with its id.
        int id;
        // The nine lookups run top to bottom; if ibBack and tvSkip are both absent, ibBack's id is
        // reported because it comes earlier.
        missingId: {
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.ibBack;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.ivChangePwdWarn;
            ImageView ivChangePwdWarn = ViewBindings.findChildViewById(rootView, id);
            if (ivChangePwdWarn == null) {
                break missingId;
            }

            id = R.id.tvChangePwdTip;
            TextView tvChangePwdTip = ViewBindings.findChildViewById(rootView, id);
            if (tvChangePwdTip == null) {
                break missingId;
            }

            // tvPwdRegexTip, tvSetPwdTip and tvSetPwdTitle must all exist for bind to return.
            // Removing any of them from the layout makes binding fail, even though the instance
            // exposes no field for them.
            id = R.id.tvPwdRegexTip;
            TextView tvPwdRegexTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPwdRegexTip == null) {
                break missingId;
            }

            id = R.id.tvSetPwdTip;
            TextView tvSetPwdTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSetPwdTip == null) {
                break missingId;
            }

            id = R.id.tvSetPwdTitle;
            TextView tvSetPwdTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSetPwdTitle == null) {
                break missingId;
            }

            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all nine views are found.
            return new ActivitySetPasswordBinding((ConstraintLayout) rootView, btnNext, etPassword,
                    ibBack, ivChangePwdWarn, tvChangePwdTip, tvPwdRegexTip, tvSetPwdTip,
                    tvSetPwdTitle, tvSkip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the resource name, such as one ending in
        // tvSkip when that view is the first one missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
