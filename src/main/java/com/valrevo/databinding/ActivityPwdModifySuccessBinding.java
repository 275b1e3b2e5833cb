/*
 * Binds the password-change success layout, whose ConstraintLayout root must contain five children
 * for bind to succeed. inflate creates the tree and forwards it to bind, which looks the children
 * up in order and passes all of them to the constructor. The constructor keeps the root, the login
 * button, the back button and the countdown text as public fields, and exposes the countdown under
 * a second name.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

public final class ActivityPwdModifySuccessBinding implements ViewBinding {
  /**
   * countdownText refers to the same TextView object as tvCountdown, so text set through either
   * name appears in that one view.
   */
  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnToLogin;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvCountdown;

  public ActivityPwdModifySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnToLogin, @NonNull ImageButton ibBack, @NonNull ImageView ivOk,
      @NonNull TextView tvCountdown, @NonNull TextView tvPwdModifyOk) {
    this.rootView = rootView;
    this.btnToLogin = btnToLogin;
    this.ibBack = ibBack;
    this.tvCountdown = tvCountdown;
    // This assignment must follow the tvCountdown assignment above, because a final field has to
    // be assigned before it is read.
    this.countdownText = this.tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdModifySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdModifySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pwd_modify_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdModifySuccessBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Children are looked up in the order below, and the first absent one ends the search; with
      // btnToLogin and tvCountdown both absent, the error names btnToLogin.
      id = R.id.btnToLogin;
      Button btnToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnToLogin == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ivOk;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvPwdModifyOk;
      TextView tvPwdModifyOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdModifyOk == null) {
        break missingId;
      }

      return new ActivityPwdModifySuccessBinding((ConstraintLayout) rootView, btnToLogin, ibBack,
          ivOk, tvCountdown, tvPwdModifyOk);
    }
    // Control reaches here only through a break, with id still holding the lookup that failed, so
    // the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
