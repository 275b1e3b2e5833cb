/*
 * Wraps the root LinearLayout of dialog_confirm_with_attention; no child view is bound, so bind
 * only checks the root and casts it.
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
 * Binding for R.layout.dialog_confirm_with_attention.
 */
public final class DialogConfirmWithAttentionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogConfirmWithAttentionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmWithAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmWithAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, then added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_with_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmWithAttentionBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is rejected here directly; without this check the
    // cast below would pass null through and the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogConfirmWithAttentionBinding((LinearLayout) rootView);
  }
}
