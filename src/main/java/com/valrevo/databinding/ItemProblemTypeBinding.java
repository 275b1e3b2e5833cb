package com.valrevo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 问题类型项视图绑定类
 */
public final class ItemProblemTypeBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public LinearLayout rootView;

  /**
   * Returns the current value of the public, non-final rootView field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
