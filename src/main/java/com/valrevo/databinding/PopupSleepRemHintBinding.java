/*
 * Binds a popup layout whose root is itself a single TextView, so the whole layout is one view.
 * Both inflate forms end in bind, which checks for null and casts the root.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.popup_sleep_rem_hint.
 */
public final class PopupSleepRemHintBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * The root is the only view, so getRoot returns the TextView that holds the popup text.
   */
  public PopupSleepRemHintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSleepRemHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and attachToParent false, so the returned TextView is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSleepRemHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the TextView root as the result, which the cast in bind needs.
    View root = inflater.inflate(R.layout.popup_sleep_rem_hint, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSleepRemHintBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this guard is the only check before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root element must be a TextView, or this throws ClassCastException.
    return new PopupSleepRemHintBinding((TextView) rootView);
  }
}
