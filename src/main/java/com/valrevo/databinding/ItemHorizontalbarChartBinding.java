/*
 * Binds a layout that exposes only its LinearLayout root and looks up no child views. The
 * one-argument inflate forwards to the three-argument one with no parent. bind needs nothing but a
 * non-null root of the right type.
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
 * Binding for R.layout.item_horizontalbar_chart.
 */
public final class ItemHorizontalbarChartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemHorizontalbarChartBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalbarChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling with no parent means no layout params are built from the root's layout attributes,
    // and the result has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalbarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the layout's root, not the parent, because attachToParent is never passed
    // through to LayoutInflater.
    View root = inflater.inflate(R.layout.item_horizontalbar_chart, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalbarChartBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this guard is the only check before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root element must be a LinearLayout, or this throws ClassCastException.
    return new ItemHorizontalbarChartBinding((LinearLayout) rootView);
  }
}
