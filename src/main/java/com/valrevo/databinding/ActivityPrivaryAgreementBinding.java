/*
 * Wraps the privacy agreement layout, whose only bound view is its ConstraintLayout root. inflate
 * builds that root and passes it to bind, which checks it for null and casts it.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.activity_privary_agreement.
 */
public final class ActivityPrivaryAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityPrivaryAgreementBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivaryAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivaryAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_privary_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivaryAgreementBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView" rather than producing a binding
    // around null. A root that is not a ConstraintLayout fails in the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPrivaryAgreementBinding((ConstraintLayout) rootView);
  }
}
