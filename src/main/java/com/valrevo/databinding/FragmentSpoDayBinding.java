/*
 * Binds the views of the fragment_spo_day layout to typed final fields. inflate builds the layout
 * and calls bind, which checks fifteen child ids in a fixed order and throws a
 * NullPointerException naming the first one absent. After every check passes, the root is cast to
 * NestedScrollView, and the constructor stores it with twelve of the children. spoMeasureTitleTxt,
 * spoRangeTitleTxt and topLayout are required for bind to succeed but are not kept.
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

public final class FragmentSpoDayBinding implements ViewBinding {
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

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageButton lastImg;

  /**
   * Typed as plain View, so any view class under lineView passes bind; only a missing id can make
   * this lookup fail.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final ImageButton nextImg;

  /**
   * A ScatterChart from the chart library; a different chart type under spoChart makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ScatterChart spoChart;

  @NonNull
  public final TextView spoMeasureTxt;

  @NonNull
  public final TextView spoRangeTxt;

  @NonNull
  public final TextView tvNoData;

  /**
   * Sixteen views come in but thirteen fields are set; spoMeasureTitleTxt, spoRangeTitleTxt and
   * topLayout are dropped after bind has confirmed they exist.
   */
  public FragmentSpoDayBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull TextView avgSpoTitleTxt, @NonNull TextView avgSpoTxt,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView dayTxt, @NonNull ImageView ivNoData,
      @NonNull ImageButton lastImg, @NonNull View lineView, @NonNull ImageButton nextImg,
      @NonNull ScatterChart spoChart, @NonNull TextView spoMeasureTitleTxt,
      @NonNull TextView spoMeasureTxt, @NonNull TextView spoRangeTitleTxt,
      @NonNull TextView spoRangeTxt, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvNoData) {
    this.rootScrollView = rootScrollView;
    this.avgSpoTitleTxt = avgSpoTitleTxt;
    this.avgSpoTxt = avgSpoTxt;
    this.bottomLayout = bottomLayout;
    this.dayTxt = dayTxt;
    this.ivNoData = ivNoData;
    this.lastImg = lastImg;
    this.lineView = lineView;
    this.nextImg = nextImg;
    this.spoChart = spoChart;
    this.spoMeasureTxt = spoMeasureTxt;
    this.spoRangeTxt = spoRangeTxt;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentSpoDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpoDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a supplied parent only shapes the root's layout params,
    // and the step below does any attaching.
    View root = inflater.inflate(R.layout.fragment_spo_day, parent, false);
    // attachToParent true with a null parent fails in addView; with a real parent, the root is
    // attached before bind checks it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpoDayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks from here straight to the throw, carrying id; with lineView and
    // topLayout both missing, lineView is named because it is checked earlier.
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
      ScatterChart spoChart = ViewBindings.findChildViewById(rootView, id);
      if (spoChart == null) {
        break missingId;
      }

      id = R.id.spoMeasureTitleTxt;
      // Looked up only to require it; the result goes to the constructor, which keeps no field for
      // it.
      TextView spoMeasureTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (spoMeasureTitleTxt == null) {
        break missingId;
      }

      id = R.id.spoMeasureTxt;
      TextView spoMeasureTxt = ViewBindings.findChildViewById(rootView, id);
      if (spoMeasureTxt == null) {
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

      // All fifteen lookups passed; the NestedScrollView cast is the last way bind can fail, with
      // ClassCastException if the top view is another class.
      return new FragmentSpoDayBinding((NestedScrollView) rootView, avgSpoTitleTxt, avgSpoTxt,
          bottomLayout, dayTxt, ivNoData, lastImg, lineView, nextImg, spoChart, spoMeasureTitleTxt,
          spoMeasureTxt, spoRangeTitleTxt, spoRangeTxt, topLayout, tvNoData);
    }
    // id still holds the failed lookup; getResourceName gives package:type/entry, so a missing
    // tv_no_data yields a message ending in :id/tv_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
