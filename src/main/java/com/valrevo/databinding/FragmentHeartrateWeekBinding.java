/*
 * Keeps typed references to the root and the thirteen child views of the fragment_heartrate_week
 * layout, so callers reach them as fields instead of looking them up each time. Either inflate
 * overload inflates the layout and passes its root to bind, and bind can also be called directly
 * on a root inflated elsewhere. bind resolves every child by ID and builds the object only once
 * all of them are found; otherwise it throws, naming the first missing ID. All fields are final,
 * so an instance keeps the same views for its whole life.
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

import com.github.mikephil.charting.charts.BarChart;
import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.fragment_heartrate_week.
 */
public final class FragmentHeartrateWeekBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. bind casts the view it receives to LinearLayout, so a root
   * of any other class fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView lastImg;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final ImageView nextImg;

  /**
   * Chart view from the MPAndroidChart library. When the object comes from bind, this and every
   * other child field is non-null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final BarChart heartrateChart;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyTxt;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout heartrateAvgLayout;

  @NonNull
  public final TextView heartrateAvgTitleTxt;

  @NonNull
  public final TextView heartrateAvgTxt;

  @NonNull
  public final TextView heartrateRestingTitleTxt;

  @NonNull
  public final TextView heartrateRestingTxt;

  @NonNull
  public final TextView heartrateRangeTxt;

  /**
   * Stores the arguments as given and checks none of them. Only bind makes sure they are non-null,
   * so anyone calling this directly must pass real views.
   */
  public FragmentHeartrateWeekBinding(@NonNull LinearLayout rootView, @NonNull ImageView lastImg, @NonNull TextView dateTxt, @NonNull ImageView nextImg, @NonNull BarChart heartrateChart, @NonNull ImageView emptyImg, @NonNull TextView emptyTxt, @NonNull View lineView, @NonNull LinearLayout heartrateAvgLayout, @NonNull TextView heartrateAvgTitleTxt, @NonNull TextView heartrateAvgTxt, @NonNull TextView heartrateRestingTitleTxt, @NonNull TextView heartrateRestingTxt, @NonNull TextView heartrateRangeTxt) {
    this.rootView = rootView;
    this.lastImg = lastImg;
    this.dateTxt = dateTxt;
    this.nextImg = nextImg;
    this.heartrateChart = heartrateChart;
    this.emptyImg = emptyImg;
    this.emptyTxt = emptyTxt;
    this.lineView = lineView;
    this.heartrateAvgLayout = heartrateAvgLayout;
    this.heartrateAvgTitleTxt = heartrateAvgTitleTxt;
    this.heartrateAvgTxt = heartrateAvgTxt;
    this.heartrateRestingTitleTxt = heartrateRestingTitleTxt;
    this.heartrateRestingTxt = heartrateRestingTxt;
    this.heartrateRangeTxt = heartrateRangeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static FragmentHeartrateWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartrateWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent is still used to build the root's layout
    // params, and inflate then returns the layout root itself rather than the parent, which is
    // what bind needs. Attaching happens just after, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_heartrate_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartrateWeekBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.lastImg;
      // Searches the views below rootView for this ID. The result is cast to the declared type on
      // assignment, so a view with this ID but of another class throws ClassCastException.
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
      BarChart heartrateChart = ViewBindings.findChildViewById(rootView, id);
      if (heartrateChart == null) {
        break missingId;
      }

      id = R.id.emptyImg;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.emptyTxt;
      TextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxt == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.heartrateAvgLayout;
      LinearLayout heartrateAvgLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartrateAvgLayout == null) {
        break missingId;
      }

      id = R.id.heartrateAvgTitleTxt;
      TextView heartrateAvgTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateAvgTitleTxt == null) {
        break missingId;
      }

      id = R.id.heartrateAvgTxt;
      TextView heartrateAvgTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateAvgTxt == null) {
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

      id = R.id.heartrateRangeTxt;
      TextView heartrateRangeTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateRangeTxt == null) {
        break missingId;
      }

      return new FragmentHeartrateWeekBinding((LinearLayout) rootView, lastImg, dateTxt, nextImg, heartrateChart, emptyImg, emptyTxt, lineView, heartrateAvgLayout, heartrateAvgTitleTxt, heartrateAvgTxt, heartrateRestingTitleTxt, heartrateRestingTxt, heartrateRangeTxt);
    }
    // Example: if dateTxt is absent, the lastImg lookup passes, id stays R.id.dateTxt, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
