/*
 * Wraps the root LinearLayout of dialog_sport_target_reached with no child fields; bind only
 * null-checks and casts the root.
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
 * Binding for R.layout.dialog_sport_target_reached.
 */
public final class DialogSportTargetReachedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogSportTargetReachedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSportTargetReachedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSportTargetReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to inflate; attaching is done by addView below, so bind receives the
    // same root either way.
    View root = inflater.inflate(R.layout.dialog_sport_target_reached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSportTargetReachedBinding bind(@NonNull View rootView) {
    // This is the only failure besides a wrong root class; without it a null root would be cast
    // and stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogSportTargetReachedBinding((LinearLayout) rootView);
  }
}
