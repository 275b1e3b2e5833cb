/*
 * Collects the views of the activity_weight layout into one object whose fields never change: a
 * toolbar, two unit text views, a PickerView, a unit label and a trailing text view. The
 * one-argument inflate delegates to the three-argument one, which inflates the tree and hands it
 * to bind. bind resolves each id in a fixed order and fails fast on the first absent one.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;
import com.valrevo.persondata.view.PickerView;

/**
 * Binding for R.layout.activity_weight.
 */
public final class ActivityWeightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView unitMetric;

  @NonNull
  public final TextView unitImperial;

  @NonNull
  public final PickerView weightPicker;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView nextActivityWeight;

  /**
   * Stores references only and does no checking, so a caller building a binding by hand must
   * supply views that match the layout, which bind otherwise guarantees.
   */
  public ActivityWeightBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull TextView unitMetric, @NonNull TextView unitImperial, @NonNull PickerView weightPicker, @NonNull TextView unit, @NonNull TextView nextActivityWeight) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.unitMetric = unitMetric;
    this.unitImperial = unitImperial;
    this.weightPicker = weightPicker;
    this.unit = unit;
    this.nextActivityWeight = nextActivityWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break out of this labelled block
    // leaves the id of the first missing view; with both unitImperial and unit absent, the message
    // names unitImperial.
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unitMetric;
      TextView unitMetric = ViewBindings.findChildViewById(rootView, id);
      if (unitMetric == null) {
        break missingId;
      }

      id = R.id.unitImperial;
      TextView unitImperial = ViewBindings.findChildViewById(rootView, id);
      if (unitImperial == null) {
        break missingId;
      }

      id = R.id.weightPicker;
      // findChildViewById is generic, so if a view with this id exists but is not a PickerView,
      // the assignment throws ClassCastException instead of taking the missing-id path.
      PickerView weightPicker = ViewBindings.findChildViewById(rootView, id);
      if (weightPicker == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.nextActivityWeight;
      TextView nextActivityWeight = ViewBindings.findChildViewById(rootView, id);
      if (nextActivityWeight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException here,
      // after all child lookups have passed.
      return new ActivityWeightBinding((LinearLayout) rootView, toolbar, unitMetric, unitImperial, weightPicker, unit, nextActivityWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
