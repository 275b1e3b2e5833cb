package com.valrevo.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 睡眠REM提示弹窗视图绑定类
 * <p>
 * 用于显示睡眠REM提示信息的弹窗
 */
public final class PopupSleepRemHintBinding implements ViewBinding {
  /**
   * 根视图
   */
  @NonNull
  public TextView rootView;

  /**
   * rootView is public and non-final; the current value is returned.
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
