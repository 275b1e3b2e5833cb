/*
 * Binds the views of the fragment_step_month layout to typed fields. It uses the same eleven ids
 * and lookup order as the day layout. inflate produces the root and passes it to bind, which
 * builds the binding only when every id is found and otherwise throws a NullPointerException
 * naming the first id that is absent. Nine views become fields, each stored once. The two title
 * texts are checked for presence and then dropped.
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

public final class FragmentStepMonthBinding implements ViewBinding {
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
   * Holds the view with id lastImg; the field name differs from the id.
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
   * Arguments arrive in bind's lookup order; the two title texts are accepted but not kept.
   */
  public FragmentStepMonthBinding(@NonNull FrameLayout rootView, @NonNull BarChart barChart,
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
  public static FragmentStepMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no parent-derived layout parameters
    // and the caller is responsible for adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (attachToRoot false); parent only supplies layout parameters.
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_step_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional attach, so the root may already sit in parent when bind throws for a
    // missing view.
    return bind(root);
  }

  @NonNull
  public static FragmentStepMonthBinding bind(@NonNull View rootView) {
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

      // The cast requires the layout root to be a FrameLayout, else a ClassCastException is
      // thrown.
      return new FragmentStepMonthBinding((FrameLayout) rootView, barChart, dayTxt,
          highestStepsNumTxt, highestStepsTitleTxt, noDataImage, lastButton, hasDataLayout,
          nextButton, totalStepsNumTxt, totalStepsTitleTxt, noDataTxt);
    }
    // Only a break reaches here, leaving id at the failed lookup. For example, with iv_no_data and
    // nextImg both absent, the exception names iv_no_data, which is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
