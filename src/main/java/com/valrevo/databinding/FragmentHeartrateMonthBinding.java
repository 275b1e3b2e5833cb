/*
 * Gives typed access to the fragment_heartrate_month layout: two image views around a date label,
 * a BarChart, an empty-state image and tip text, a divider and six further text views. bind checks
 * the thirteen children in order and throws with the first missing id's name. The inflate
 * overloads build the tree and route it through bind. The binding keeps only these references and
 * changes no view.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.fragment_heartrate_month.
 */
public final class FragmentHeartrateMonthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView lastImg;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final ImageView nextImg;

  /**
   * Typed as BarChart under the same id name that the day layout uses for a LineChart.
   */
  @NonNull
  public final BarChart heartrateChart;

  /**
   * The empty-state ids differ from the day layout's noHeartrateImg and noHeartrateTxt, so code
   * serving both screens cannot share these lookups by id.
   */
  @NonNull
  public final ImageView noDataView;

  @NonNull
  public final TextView noDataTipView;

  /**
   * Declared as View, so bind accepts any widget with this id.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView avgTitleView;

  @NonNull
  public final TextView avgValueTxt;

  @NonNull
  public final TextView avgUnitView;

  @NonNull
  public final TextView heartrateRestingTitleTxt;

  @NonNull
  public final TextView heartrateRestingTxt;

  @NonNull
  public final TextView heartrateRangeTxt;

  /**
   * Argument order must follow field order; eight of the thirteen child views are TextView, so a
   * swap would still compile.
   */
  public FragmentHeartrateMonthBinding(@NonNull LinearLayout rootView, @NonNull ImageView lastImg, @NonNull TextView dateTxt, @NonNull ImageView nextImg, @NonNull BarChart heartrateChart, @NonNull ImageView noDataView, @NonNull TextView noDataTipView, @NonNull View lineView, @NonNull TextView avgTitleView, @NonNull TextView avgValueTxt, @NonNull TextView avgUnitView, @NonNull TextView heartrateRestingTitleTxt, @NonNull TextView heartrateRestingTxt, @NonNull TextView heartrateRangeTxt) {
    this.rootView = rootView;
    this.lastImg = lastImg;
    this.dateTxt = dateTxt;
    this.nextImg = nextImg;
    this.heartrateChart = heartrateChart;
    this.noDataView = noDataView;
    this.noDataTipView = noDataTipView;
    this.lineView = lineView;
    this.avgTitleView = avgTitleView;
    this.avgValueTxt = avgValueTxt;
    this.avgUnitView = avgUnitView;
    this.heartrateRestingTitleTxt = heartrateRestingTitleTxt;
    this.heartrateRestingTxt = heartrateRestingTxt;
    this.heartrateRangeTxt = heartrateRangeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartrateMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartrateMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is this layout's root; addView below attaches
    // it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_heartrate_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartrateMonthBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up, and a null result breaks out with that id, so
    // only the first missing view is reported; for example, noDataView is named before
    // avgUnitView.
    missingId: {
      id = R.id.lastImg;
      ImageView lastImg = ViewBindings.findChildViewById(rootView, id);
      if (lastImg == null) {
        break missingId;
      }

      id = R.id.dateTxt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageView nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.heartrateChart;
      // A view with this id that is not a BarChart makes the assignment throw ClassCastException
      // instead of reaching the missing-id path.
      BarChart heartrateChart = ViewBindings.findChildViewById(rootView, id);
      if (heartrateChart == null) {
        break missingId;
      }

      id = R.id.noDataView;
      ImageView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.noDataTipView;
      TextView noDataTipView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTipView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.avgTitleView;
      TextView avgTitleView = ViewBindings.findChildViewById(rootView, id);
      if (avgTitleView == null) {
        break missingId;
      }

      id = R.id.avgValueTxt;
      TextView avgValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (avgValueTxt == null) {
        break missingId;
      }

      id = R.id.avgUnitView;
      TextView avgUnitView = ViewBindings.findChildViewById(rootView, id);
      if (avgUnitView == null) {
        break missingId;
      }

      id = R.id.heartrateRestingTitleTxt;
      TextView heartrateRestingTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateRestingTitleTxt == null) {
        break missingId;
      }

      id = R.id.heartrateRestingTxt;
      TextView heartrateRestingTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateRestingTxt == null) {
        break missingId;
      }

      // Last lookup; passing it means all thirteen children exist.
      id = R.id.heartrateRangeTxt;
      TextView heartrateRangeTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateRangeTxt == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrong root type surfaces as ClassCastException
      // after every child check has passed.
      return new FragmentHeartrateMonthBinding((LinearLayout) rootView, lastImg, dateTxt, nextImg, heartrateChart, noDataView, noDataTipView, lineView, avgTitleView, avgValueTxt, avgUnitView, heartrateRestingTitleTxt, heartrateRestingTxt, heartrateRangeTxt);
    }
    // getResourceName turns the failing id into package:id/name, so for a missing avgValueTxt the
    // message ends in id/avgValueTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
