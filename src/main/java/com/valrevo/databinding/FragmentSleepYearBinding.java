/*
 * Gives typed access to the views of the fragment_sleep_year layout. The inflate overloads build
 * that layout and pass its root to bind. bind resolves thirteen child ids one after another and
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find. The constructor copies twelve of those views plus the root into final fields, so a binding
 * keeps pointing at the same views for its whole life.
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

public final class FragmentSleepYearBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final TextView dayTxt;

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
   * Must be a BarChart in the layout; the assignment in bind casts the found view, so any other
   * chart class under this id fails with ClassCastException.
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
   * clChart is accepted so bind can demand it, but no field keeps it; bind still rejects a layout
   * without a clChart view.
   */
  public FragmentSleepYearBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull ConstraintLayout clChart, @NonNull TextView dayTxt, @NonNull ImageView ivNoData,
      @NonNull ImageView ivSleepScoreRem, @NonNull ImageButton lastImg,
      @NonNull ImageButton nextImg, @NonNull RecyclerView rvSleepScoreList,
      @NonNull LinearLayout showTypeLayout, @NonNull BarChart sleepBarchart,
      @NonNull TextView tvNoData, @NonNull TextViewDrawable tvRemTag, @NonNull TextView tvSleepScore,
      @NonNull TextView tvSleepScoreValue) {
    this.rootScrollView = rootScrollView;
    this.dayTxt = dayTxt;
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
    return rootScrollView;
  }

  @NonNull
  public static FragmentSleepYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still lends its
    // layout params to the root.
    View root = inflater.inflate(R.layout.fragment_sleep_year, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null; the root is added
      // before any lookup in bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepYearBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from any step leaves this block with id naming the view just looked up, so execution
    // skips the return and reaches the throw below.
    missingId: {
      id = R.id.clChart;
      // First lookup, so a layout missing clChart is reported as clChart even if later views are
      // missing too.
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

      // The id is sleepBarchart, with a lowercase c, unlike the field name sleepBarchart.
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

      // Every local is non-null at this point; the root cast assumes the layout's top view is a
      // NestedScrollView and throws ClassCastException otherwise.
      return new FragmentSleepYearBinding((NestedScrollView) rootView, clChart, dayTxt, ivNoData,
          ivSleepScoreRem, lastImg, nextImg, rvSleepScoreList, showTypeLayout, sleepBarchart,
          tvNoData, tvRemTag, tvSleepScore, tvSleepScoreValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, an unchecked exception, so callers of inflate and bind are
    // not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
