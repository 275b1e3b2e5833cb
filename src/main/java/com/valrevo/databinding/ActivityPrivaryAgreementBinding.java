package com.valrevo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityPrivaryAgreementBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  /**
   * Returns rootView as it is currently assigned. The field is public and not final.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
