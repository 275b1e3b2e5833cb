/*
 * Binds the views of the fragment_sport_chart layout, whose root is a NestedScrollView, to typed
 * final fields: a heart-rate bar and line chart, pace and stride-frequency bar charts, five dot
 * images, and value text views paired with label text views. Either inflate overload inflates the
 * layout and passes the new root to bind, or a caller hands an already inflated view to bind
 * directly. bind looks up every required id in a fixed order and passes the results to the
 * constructor. The first id it cannot find stops the lookups and is reported by name in a
 * NullPointerException.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.renrolin.aqfit.R;
import com.valrevo.widget.MultistageBar;
import com.valrevo.widget.THorizontalBarChart;

public final class FragmentSportChartBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to NestedScrollView; getRoot returns it.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MultistageBar heartRateBar;

  @NonNull
  public final LineChart heartRateChart;

  @NonNull
  public final ConstraintLayout heartRateChartLayout;

  @NonNull
  public final TextView heartRateChartTitle;

  /**
   * The five dot images are separate required fields; if any one is removed from the layout, bind
   * throws.
   */
  @NonNull
  public final ImageView ivBlueDot;

  @NonNull
  public final ImageView ivGreenDot;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivOrangeDot;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivYellowDot;

  @NonNull
  public final THorizontalBarChart paceChart;

  @NonNull
  public final THorizontalBarChart stridefreqChart;

  /**
   * Each value view like this one has a matching ...Lab view. Both are looked up separately and
   * both must exist.
   */
  @NonNull
  public final TextView tvAerobicEndurance;

  @NonNull
  public final TextView tvAerobicEnduranceLab;

  @NonNull
  public final TextView tvAnaerobicEndurance;

  @NonNull
  public final TextView tvAnaerobicEnduranceLab;

  @NonNull
  public final TextView tvAvgHeartrate;

  @NonNull
  public final TextView tvAvgHeartrateLab;

  @NonNull
  public final TextView tvExtreme;

  @NonNull
  public final TextView tvExtremeLab;

  @NonNull
  public final TextView tvFatBuring;

  @NonNull
  public final TextView tvFatBuringLab;

  @NonNull
  public final TextView tvHeartrateRangeLab;

  @NonNull
  public final TextView tvMaxHeartrate;

  @NonNull
  public final TextView tvMaxHeartrateLab;

  /**
   * tvNoData and ivNoData use camel-case ids, unlike the underscore ids of the other views, so the
   * layout must keep those exact id names for bind to find them.
   */
  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvWarmUp;

  @NonNull
  public final TextView tvWarmUpLab;

  public FragmentSportChartBinding(@NonNull NestedScrollView rootView,
      @NonNull MultistageBar heartRateBar, @NonNull LineChart heartRateChart,
      @NonNull ConstraintLayout heartRateChartLayout, @NonNull TextView heartRateChartTitle,
      @NonNull ImageView ivBlueDot, @NonNull ImageView ivGreenDot, @NonNull ImageView ivNoData,
      @NonNull ImageView ivOrangeDot, @NonNull ImageView ivRedDot, @NonNull ImageView ivYellowDot,
      @NonNull THorizontalBarChart paceChart, @NonNull THorizontalBarChart stridefreqChart,
      @NonNull TextView tvAerobicEndurance, @NonNull TextView tvAerobicEnduranceLab,
      @NonNull TextView tvAnaerobicEndurance, @NonNull TextView tvAnaerobicEnduranceLab,
      @NonNull TextView tvAvgHeartrate, @NonNull TextView tvAvgHeartrateLab,
      @NonNull TextView tvExtreme, @NonNull TextView tvExtremeLab, @NonNull TextView tvFatBuring,
      @NonNull TextView tvFatBuringLab, @NonNull TextView tvHeartrateRangeLab,
      @NonNull TextView tvMaxHeartrate, @NonNull TextView tvMaxHeartrateLab,
      @NonNull TextView tvNoData, @NonNull TextView tvWarmUp, @NonNull TextView tvWarmUpLab) {
    this.rootView = rootView;
    this.heartRateBar = heartRateBar;
    this.heartRateChart = heartRateChart;
    this.heartRateChartLayout = heartRateChartLayout;
    this.heartRateChartTitle = heartRateChartTitle;
    this.ivBlueDot = ivBlueDot;
    this.ivGreenDot = ivGreenDot;
    this.ivNoData = ivNoData;
    this.ivOrangeDot = ivOrangeDot;
    this.ivRedDot = ivRedDot;
    this.ivYellowDot = ivYellowDot;
    this.paceChart = paceChart;
    this.stridefreqChart = stridefreqChart;
    this.tvAerobicEndurance = tvAerobicEndurance;
    this.tvAerobicEnduranceLab = tvAerobicEnduranceLab;
    this.tvAnaerobicEndurance = tvAnaerobicEndurance;
    this.tvAnaerobicEnduranceLab = tvAnaerobicEnduranceLab;
    this.tvAvgHeartrate = tvAvgHeartrate;
    this.tvAvgHeartrateLab = tvAvgHeartrateLab;
    this.tvExtreme = tvExtreme;
    this.tvExtremeLab = tvExtremeLab;
    this.tvFatBuring = tvFatBuring;
    this.tvFatBuringLab = tvFatBuringLab;
    this.tvHeartrateRangeLab = tvHeartrateRangeLab;
    this.tvMaxHeartrate = tvMaxHeartrate;
    this.tvMaxHeartrateLab = tvMaxHeartrateLab;
    this.tvNoData = tvNoData;
    this.tvWarmUp = tvWarmUp;
    this.tvWarmUpLab = tvWarmUpLab;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The covariant NestedScrollView return type lets callers use scroll methods on the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentSportChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for parent's
    // type without adding the view; the add happens separately below.
    View root = inflater.inflate(R.layout.fragment_sport_chart, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional add, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSportChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, which skips the constructor. Reaching the return means all 28 lookups succeeded.
    missingId: {
      // The lookups run in this fixed order, so when several views are absent only the first one
      // in this list is reported.
      id = R.id.heart_rate_bar;
      // The assignment target fixes the result type. A view that has this id but a different class
      // fails here with ClassCastException instead of being reported as missing.
      MultistageBar heartRateBar = ViewBindings.findChildViewById(rootView, id);
      if (heartRateBar == null) {
        break missingId;
      }

      id = R.id.heart_rate_chart;
      LineChart heartRateChart = ViewBindings.findChildViewById(rootView, id);
      if (heartRateChart == null) {
        break missingId;
      }

      id = R.id.heart_rate_chart_layout;
      ConstraintLayout heartRateChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartRateChartLayout == null) {
        break missingId;
      }

      id = R.id.heart_rate_chart_title;
      TextView heartRateChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartRateChartTitle == null) {
        break missingId;
      }

      id = R.id.iv_blue_dot;
      ImageView ivBlueDot = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueDot == null) {
        break missingId;
      }

      id = R.id.iv_green_dot;
      ImageView ivGreenDot = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenDot == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_orange_dot;
      ImageView ivOrangeDot = ViewBindings.findChildViewById(rootView, id);
      if (ivOrangeDot == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.iv_yellow_dot;
      ImageView ivYellowDot = ViewBindings.findChildViewById(rootView, id);
      if (ivYellowDot == null) {
        break missingId;
      }

      id = R.id.pace_chart;
      THorizontalBarChart paceChart = ViewBindings.findChildViewById(rootView, id);
      if (paceChart == null) {
        break missingId;
      }

      id = R.id.stridefreq_chart;
      THorizontalBarChart stridefreqChart = ViewBindings.findChildViewById(rootView, id);
      if (stridefreqChart == null) {
        break missingId;
      }

      id = R.id.tv_aerobic_endurance;
      TextView tvAerobicEndurance = ViewBindings.findChildViewById(rootView, id);
      if (tvAerobicEndurance == null) {
        break missingId;
      }

      id = R.id.tv_aerobic_endurance_lab;
      TextView tvAerobicEnduranceLab = ViewBindings.findChildViewById(rootView, id);
      if (tvAerobicEnduranceLab == null) {
        break missingId;
      }

      id = R.id.tv_anaerobic_endurance;
      TextView tvAnaerobicEndurance = ViewBindings.findChildViewById(rootView, id);
      if (tvAnaerobicEndurance == null) {
        break missingId;
      }

      id = R.id.tv_anaerobic_endurance_lab;
      TextView tvAnaerobicEnduranceLab = ViewBindings.findChildViewById(rootView, id);
      if (tvAnaerobicEnduranceLab == null) {
        break missingId;
      }

      id = R.id.tv_avg_heartrate;
      TextView tvAvgHeartrate = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgHeartrate == null) {
        break missingId;
      }

      id = R.id.tv_avg_heartrate_lab;
      TextView tvAvgHeartrateLab = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgHeartrateLab == null) {
        break missingId;
      }

      id = R.id.tv_extreme;
      TextView tvExtreme = ViewBindings.findChildViewById(rootView, id);
      if (tvExtreme == null) {
        break missingId;
      }

      id = R.id.tv_extreme_lab;
      TextView tvExtremeLab = ViewBindings.findChildViewById(rootView, id);
      if (tvExtremeLab == null) {
        break missingId;
      }

      id = R.id.tv_fat_buring;
      TextView tvFatBuring = ViewBindings.findChildViewById(rootView, id);
      if (tvFatBuring == null) {
        break missingId;
      }

      id = R.id.tv_fat_buring_lab;
      TextView tvFatBuringLab = ViewBindings.findChildViewById(rootView, id);
      if (tvFatBuringLab == null) {
        break missingId;
      }

      id = R.id.tv_heartrate_range_lab;
      TextView tvHeartrateRangeLab = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartrateRangeLab == null) {
        break missingId;
      }

      id = R.id.tv_max_heartrate;
      TextView tvMaxHeartrate = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxHeartrate == null) {
        break missingId;
      }

      id = R.id.tv_max_heartrate_lab;
      TextView tvMaxHeartrateLab = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxHeartrateLab == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_warm_up;
      TextView tvWarmUp = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmUp == null) {
        break missingId;
      }

      id = R.id.tv_warm_up_lab;
      TextView tvWarmUpLab = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmUpLab == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a NestedScrollView. Binding any other root
      // type throws ClassCastException even when every child is present.
      return new FragmentSportChartBinding((NestedScrollView) rootView, heartRateBar, heartRateChart,
          heartRateChartLayout, heartRateChartTitle, ivBlueDot, ivGreenDot, ivNoData, ivOrangeDot,
          ivRedDot, ivYellowDot, paceChart, stridefreqChart, tvAerobicEndurance,
          tvAerobicEnduranceLab, tvAnaerobicEndurance, tvAnaerobicEnduranceLab, tvAvgHeartrate,
          tvAvgHeartrateLab, tvExtreme, tvExtremeLab, tvFatBuring, tvFatBuringLab,
          tvHeartrateRangeLab, tvMaxHeartrate, tvMaxHeartrateLab, tvNoData, tvWarmUp, tvWarmUpLab);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, the name
    // ends in id/heart_rate_bar when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
