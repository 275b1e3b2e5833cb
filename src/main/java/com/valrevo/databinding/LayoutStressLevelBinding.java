/*
 * Binds a stress level panel: a pie chart and twelve TextViews inside a ConstraintLayout. bind
 * takes an already inflated root, looks up all thirteen child views in a fixed sequence, and
 * throws on the first ID it cannot find. It then passes every view to the constructor, which keeps
 * only the root, the chart and the four value views. The label and range views therefore act only
 * as presence checks: the layout must contain all of them or binding fails, even though callers
 * cannot reach them through this class.
 */
package com.valrevo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.renrolin.aqfit.R;

/**
 * 压力等级布局视图绑定类
 * <p>
 * 用于显示压力等级图表和文本的视图
 */
public final class LayoutStressLevelBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 压力等级饼图
   */
  @NonNull
  public final PieChart stressLevelChart;

  /**
   * 高压力等级值
   */
  @NonNull
  public final TextView tvStressLevelHighValue;

  /**
   * 中等压力等级值
   */
  @NonNull
  public final TextView tvStressLevelMediumValue;

  /**
   * 正常压力等级值
   */
  @NonNull
  public final TextView tvStressLevelNormalValue;

  /**
   * 放松压力等级值
   */
  @NonNull
  public final TextView tvStressLevelRelexValue;

  /**
   * The parameters follow bind's lookup order exactly: chart, then label and value for high,
   * medium and normal, then the four ranges, then the relex label and value.
   */
  public LayoutStressLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull PieChart stressLevelChart, @NonNull TextView tvStressLevelHigh,
      @NonNull TextView tvStressLevelHighValue, @NonNull TextView tvStressLevelMedium,
      @NonNull TextView tvStressLevelMediumValue, @NonNull TextView tvStressLevelNormal,
      @NonNull TextView tvStressLevelNormalValue, @NonNull TextView tvStressLevelRangeHigh,
      @NonNull TextView tvStressLevelRangeMedium, @NonNull TextView tvStressLevelRangeNormal,
      @NonNull TextView tvStressLevelRangeRelex, @NonNull TextView tvStressLevelRelex,
      @NonNull TextView tvStressLevelRelexValue) {
    // Only six of the fourteen arguments are stored; the other eight are used only through their
    // presence checks in bind.
    this.rootView = rootView;
    this.stressLevelChart = stressLevelChart;
    this.tvStressLevelHighValue = tvStressLevelHighValue;
    this.tvStressLevelMediumValue = tvStressLevelMediumValue;
    this.tvStressLevelNormalValue = tvStressLevelNormalValue;
    this.tvStressLevelRelexValue = tvStressLevelRelexValue;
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
  public static LayoutStressLevelBinding bind(@NonNull View rootView) {
    // 获取压力等级饼图
    PieChart stressLevelChart = ViewBindings.findChildViewById(rootView, R.id.stressLevelChart);
    // The chart comes first, so any layout missing it fails before the text views are checked.
    // findChildViewById is generic, so if this ID belongs to a view that is not a PieChart, the
    // assignment throws ClassCastException rather than yielding null.
    if (stressLevelChart == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.stressLevelChart));
    }

    // 获取高压力等级标签
    TextView tvStressLevelHigh = ViewBindings.findChildViewById(rootView, R.id.tvStressLevelHigh);
    // The label views are required here but not kept as fields; deleting one from the layout still
    // makes bind throw.
    if (tvStressLevelHigh == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvStressLevelHigh));
    }

    // 获取高压力等级值
    TextView tvStressLevelHighValue = ViewBindings.findChildViewById(rootView, R.id.tvStressLevelHighValue);
    // Value views like this one are stored on the binding, so callers can set the value text for
    // each level.
    if (tvStressLevelHighValue == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvStressLevelHighValue));
    }

    // 获取中等压力等级标签
    TextView tvStressLevelMedium = ViewBindings.findChildViewById(rootView, R.id.tvStressLevelMedium);
    if (tvStressLevelMedium == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvStressLevelMedium));
    }

    // 获取中等压力等级值
    TextView tvStressLevelMediumValue = ViewBindings.findChildViewById(rootView, R.id.tvStressLevelMediumValue);
    if (tvStressLevelMediumValue == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvStressLevelMediumValue));
    }

    // 获取正常压力等级标签
    TextView tvStressLevelNormal = ViewBindings.findChildViewById(rootView, R.id.tvStressLevelNormal);
    if (tvStressLevelNormal == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvStressLevelNormal));
    }

    // 获取正常压力等级值
    TextView tvStressLevelNormalValue = ViewBindings.findChildViewById(rootView, R.id.tvStressLevelNormalValue);
    if (tvStressLevelNormalValue == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvStressLevelNormalValue));
    }

    // 获取高压力等级范围
    TextView tvStressLevelRangeHigh = ViewBindings.findChildViewById(rootView, R.id.tvStressLevelRangeHigh);
    // The four range views are checked high, medium, normal, then relex, the same order they have
    // in the constructor.
    if (tvStressLevelRangeHigh == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvStressLevelRangeHigh));
    }

    // 获取中等压力等级范围
    TextView tvStressLevelRangeMedium = ViewBindings.findChildViewById(rootView, R.id.tvStressLevelRangeMedium);
    if (tvStressLevelRangeMedium == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvStressLevelRangeMedium));
    }

    // 获取正常压力等级范围
    TextView tvStressLevelRangeNormal = ViewBindings.findChildViewById(rootView, R.id.tvStressLevelRangeNormal);
    if (tvStressLevelRangeNormal == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvStressLevelRangeNormal));
    }

    // 获取放松压力等级范围
    TextView tvStressLevelRangeRelex = ViewBindings.findChildViewById(rootView, R.id.tvStressLevelRangeRelex);
    if (tvStressLevelRangeRelex == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvStressLevelRangeRelex));
    }

    // 获取放松压力等级标签
    TextView tvStressLevelRelex = ViewBindings.findChildViewById(rootView, R.id.tvStressLevelRelex);
    // The relex label and value come after the ranges, unlike the other levels, whose label and
    // value come before them.
    if (tvStressLevelRelex == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvStressLevelRelex));
    }

    // 获取放松压力等级值
    TextView tvStressLevelRelexValue = ViewBindings.findChildViewById(rootView, R.id.tvStressLevelRelexValue);
    // This is the last lookup, so reaching it means all twelve earlier lookups have succeeded.
    if (tvStressLevelRelexValue == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvStressLevelRelexValue));
    }

    // All twelve text arguments share the TextView type, so the compiler cannot catch a swap. For
    // example, exchanging the high and medium value views would compile but put each level's value
    // in the other's slot. The root cast also runs only here, after every lookup.
    return new LayoutStressLevelBinding((ConstraintLayout) rootView, stressLevelChart,
        tvStressLevelHigh, tvStressLevelHighValue, tvStressLevelMedium, tvStressLevelMediumValue,
        tvStressLevelNormal, tvStressLevelNormalValue, tvStressLevelRangeHigh,
        tvStressLevelRangeMedium, tvStressLevelRangeNormal, tvStressLevelRangeRelex,
        tvStressLevelRelex, tvStressLevelRelexValue);
  }
}
