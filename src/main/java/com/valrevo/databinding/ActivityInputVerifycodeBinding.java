/*
 * Binds R.layout.activity_input_verifycode to typed fields for a screen with a split code input, a
 * send button, a back button, and tip and title texts. Callers inflate the layout or pass an
 * existing root to bind. bind checks six IDs in order, btnCodeNotReceived first and
 * tvInputCodeTitle last, and builds the binding only once every one is found. The first missing ID
 * ends the lookup and is reported by resource name in a NullPointerException, so later IDs are not
 * checked.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.SplitEditText;

/**
 * Holds the code-entry views of R.layout.activity_input_verifycode. Field types follow the layout:
 * for example, btnCodeNotReceived is a TextView although its ID is btnCodeNotReceived.
 */
public final class ActivityInputVerifycodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCodeNotReceived;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final SplitEditText verifyCodeEdit;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView inputCodeTipText;

  /**
   * Receives the resolved views in bind's lookup order and checks none of them itself.
   */
  public ActivityInputVerifycodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCodeNotReceived, @NonNull Button btnSendCode,
      @NonNull SplitEditText verifyCodeEdit, @NonNull ImageButton ibBack,
      @NonNull TextView inputCodeTipText, @NonNull TextView inputCodeTitleText) {
    this.rootView = rootView;
    this.btnCodeNotReceived = btnCodeNotReceived;
    this.btnSendCode = btnSendCode;
    this.verifyCodeEdit = verifyCodeEdit;
    this.ibBack = ibBack;
    this.inputCodeTipText = inputCodeTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputVerifycodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputVerifycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; when attachToParent is true the root is
    // added by addView instead, after the parent has supplied its layout parameters.
    View root = inflater.inflate(R.layout.activity_input_verifycode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputVerifycodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCodeNotReceived;
      TextView btnCodeNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeNotReceived == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      // The ID etVerifyCode must name a SplitEditText in the layout: findChildViewById returns it
      // as the requested type, so a different widget type under this ID fails with a
      // ClassCastException.
      id = R.id.etVerifyCode;
      SplitEditText verifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // tvInputCodeTip maps to inputCodeTipText; the field name drops the ID's tv prefix.
      id = R.id.tvInputCodeTip;
      TextView inputCodeTipText = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeTipText == null) {
        break missingId;
      }

      id = R.id.tvInputCodeTitle;
      TextView inputCodeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeTitleText == null) {
        break missingId;
      }

      return new ActivityInputVerifycodeBinding((ConstraintLayout) rootView, btnCodeNotReceived,
          btnSendCode, verifyCodeEdit, ibBack, inputCodeTipText, inputCodeTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
