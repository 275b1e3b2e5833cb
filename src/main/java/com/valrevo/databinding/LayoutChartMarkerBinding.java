package com.valrevo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 图表标记视图绑定类
 * <p>
 * 用于显示图表中的数据点标记
 */
public final class LayoutChartMarkerBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public LinearLayout rootView;

  /**
   * rootView is public and mutable; getRoot returns its value as it stands.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
