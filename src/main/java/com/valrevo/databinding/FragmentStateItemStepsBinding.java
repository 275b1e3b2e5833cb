/*
 * Binds the steps item layout, which combines a CircleProgressBar ring, a RoundCornerBarChart and
 * step, target, distance, tip and time text views. inflate expands the layout and passes it to
 * bind, which looks up nine children and reuses the root itself as stepsLayout, so the binding's
 * root and stepsLayout are one object. The constructor keeps the ring, the chart and three text
 * views, and stores each of those text views a second time under a Text-suffixed alias that refers
 * to the same TextView.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.widget.CircleProgressBar;
import com.valrevo.widget.barchart.RoundCornerBarChart;

public final class FragmentStateItemStepsBinding implements ViewBinding {
  /**
   * Alias of stepsNumTxt set in the constructor; both fields reference one TextView.
   */
  @NonNull
  public final TextView stepsNumText;

  @NonNull
  public final TextView stepsTargetText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressBar circleBar;

  @NonNull
  public final TextView distanceTxt;

  @NonNull
  public final RoundCornerBarChart stepsBarchart;

  @NonNull
  public final TextView stepsNumTxt;

  @NonNull
  public final TextView stepsTargetTxt;

  /**
   * stepsLayout is accepted but not stored; bind passes the same ConstraintLayout for it as for
   * rootView.
   */
  public FragmentStateItemStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar circleBar, @NonNull TextView distanceTxt,
      @NonNull TextView endTimeTxt, @NonNull RoundCornerBarChart stepsBarchart,
      @NonNull ImageView stepsImg, @NonNull ConstraintLayout stepsLayout,
      @NonNull TextView stepsNumTxt, @NonNull TextView stepsTargetTxt, @NonNull TextView stepsTipTxt,
      @NonNull TextView timeTxt) {
    this.rootView = rootView;
    this.circleBar = circleBar;
    this.distanceTxt = distanceTxt;
    // Reads the field just assigned, so this line must follow the one above; Java rejects reading
    // a blank final field through this before its assignment.
    this.distanceText = this.distanceTxt;
    this.stepsBarchart = stepsBarchart;
    this.stepsNumTxt = stepsNumTxt;
    this.stepsNumText = this.stepsNumTxt;
    this.stepsTargetTxt = stepsTargetTxt;
    this.stepsTargetText = this.stepsTargetTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_state_item_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemStepsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.circleBar;
      CircleProgressBar circleBar = ViewBindings.findChildViewById(rootView, id);
      if (circleBar == null) {
        break missingId;
      }

      id = R.id.distanceTxt;
      TextView distanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (distanceTxt == null) {
        break missingId;
      }

      id = R.id.endTimeTxt;
      TextView endTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTxt == null) {
        break missingId;
      }

      id = R.id.stepsBarchart;
      RoundCornerBarChart stepsBarchart = ViewBindings.findChildViewById(rootView, id);
      if (stepsBarchart == null) {
        break missingId;
      }

      id = R.id.stepsImg;
      ImageView stepsImg = ViewBindings.findChildViewById(rootView, id);
      if (stepsImg == null) {
        break missingId;
      }

      // No lookup is done for stepsLayout: the root is cast directly, so id is not updated and a
      // missing-view error can never name it. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout stepsLayout = (ConstraintLayout) rootView;

      id = R.id.stepsNumTxt;
      TextView stepsNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (stepsNumTxt == null) {
        break missingId;
      }

      id = R.id.stepsTargetTxt;
      TextView stepsTargetTxt = ViewBindings.findChildViewById(rootView, id);
      if (stepsTargetTxt == null) {
        break missingId;
      }

      id = R.id.stepsTipTxt;
      TextView stepsTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (stepsTipTxt == null) {
        break missingId;
      }

      id = R.id.timeTxt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      // stepsLayout is passed both as the root and as the seventh argument, so getRoot() returns
      // the same view that bind treated as stepsLayout.
      return new FragmentStateItemStepsBinding(stepsLayout, circleBar, distanceTxt,
          endTimeTxt, stepsBarchart, stepsImg, stepsLayout, stepsNumTxt, stepsTargetTxt,
          stepsTipTxt, timeTxt);
    }
    // Reached only through a break; for example, if only timeTxt is absent, all earlier lookups
    // succeed and the message names the timeTxt ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
