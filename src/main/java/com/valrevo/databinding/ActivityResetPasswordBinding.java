/*
 * Binds the reset-password form: a ConstraintLayout root with two password fields, a next button,
 * a back button, a warning icon, a tip text and a title. inflate creates the tree, and bind
 * resolves seven ids in a fixed order. The binding is built only when all seven views are present.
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

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivResetPwdWarn;

  @NonNull
  public final TextView tvResetPwdTip;

  public ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etPassword, @NonNull EditText etPasswordAgain,
      @NonNull ImageButton ibBack, @NonNull ImageView ivResetPwdWarn,
      @NonNull TextView tvResetPwdTip, @NonNull TextView tvResetPwdTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.ibBack = ibBack;
    this.ivResetPwdWarn = ivResetPwdWarn;
    this.tvResetPwdTip = tvResetPwdTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachToParent true adds the root with addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The seven lookups run in order from btnNext to tvResetPwdTitle. If etPasswordAgain and
      // ivResetPwdWarn are both missing, the error names etPasswordAgain, and the later ids are
      // never searched.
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

      id = R.id.etPasswordAgain;
      EditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ivResetPwdWarn;
      ImageView ivResetPwdWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivResetPwdWarn == null) {
        break missingId;
      }

      id = R.id.tvResetPwdTip;
      TextView tvResetPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwdTip == null) {
        break missingId;
      }

      // The title is required too; if it is absent, bind stops here just as it does for any other
      // id.
      id = R.id.tvResetPwdTitle;
      TextView tvResetPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwdTitle == null) {
        break missingId;
      }

      // This line is reached only when every lookup returned non-null. The cast to
      // ConstraintLayout is the last check and throws ClassCastException for any other root type.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, btnNext, etPassword,
          etPasswordAgain, ibBack, ivResetPwdWarn, tvResetPwdTip, tvResetPwdTitle);
    }
    // id still holds the failed lookup, so getResourceName produces a name such as
    // package:id/tvResetPwdTip for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
