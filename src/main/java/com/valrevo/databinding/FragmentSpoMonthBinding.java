/*
 * Exposes the views of the fragment_spo_month layout as typed final fields. bind walks fifteen
 * child ids in order and stops at the first missing one with a NullPointerException that names it.
 * inflate is a thin wrapper that builds the layout first. On success, the root (cast to
 * NestedScrollView) and twelve of the children go into fields; spoMeasureTitleTxt,
 * spoRangeTitleTxt and topLayout must exist for bind to succeed but are not stored.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.ScatterChart;
import com.renrolin.aqfit.R;

public final class FragmentSpoMonthBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final TextView avgSpoTitleTxt;

  @NonNull
  public final TextView avgSpoTxt;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView dayTxt;

  /**
   * Found under heartrateRestingTxt, which is checked right after dayTxt, so this id is reported
   * before any later missing one.
   */
  @NonNull
  public final TextView heartrateRestingTxt;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageButton lastImg;

  /**
   * Plain View type: bind accepts any view class under lineView.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final ImageButton nextImg;

  @NonNull
  public final ScatterChart spoChart;

  @NonNull
  public final TextView spoRangeTxt;

  @NonNull
  public final TextView tvNoData;

  /**
   * Parameters spoMeasureTitleTxt, spoRangeTitleTxt and topLayout are received but not assigned;
   * only thirteen fields are filled.
   */
  public FragmentSpoMonthBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull TextView avgSpoTitleTxt, @NonNull TextView avgSpoTxt,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView dayTxt,
      @NonNull TextView heartrateRestingTxt, @NonNull ImageView ivNoData,
      @NonNull ImageButton lastImg, @NonNull View lineView, @NonNull ImageButton nextImg,
      @NonNull ScatterChart spoChart, @NonNull TextView spoMeasureTitleTxt,
      @NonNull TextView spoRangeTitleTxt, @NonNull TextView spoRangeTxt,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvNoData) {
    // Stored without null checks; the @NonNull marks are annotations only, so direct callers must
    // pass real views.
    this.rootScrollView = rootScrollView;
    this.avgSpoTitleTxt = avgSpoTitleTxt;
    this.avgSpoTxt = avgSpoTxt;
    this.bottomLayout = bottomLayout;
    this.dayTxt = dayTxt;
    this.heartrateRestingTxt = heartrateRestingTxt;
    this.ivNoData = ivNoData;
    this.lastImg = lastImg;
    this.lineView = lineView;
    this.nextImg = nextImg;
    this.spoChart = spoChart;
    this.spoRangeTxt = spoRangeTxt;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentSpoMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpoMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent provide layout params, while the
    // step below decides attachment.
    View root = inflater.inflate(R.layout.fragment_spo_month, parent, false);
    // Needs a non-null parent when true; the root is already a child of parent by the time bind
    // looks up its views.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpoMonthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out past the return to the throw, and id still
    // names that lookup. For a layout missing only spoChart, the first nine lookups pass and the
    // message names spoChart.
    missingId: {
      id = R.id.avgSpoTitleTxt;
      TextView avgSpoTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (avgSpoTitleTxt == null) {
        break missingId;
      }

      id = R.id.avgSpoTxt;
      TextView avgSpoTxt = ViewBindings.findChildViewById(rootView, id);
      if (avgSpoTxt == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dayTxt;
      TextView dayTxt = ViewBindings.findChildViewById(rootView, id);
      if (dayTxt == null) {
        break missingId;
      }

      id = R.id.heartrateRestingTxt;
      TextView heartrateRestingTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateRestingTxt == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.lastImg;
      ImageButton lastImg = ViewBindings.findChildViewById(rootView, id);
      if (lastImg == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageButton nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.spoChart;
      // Assigning to ScatterChart casts the found view, so another chart class here throws
      // ClassCastException before the null check.
      ScatterChart spoChart = ViewBindings.findChildViewById(rootView, id);
      if (spoChart == null) {
        break missingId;
      }

      id = R.id.spoMeasureTitleTxt;
      TextView spoMeasureTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (spoMeasureTitleTxt == null) {
        break missingId;
      }

      id = R.id.spoRangeTitleTxt;
      TextView spoRangeTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (spoRangeTitleTxt == null) {
        break missingId;
      }

      id = R.id.spoRangeTxt;
      TextView spoRangeTxt = ViewBindings.findChildViewById(rootView, id);
      if (spoRangeTxt == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups; the root cast throws ClassCastException if the
      // inflated top view is not a NestedScrollView.
      return new FragmentSpoMonthBinding((NestedScrollView) rootView, avgSpoTitleTxt, avgSpoTxt,
          bottomLayout, dayTxt, heartrateRestingTxt, ivNoData, lastImg, lineView, nextImg, spoChart,
          spoMeasureTitleTxt, spoRangeTitleTxt, spoRangeTxt, topLayout, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name from getResourceName, in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
