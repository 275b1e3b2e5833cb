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
 * for example, codeNotReceivedText is a TextView although its ID is btnCodeNotReceived.
 */
public final class ActivityInputVerifycodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView codeNotReceivedText;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final SplitEditText verifyCodeEdit;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView inputCodeTipText;

  public ActivityInputVerifycodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codeNotReceivedText, @NonNull Button sendCodeButton,
      @NonNull SplitEditText verifyCodeEdit, @NonNull ImageButton backButton,
      @NonNull TextView inputCodeTipText, @NonNull TextView inputCodeTitleText) {
    this.rootView = rootView;
    this.codeNotReceivedText = codeNotReceivedText;
    this.sendCodeButton = sendCodeButton;
    this.verifyCodeEdit = verifyCodeEdit;
    this.backButton = backButton;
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
    // parent only supplies layout params. Attaching is explicit below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_input_verifycode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputVerifycodeBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order. The first that returns null leaves the block with id still
    // set to it, and the exception reports that name.
    missingId: {
      id = R.id.btnCodeNotReceived;
      TextView codeNotReceivedText = ViewBindings.findChildViewById(rootView, id);
      if (codeNotReceivedText == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      Button sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.etVerifyCode;
      SplitEditText verifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tvInputCodeTip;
      TextView inputCodeTipText = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeTipText == null) {
        break missingId;
      }

      id = R.id.tvInputCodeTitle;
      // inputCodeTitleText must be present for the bind to succeed, even though only the
      // constructor receives it.
      TextView inputCodeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeTitleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityInputVerifycodeBinding((ConstraintLayout) rootView, codeNotReceivedText,
          sendCodeButton, verifyCodeEdit, backButton, inputCodeTipText, inputCodeTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
