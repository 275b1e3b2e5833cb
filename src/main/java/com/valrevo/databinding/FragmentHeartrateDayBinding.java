/*
 * Gives typed access to the fragment_heartrate_day layout: two image views around a date label, a
 * LineChart, an empty-state image and text, a divider and six further text views. inflate creates
 * the tree and calls bind. bind checks all thirteen children in order and builds the binding only
 * when each is present; otherwise it throws with the first missing id's name. The object just
 * holds these references and does not fill the chart or the text.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.fragment_heartrate_day.
 */
public final class FragmentHeartrateDayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView lastImg;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final ImageView nextImg;

  /**
   * Typed as LineChart, while the month layout binds a BarChart under the same id name, so code
   * shared between the two screens cannot assume one chart class.
   */
  @NonNull
  public final LineChart heartrateChart;

  @NonNull
  public final ImageView noHeartrateImg;

  @NonNull
  public final TextView noHeartrateTxt;

  /**
   * Typed as plain View, so any widget with this id passes bind; only its absence makes bind
   * throw.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView heartRateTitleTxt;

  @NonNull
  public final TextView sportAvgHeartrateTxt;

  @NonNull
  public final TextView heartrateRestingTitleTxt;

  @NonNull
  public final TextView heartrateRestingTxt;

  @NonNull
  public final TextView heartRateRangeTitleTxt;

  @NonNull
  public final TextView heartrateRangeTxt;

  /**
   * Fourteen arguments, eight of them TextView; passing two in the wrong order compiles and swaps
   * fields without warning, so bind's call below is the reference order.
   */
  public FragmentHeartrateDayBinding(@NonNull LinearLayout rootView, @NonNull ImageView lastImg, @NonNull TextView dateTxt, @NonNull ImageView nextImg, @NonNull LineChart heartrateChart, @NonNull ImageView noHeartrateImg, @NonNull TextView noHeartrateTxt, @NonNull View lineView, @NonNull TextView heartRateTitleTxt, @NonNull TextView sportAvgHeartrateTxt, @NonNull TextView heartrateRestingTitleTxt, @NonNull TextView heartrateRestingTxt, @NonNull TextView heartRateRangeTitleTxt, @NonNull TextView heartrateRangeTxt) {
    this.rootView = rootView;
    this.lastImg = lastImg;
    this.dateTxt = dateTxt;
    this.nextImg = nextImg;
    this.heartrateChart = heartrateChart;
    this.noHeartrateImg = noHeartrateImg;
    this.noHeartrateTxt = noHeartrateTxt;
    this.lineView = lineView;
    this.heartRateTitleTxt = heartRateTitleTxt;
    this.sportAvgHeartrateTxt = sportAvgHeartrateTxt;
    this.heartrateRestingTitleTxt = heartrateRestingTitleTxt;
    this.heartrateRestingTxt = heartrateRestingTxt;
    this.heartRateRangeTitleTxt = heartRateRangeTitleTxt;
    this.heartrateRangeTxt = heartrateRangeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartrateDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives the root no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartrateDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns this layout's root rather than parent; the optional
    // addView then attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_heartrate_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartrateDayBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks to the throw below, with id still naming that
    // lookup.
    missingId: {
      id = R.id.lastImg;
      ImageView lastImg = ViewBindings.findChildViewById(rootView, id);
      if (lastImg == null) {
        break missingId;
      }

      id = R.id.dateTxt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageView nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.heartrateChart;
      // A view with this id that is not a LineChart makes the assignment throw ClassCastException,
      // not the missing-id exception.
      LineChart heartrateChart = ViewBindings.findChildViewById(rootView, id);
      if (heartrateChart == null) {
        break missingId;
      }

      id = R.id.noHeartrateImg;
      ImageView noHeartrateImg = ViewBindings.findChildViewById(rootView, id);
      if (noHeartrateImg == null) {
        break missingId;
      }

      id = R.id.noHeartrateTxt;
      TextView noHeartrateTxt = ViewBindings.findChildViewById(rootView, id);
      if (noHeartrateTxt == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.heartRateTitleTxt;
      TextView heartRateTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTitleTxt == null) {
        break missingId;
      }

      id = R.id.sportAvgHeartrateTxt;
      TextView sportAvgHeartrateTxt = ViewBindings.findChildViewById(rootView, id);
      if (sportAvgHeartrateTxt == null) {
        break missingId;
      }

      id = R.id.heartrateRestingTitleTxt;
      TextView heartrateRestingTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateRestingTitleTxt == null) {
        break missingId;
      }

      id = R.id.heartrateRestingTxt;
      TextView heartrateRestingTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateRestingTxt == null) {
        break missingId;
      }

      id = R.id.heartRateRangeTitleTxt;
      TextView heartRateRangeTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartRateRangeTitleTxt == null) {
        break missingId;
      }

      // Last check; if it passes, all thirteen children exist.
      id = R.id.heartrateRangeTxt;
      TextView heartrateRangeTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateRangeTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the child checks; any other root type throws
      // ClassCastException here.
      return new FragmentHeartrateDayBinding((LinearLayout) rootView, lastImg, dateTxt, nextImg, heartrateChart, noHeartrateImg, noHeartrateTxt, lineView, heartRateTitleTxt, sportAvgHeartrateTxt, heartrateRestingTitleTxt, heartrateRestingTxt, heartRateRangeTitleTxt, heartrateRangeTxt);
    }
    // For a missing heartrateChart, id is R.id.heartrateChart and the message is the prefix
    // followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
