/*
 * Binds a permission dialog layout that exposes only its ConstraintLayout root. Both inflate forms
 * end in bind, which rejects a null root and then casts it. No child views are looked up.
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
 * Binding for R.layout.view_lauchactivity_permission_dialog.
 */
public final class ViewLauchactivityPermissionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewLauchactivityPermissionDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLauchactivityPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLauchactivityPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the ConstraintLayout root as the return value.
    View root = inflater.inflate(R.layout.view_lauchactivity_permission_dialog, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLauchactivityPermissionDialogBinding bind(@NonNull View rootView) {
    // This is the only check before the cast, because there are no child lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root element must be a ConstraintLayout, or this throws ClassCastException.
    return new ViewLauchactivityPermissionDialogBinding((ConstraintLayout) rootView);
  }
}
