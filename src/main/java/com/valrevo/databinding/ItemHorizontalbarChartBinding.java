package com.valrevo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 水平柱状图项视图绑定类
 * <p>
 * 用于显示水平柱状图项
 */
public final class ItemHorizontalbarChartBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public LinearLayout rootView;

  /**
   * rootView is public and non-final; this returns whatever was last assigned.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
