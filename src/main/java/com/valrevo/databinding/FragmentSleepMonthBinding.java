package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.renrolin.aqfit.R;
import com.valrevo.widget.TextViewDrawable;

/**
 * Typed handle on the views of R.layout.fragment_sleep_month, whose root must be a
 * NestedScrollView. It shares ids with the day layout, but its chart is a BarChart and it has no
 * sleepTimeText view.
 */
public final class FragmentSleepMonthBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final ImageView remIcon;

  @NonNull
  public final ImageButton lastButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final RecyclerView sleepScoreList;

  @NonNull
  public final LinearLayout showTypeLayout;

  @NonNull
  public final BarChart sleepBarChart;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextViewDrawable remTag;

  @NonNull
  public final TextView sleepScoreLabel;

  @NonNull
  public final TextView sleepScoreValue;

  /**
   * Arguments follow bind's lookup order. Parameters of the same type, such as lastButton and
   * nextButton, can be swapped without a compile error.
   */
  public FragmentSleepMonthBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout chartLayout, @NonNull TextView dayText,
      @NonNull ImageView noDataIcon, @NonNull ImageView remIcon,
      @NonNull ImageButton lastButton, @NonNull ImageButton nextButton,
      @NonNull RecyclerView sleepScoreList, @NonNull LinearLayout showTypeLayout,
      @NonNull BarChart sleepBarChart, @NonNull TextView noDataText,
      @NonNull TextViewDrawable remTag, @NonNull TextView sleepScoreLabel,
      @NonNull TextView sleepScoreValue) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.noDataIcon = noDataIcon;
    this.remIcon = remIcon;
    this.lastButton = lastButton;
    this.nextButton = nextButton;
    this.sleepScoreList = sleepScoreList;
    this.showTypeLayout = showTypeLayout;
    this.sleepBarChart = sleepBarChart;
    this.noDataText = noDataText;
    this.remTag = remTag;
    this.sleepScoreLabel = sleepScoreLabel;
    this.sleepScoreValue = sleepScoreValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root rather than the parent. The
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_sleep_month, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepMonthBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // A missing view breaks out with id naming it. Only a complete set of views reaches the
    // constructor.
    missingId: {
      // This order decides which id is reported when several views are absent.
      id = R.id.clChart;
      ConstraintLayout clChart = ViewBindings.findChildViewById(rootView, id);
      if (clChart == null) {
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

      id = R.id.ivSleepScoreRem;
      ImageView ivSleepScoreRem = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepScoreRem == null) {
        break missingId;
      }

      id = R.id.lastImg;
      ImageButton lastImg = ViewBindings.findChildViewById(rootView, id);
      if (lastImg == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageButton nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.rvSleepScoreList;
      RecyclerView rvSleepScoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvSleepScoreList == null) {
        break missingId;
      }

      id = R.id.showTypeLayout;
      LinearLayout showTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (showTypeLayout == null) {
        break missingId;
      }

      id = R.id.sleepBarchart;
      BarChart sleepBarchart = ViewBindings.findChildViewById(rootView, id);
      if (sleepBarchart == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvRemTag;
      TextViewDrawable tvRemTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRemTag == null) {
        break missingId;
      }

      id = R.id.tvSleepScore;
      TextView tvSleepScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepScore == null) {
        break missingId;
      }

      id = R.id.tvSleepScoreValue;
      TextView tvSleepScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepScoreValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a NestedScrollView.
      return new FragmentSleepMonthBinding((NestedScrollView) rootView, clChart, dayTxt, ivNoData,
          ivSleepScoreRem, lastImg, nextImg, rvSleepScoreList, showTypeLayout, sleepBarchart,
          tvNoData, tvRemTag, tvSleepScore, tvSleepScoreValue);
    }
    // Converts the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
