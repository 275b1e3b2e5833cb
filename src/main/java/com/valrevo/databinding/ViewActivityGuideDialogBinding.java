/*
 * Binds a guide dialog layout with only a LinearLayout root and no child lookups. Both inflate
 * forms end in bind, which rejects a null root and then casts it.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.view_activity_guide_dialog.
 */
public final class ViewActivityGuideDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewActivityGuideDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because LayoutInflater is never asked to attach.
    View root = inflater.inflate(R.layout.view_activity_guide_dialog, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityGuideDialogBinding bind(@NonNull View rootView) {
    // Nothing else is checked before the cast, so this guard is the only validation in bind.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root element must be a LinearLayout, or this throws ClassCastException.
    return new ViewActivityGuideDialogBinding((LinearLayout) rootView);
  }
}
