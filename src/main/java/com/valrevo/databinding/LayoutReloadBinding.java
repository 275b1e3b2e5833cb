/*
 * Binds a retry screen that has a button, a failure image and a message text inside a
 * ConstraintLayout. With no inflate, the caller provides an inflated root to bind. bind checks for
 * the three children in a fixed order and throws for the first one missing. Of the children, only
 * the button is exposed.
 */
package com.valrevo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * 重试布局视图绑定类
 * <p>
 * 用于显示加载失败时的重试视图
 */
public final class LayoutReloadBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 重试按钮
   */
  @NonNull
  public final Button btnReload;

  /**
   * Parameter order matches the lookup order in bind: button, image, message.
   */
  public LayoutReloadBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReload,
      @NonNull ImageView ivFailure, @NonNull TextView tvFailureMsg) {
    this.rootView = rootView;
    this.btnReload = btnReload;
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
  public static LayoutReloadBinding bind(@NonNull View rootView) {
    // 获取重试按钮
    Button btnReload = ViewBindings.findChildViewById(rootView, R.id.btn_reload);
    // The button is checked first, so a layout missing several children always reports the button
    // when it is among them.
    if (btnReload == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_reload));
    }

    // 获取失败图标
    ImageView ivFailure = ViewBindings.findChildViewById(rootView, R.id.iv_failure);
    // Reached only after the button is found; the image is required even though no field exposes
    // it.
    if (ivFailure == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_failure));
    }

    // 获取失败消息文本视图
    TextView tvFailureMsg = ViewBindings.findChildViewById(rootView, R.id.tv_failure_msg);
    // The message text is the last required child; failing here means the button and image were
    // both found.
    if (tvFailureMsg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_failure_msg));
    }

    // The root must be a ConstraintLayout, or this throws ClassCastException after all three
    // lookups pass.
    return new LayoutReloadBinding((ConstraintLayout) rootView, btnReload, ivFailure, tvFailureMsg);
  }
}
