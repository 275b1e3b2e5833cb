/*
 * Binds the views of the fragment_step_day layout, a FrameLayout holding a bar chart, several
 * texts, two image buttons and a no-data image, to typed fields. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up eleven required children by id in a fixed
 * order and either constructs the binding or throws a NullPointerException naming the first
 * missing id. The constructor keeps nine distinct views. The two title texts must exist but are
 * not stored.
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
 * Holds the views of fragment_step_day. Some field names differ from their ids: noDataImage is
 * iv_no_data, lastImg is lastImg, hasDataLayout is ll_has_data, nextButton is nextImg,
 * noDataText is tv_no_data.
 */
public final class FragmentStepDayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the same ImageButton as nextButton: the constructor assigns both from the view bind
   * found under id nextImg.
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
   * accepted but not stored.
   */
  public FragmentStepDayBinding(@NonNull FrameLayout rootView, @NonNull BarChart barChart,
      @NonNull TextView dayTxt, @NonNull TextView highestStepsNumTxt,
      @NonNull TextView highestStepsTitleTxt, @NonNull ImageView noDataImage,
      @NonNull ImageButton lastImg, @NonNull LinearLayout hasDataLayout,
      @NonNull ImageButton nextButton, @NonNull TextView totalStepsNumTxt,
      @NonNull TextView totalStepsTitleTxt, @NonNull TextView noDataTxt) {
    this.rootView = rootView;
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
  public static FragmentStepDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflater has no parent to derive the
    // root's layout parameters from and the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only supplies layout parameters. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_step_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so a layout missing a required view is already added to
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentStepDayBinding bind(@NonNull View rootView) {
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

      // The cast requires the layout's root to be a FrameLayout; any other root type gives a
      // ClassCastException.
      return new FragmentStepDayBinding((FrameLayout) rootView, barChart, dayTxt, highestStepsNumTxt,
          highestStepsTitleTxt, noDataImage, lastImg, hasDataLayout, nextButton,
          totalStepsNumTxt, totalStepsTitleTxt, noDataTxt);
    }
    // Reached only through a break, with id holding the first lookup that returned null. If both
    // bar_chart and tv_no_data are missing, only bar_chart is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
