/*
 * Binds the views of the fragment_step_week layout to typed fields. It uses the same eleven ids
 * and lookup order as the other step layouts. inflate creates the root from the layout and hands
 * it to bind, which returns a binding only when all eleven ids resolve and otherwise throws a
 * NullPointerException naming the first id not found. Nine views are stored as fields, one each.
 * The two title texts only have to be present.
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

public final class FragmentStepWeekBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView highestStepsNumText;

  @NonNull
  public final ImageView noDataImage;

  /**
   * Holds the view with id lastImg under a different field name.
   */
  @NonNull
  public final ImageButton lastButton;

  @NonNull
  public final LinearLayout hasDataLayout;

  /**
   * Holds the view with id nextImg.
   */
  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final TextView totalStepsNumText;

  @NonNull
  public final TextView noDataText;

  /**
   * Takes the views in bind's lookup order; highestStepsTitleTxt and totalStepsTitleTxt are not
   * stored.
   */
  public FragmentStepWeekBinding(@NonNull FrameLayout rootView, @NonNull BarChart barChart,
      @NonNull TextView dayTxt, @NonNull TextView highestStepsNumTxt,
      @NonNull TextView highestStepsTitleTxt, @NonNull ImageView noDataImage,
      @NonNull ImageButton lastButton, @NonNull LinearLayout hasDataLayout,
      @NonNull ImageButton nextButton, @NonNull TextView totalStepsNumTxt,
      @NonNull TextView totalStepsTitleTxt, @NonNull TextView noDataTxt) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.dayText = dayTxt;
    this.highestStepsNumText = highestStepsNumTxt;
    this.noDataImage = noDataImage;
    this.lastButton = lastButton;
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
  public static FragmentStepWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root has no parent to take layout parameters
    // from until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent is only used for layout parameters here. A true
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_step_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach comes first, so a failed bind can leave the inflated root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStepWeekBinding bind(@NonNull View rootView) {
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
      ImageButton lastButton = ViewBindings.findChildViewById(rootView, id);
      if (lastButton == null) {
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

      // The cast fails with a ClassCastException unless the layout root is a FrameLayout.
      return new FragmentStepWeekBinding((FrameLayout) rootView, barChart, dayTxt,
          highestStepsNumTxt, highestStepsTitleTxt, noDataImage, lastButton, hasDataLayout,
          nextButton, totalStepsNumTxt, totalStepsTitleTxt, noDataTxt);
    }
    // Reached only by a break, with id still set to the lookup that returned null. If ll_has_data
    // and tv_no_data are both missing, ll_has_data is named, because it comes first in the order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
