package com.valrevo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 活动单位设置对话框视图绑定类
 */
public final class ViewActivityUnitSetDialogBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public LinearLayout rootView;

  /**
   * Returns the value of the public rootView field as currently assigned.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
