package com.valrevo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 浮动设置视图绑定类
 */
public final class ViewFloatSettingBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public ConstraintLayout rootView;

  /**
   * rootView is public and mutable; getRoot returns its current value.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
