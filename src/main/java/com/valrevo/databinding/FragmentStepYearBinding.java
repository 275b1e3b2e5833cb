/*
 * Binds the views of the fragment_step_year layout to typed fields. It uses the same eleven ids
 * and lookup order as the day, week and month bindings. inflate builds the tree and calls bind,
 * which succeeds only when every id is found. Otherwise bind throws a NullPointerException naming
 * the first missing id. The constructor stores nine distinct views, one of them in two fields. The
 * two title texts must be present but are not kept.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
 * Holds the views of fragment_step_year, with the same ids as the other step bindings. Field-to-id
 * mapping where names differ: noDataImage is iv_no_data, lastImg is lastImg, hasDataLayout is
 * ll_has_data, nextButton is nextImg, noDataText is tv_no_data.
 */
public final class FragmentStepYearBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same ImageButton as nextButton; the constructor fills both from the view found
   * under id nextImg, so either field can be used.
   */
  @NonNull
  public final ImageButton nextImg;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView highestStepsNumText;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ImageButton lastImg;

  @NonNull
  public final LinearLayout hasDataLayout;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final TextView totalStepsNumText;

  @NonNull
  public final TextView noDataText;

  /**
   * Parameters follow bind's lookup order; highestStepsTitleTxt and totalStepsTitleTxt are
   * accepted and not stored.
   */
  public FragmentStepYearBinding(@NonNull FrameLayout rootView, @NonNull BarChart barChart,
      @NonNull TextView dayTxt, @NonNull TextView highestStepsNumTxt,
      @NonNull TextView highestStepsTitleTxt, @NonNull ImageView noDataImage,
      @NonNull ImageButton lastImg, @NonNull LinearLayout hasDataLayout,
      @NonNull ImageButton nextButton, @NonNull TextView totalStepsNumTxt,
      @NonNull TextView totalStepsTitleTxt, @NonNull TextView noDataTxt) {
    this.rootView = rootView;
    // Assigned from nextButton, not from a separate lookup, so this field and nextButton are
    // always the same object.
    this.nextImg = nextButton;
    this.barChart = barChart;
    this.dayText = dayTxt;
    this.highestStepsNumText = highestStepsNumTxt;
    this.noDataImage = noDataImage;
    this.lastImg = lastImg;
    this.hasDataLayout = hasDataLayout;
    this.nextButton = nextButton;
    this.totalStepsNumText = totalStepsNumTxt;
    this.noDataText = noDataTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root has no parent-derived layout parameters and is
    // not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_step_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so when a required view is missing, the root has already
    // been added to parent before the exception.
    return bind(root);
  }

  @NonNull
  public static FragmentStepYearBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bar_chart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.dayTxt;
      TextView dayTxt = ViewBindings.findChildViewById(rootView, id);
      if (dayTxt == null) {
        break missingId;
      }

      id = R.id.highestStepsNumTxt;
      TextView highestStepsNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (highestStepsNumTxt == null) {
        break missingId;
      }

      id = R.id.highestStepsTitleTxt;
      TextView highestStepsTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (highestStepsTitleTxt == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.lastImg;
      ImageButton lastImg = ViewBindings.findChildViewById(rootView, id);
      if (lastImg == null) {
        break missingId;
      }

      id = R.id.ll_has_data;
      LinearLayout hasDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasDataLayout == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.totalStepsNumTxt;
      TextView totalStepsNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalStepsNumTxt == null) {
        break missingId;
      }

      id = R.id.totalStepsTitleTxt;
      TextView totalStepsTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalStepsTitleTxt == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a different root type gives a
      // ClassCastException.
      return new FragmentStepYearBinding((FrameLayout) rootView, barChart, dayTxt,
          highestStepsNumTxt, highestStepsTitleTxt, noDataImage, lastImg, hasDataLayout,
          nextButton, totalStepsNumTxt, totalStepsTitleTxt, noDataTxt);
    }
    // Reached only through a break, with id left at the lookup that failed. With dayTxt and
    // totalStepsTitleTxt both missing, the message names dayTxt, since lookups stop at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
