package com.valrevo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 活动指南对话框视图绑定类
 */
public final class ViewActivityGuideDialogBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public LinearLayout rootView;

  /**
   * rootView is public and non-final; this returns its present value.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
