/*
 * Has no inflate, so callers inflate the placeholder layout themselves and pass its root to bind.
 * bind requires the message TextView by ID and then casts the root to ConstraintLayout. Only that
 * root is exposed.
 */
package com.valrevo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * 无设备布局视图绑定类
 * <p>
 * 用于显示无设备时的占位视图
 */
public final class LayoutNoDeviceBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutNoDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNoDevice) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 绑定已填充的视图
   *
   * @param rootView 根视图
   * @return 绑定实例
   */
  @NonNull
  public static LayoutNoDeviceBinding bind(@NonNull View rootView) {
    // 获取无设备文本视图
    TextView tvNoDevice = ViewBindings.findChildViewById(rootView, R.id.tv_no_device);
    // The text view must exist for bind to succeed; a layout without it fails here with its
    // resource name in the message.
    if (tvNoDevice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_no_device));
    }

    // The cast runs only after the lookup succeeds, so a wrong root type shows up as
    // ClassCastException.
    return new LayoutNoDeviceBinding((ConstraintLayout) rootView, tvNoDevice);
  }
}
