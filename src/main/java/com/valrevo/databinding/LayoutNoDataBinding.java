/*
 * Offers only bind, so the layout must be inflated elsewhere and its root passed in. bind checks
 * that the placeholder image exists and then casts the root to ConstraintLayout. The binding
 * exposes just that root.
 */
package com.valrevo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * 无数据布局视图绑定类
 * <p>
 * 用于显示数据为空时的占位视图
 */
public final class LayoutNoDataBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind supplies both arguments from the same inflated tree.
   */
  public LayoutNoDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNoData) {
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
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    // 获取无数据图标
    ImageView ivNoData = ViewBindings.findChildViewById(rootView, R.id.iv_no_data);
    // The lookup checks that the inflated layout contains the image; if it is absent, this throws
    // before the root is cast.
    if (ivNoData == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_no_data));
    }

    // The root must be a ConstraintLayout, or this throws ClassCastException once the image is
    // found.
    return new LayoutNoDataBinding((ConstraintLayout) rootView, ivNoData);
  }
}
