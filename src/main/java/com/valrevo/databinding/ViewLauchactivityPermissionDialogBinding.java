package com.valrevo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 启动页权限对话框视图绑定类
 */
public final class ViewLauchactivityPermissionDialogBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public ConstraintLayout rootView;

  /**
   * rootView is public and non-final; this returns whatever it currently holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
