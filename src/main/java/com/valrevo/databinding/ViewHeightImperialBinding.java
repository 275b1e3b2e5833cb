/*
 * Binds an imperial height picker made of two PickerViews inside a ConstraintLayout. There is no
 * inflate, so callers pass an inflated root to bind. bind casts the root first, then requires both
 * pickers by ID. The root is exposed twice, once as rootView and once as the container field.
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
 * 英制身高选择视图绑定类
 * <p>
 * 用于显示英制身高选择视图
 */
public final class ViewHeightImperialBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 容器布局
   */
  @NonNull
  public final ConstraintLayout clHeightImperial;

  /**
   * 第一单位选择器
   */
  @NonNull
  public final PickerView pvInchesImperial;

  /**
   * 第二单位选择器
   */
  @NonNull
  public final PickerView pvUnitImperial;

  /**
   * When built by bind, rootView and clHeightImperial are the same object.
   */
  public ViewHeightImperialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeightImperial, @NonNull PickerView pvInchesImperial,
      @NonNull PickerView pvUnitImperial) {
    this.rootView = rootView;
    this.clHeightImperial = clHeightImperial;
    this.pvInchesImperial = pvInchesImperial;
    this.pvUnitImperial = pvUnitImperial;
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
  public static ViewHeightImperialBinding bind(@NonNull View rootView) {
    // 获取容器布局
    ConstraintLayout clHeightImperial = (ConstraintLayout) rootView;

    // 获取第一单位选择器
    PickerView pvInchesImperial = ViewBindings.findChildViewById(rootView, R.id.unit1_view_height_imperial);
    // The field and ID names differ: pvInchesImperial is filled from unit1_view_height_imperial.
    if (pvInchesImperial == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.unit1_view_height_imperial));
    }

    // 获取第二单位选择器
    PickerView pvUnitImperial = ViewBindings.findChildViewById(rootView, R.id.unit2_view_height_imperial);
    // pvUnitImperial is filled from unit2_view_height_imperial. It is looked up only once the
    // first picker exists, so a layout missing both reports the unit1 ID.
    if (pvUnitImperial == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.unit2_view_height_imperial));
    }

    // The root was already cast for the container field, so a wrong root type fails before any
    // lookup.
    return new ViewHeightImperialBinding((ConstraintLayout) rootView, clHeightImperial,
        pvInchesImperial, pvUnitImperial);
  }
}
