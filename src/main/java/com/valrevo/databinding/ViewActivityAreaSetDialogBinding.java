package com.valrevo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 活动面积设置对话框视图绑定类
 */
public final class ViewActivityAreaSetDialogBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public LinearLayout rootView;

  /**
   * Returns whatever the public, mutable rootView field holds at the moment.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
