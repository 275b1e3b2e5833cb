/*
 * Turns the fragment_sleep_month layout into a binding object whose fields hold its date label,
 * navigation buttons, chart, score list and no-data views. Both inflate overloads end in bind,
 * which fetches thirteen children in a fixed order. The first child not found aborts the whole
 * bind with an exception naming it, and only a complete set reaches the constructor. clChart is
 * among the required children, but the constructor stores no field for it.
 */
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
 * sleepTimeTxt view.
 */
public final class FragmentSleepMonthBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Holds the view whose id is dayTxt.
   */
  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivSleepScoreRem;

  @NonNull
  public final ImageButton lastImg;

  @NonNull
  public final ImageButton nextImg;

  @NonNull
  public final RecyclerView rvSleepScoreList;

  @NonNull
  public final LinearLayout showTypeLayout;

  /**
   * Typed as BarChart, so the layout's sleepBarchart view must be a BarChart or subclass; the day
   * binding expects a MultistageBarChart under the same id.
   */
  @NonNull
  public final BarChart sleepBarchart;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextViewDrawable tvRemTag;

  @NonNull
  public final TextView tvSleepScore;

  @NonNull
  public final TextView tvSleepScoreValue;

  /**
   * Arguments follow bind's lookup order. Parameters of the same type, such as lastImg and
   * nextImg, can be swapped without a compile error.
   */
  public FragmentSleepMonthBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout chartLayout, @NonNull TextView dayText,
      @NonNull ImageView ivNoData, @NonNull ImageView ivSleepScoreRem,
      @NonNull ImageButton lastImg, @NonNull ImageButton nextImg,
      @NonNull RecyclerView rvSleepScoreList, @NonNull LinearLayout showTypeLayout,
      @NonNull BarChart sleepBarchart, @NonNull TextView tvNoData,
      @NonNull TextViewDrawable tvRemTag, @NonNull TextView tvSleepScore,
      @NonNull TextView tvSleepScoreValue) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.ivNoData = ivNoData;
    this.ivSleepScoreRem = ivSleepScoreRem;
    this.lastImg = lastImg;
    this.nextImg = nextImg;
    this.rvSleepScoreList = rvSleepScoreList;
    this.showTypeLayout = showTypeLayout;
    this.sleepBarchart = sleepBarchart;
    this.tvNoData = tvNoData;
    this.tvRemTag = tvRemTag;
    this.tvSleepScore = tvSleepScore;
    this.tvSleepScoreValue = tvSleepScoreValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller adds getRoot to a container itself.
   */
  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only gives the root LayoutParams here. The inflater is told not to
    // attach, so it returns the layout root for bind rather than the parent.
    View root = inflater.inflate(R.layout.fragment_sleep_month, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepMonthBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Each break skips the return and carries the failed id out. For example, a layout lacking
    // only tvRemTag passes ten lookups and then reports tvRemTag.
    missingId: {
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

      // The generic lookup casts on assignment, so a chart view of another class throws
      // ClassCastException here rather than reporting a missing id.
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

      // Reached only with all thirteen views found; the NestedScrollView cast throws
      // ClassCastException if the layout's root is another type.
      return new FragmentSleepMonthBinding((NestedScrollView) rootView, clChart, dayTxt, ivNoData,
          ivSleepScoreRem, lastImg, nextImg, rvSleepScoreList, showTypeLayout, sleepBarchart,
          tvNoData, tvRemTag, tvSleepScore, tvSleepScoreValue);
    }
    // getResourceName gives the package:type/entry form of the failed id, and the error is thrown
    // as a NullPointerException with that name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
