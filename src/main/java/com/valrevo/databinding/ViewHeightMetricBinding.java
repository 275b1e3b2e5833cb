/*
 * Binds a metric height picker: one PickerView inside a ConstraintLayout. Callers supply an
 * inflated root, since bind is the only factory. bind requires the picker first, then casts the
 * root, and exposes that root both as rootView and as the container field.
 */
package com.valrevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.persondata.view.PickerView;

/**
 * 公制身高选择视图绑定类
 * <p>
 * 用于显示公制身高选择视图
 */
public final class ViewHeightMetricBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 容器布局
   */
  @NonNull
  public final ConstraintLayout clHeightMetric;

  /**
   * 身高选择器
   */
  @NonNull
  public final PickerView pvUnitMetric;

  /**
   * The parameter order, picker then container, differs from the field order. Both
   * ConstraintLayout arguments receive the same root from bind.
   */
  public ViewHeightMetricBinding(@NonNull ConstraintLayout rootView,
      @NonNull PickerView pvUnitMetric, @NonNull ConstraintLayout clHeightMetric) {
    this.rootView = rootView;
    this.pvUnitMetric = pvUnitMetric;
    this.clHeightMetric = clHeightMetric;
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
  public static ViewHeightMetricBinding bind(@NonNull View rootView) {
    // 获取身高选择器
    PickerView pvUnitMetric = ViewBindings.findChildViewById(rootView, R.id.centimeter_activity_height);
    // The picker comes from the centimeter_activity_height ID. Unlike the imperial binding, this
    // lookup runs before the root cast, so a missing picker is reported even when the root type is
    // wrong.
    if (pvUnitMetric == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.centimeter_activity_height));
    }

    // 获取容器布局
    ConstraintLayout clHeightMetric = (ConstraintLayout) rootView;

    // The picker is passed second, matching the constructor's order rather than the field order.
    return new ViewHeightMetricBinding((ConstraintLayout) rootView, pvUnitMetric, clHeightMetric);
  }
}
