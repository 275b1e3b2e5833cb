/*
 * Binds the fragment_spo_year layout's views to typed fields, using the same view types and ids as
 * the week binding but inflating a different layout resource. inflate creates the view tree and
 * delegates to bind. bind resolves each required child by id, stopping at the first one missing. A
 * successful bind returns a holder whose final fields point into that single tree.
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

/**
 * Immutable holder for the year layout's root scroll view and its required children; nothing here
 * keeps state beyond these view references.
 */
public final class FragmentSpoYearBinding implements ViewBinding {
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
  public final TextView heartrateRestingTxt;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageButton lastImg;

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
   * Only stores views that bind has already found and null-checked in the same tree.
   */
  public FragmentSpoYearBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull TextView avgSpoTitleTxt, @NonNull TextView avgSpoTxt,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView dayTxt,
      @NonNull TextView heartrateRestingTxt, @NonNull ImageView ivNoData,
      @NonNull ImageButton lastImg, @NonNull View lineView, @NonNull ImageButton nextImg,
      @NonNull ScatterChart spoChart, @NonNull TextView spoMeasureTitleTxt,
      @NonNull TextView spoRangeTitleTxt, @NonNull TextView spoRangeTxt,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvNoData) {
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
    // Gives callers the outermost view, the NestedScrollView that bind received as its argument.
    return rootScrollView;
  }

  @NonNull
  public static FragmentSpoYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the view unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpoYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching layout params while
    // still returning the layout's own root. That return value is what bind needs; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_spo_year, parent, false);
    // parent is dereferenced here without a check, so a caller that asks to attach must supply a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpoYearBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved; after an early exit it identifies the missing view
    // for the error message.
    int id;
    // Lookups run top to bottom and the first null breaks out of the block. For example, a layout
    // lacking spoChart exits with id equal to R.id.spoChart, and spoMeasureTitleTxt and later
    // views are not searched.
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

      // Reached only when every lookup above returned a view. The cast requires the layout root to
      // be a NestedScrollView, otherwise ClassCastException is thrown.
      return new FragmentSpoYearBinding((NestedScrollView) rootView, avgSpoTitleTxt, avgSpoTxt,
          bottomLayout, dayTxt, heartrateRestingTxt, ivNoData, lastImg, lineView, nextImg, spoChart,
          spoMeasureTitleTxt, spoRangeTitleTxt, spoRangeTxt, topLayout, tvNoData);
    }
    // Builds the message from the resource name of the id that failed. getResourceName throws
    // Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
