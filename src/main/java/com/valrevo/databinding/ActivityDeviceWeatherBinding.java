/*
 * Wraps the device weather settings screen, whose root is a LinearLayout rather than a
 * ConstraintLayout. It exposes the current-city row and label, an enable switch, the toolbar, and
 * a unit-setting row with its text. Three fields are second names for others: currentCityLayout
 * for llCurrentCity, enableSwitch for scEnable, and unitSetText for weatherActivityUnitSet. Each
 * pair holds the same view object. inflate and bind follow the same lookup-then-construct path and
 * fail on the first id missing from the tree.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceWeatherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout currentCityLayout;

  @NonNull
  public final TextView unitSetText;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCurrentCity;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvCurrentCity;

  @NonNull
  public final TextView weatherActivityUnitSet;

  @NonNull
  public final LinearLayout weatherframeActivityUnitSet;

  public ActivityDeviceWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCurrentCity, @NonNull SwitchCompat scEnable,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvCurrentCity,
      @NonNull TextView weatherActivityUnitSet,
      @NonNull LinearLayout weatherframeActivityUnitSet) {
    this.rootView = rootView;
    this.llCurrentCity = llCurrentCity;
    // Each alias is set right after its source field, so each pair always refers to one view.
    // Moving an alias above its source would read a final field before it is assigned.
    this.currentCityLayout = this.llCurrentCity;
    this.scEnable = scEnable;
    this.enableSwitch = this.scEnable;
    this.toolbar = toolbar;
    this.tvCurrentCity = tvCurrentCity;
    this.weatherActivityUnitSet = weatherActivityUnitSet;
    this.unitSetText = this.weatherActivityUnitSet;
    this.weatherframeActivityUnitSet = weatherframeActivityUnitSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is a separate step so that the
    // inflated root, and not the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_device_weather, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. The first null breaks out with id still set to that lookup, and
    // the later ids are never searched.
    missingId: {
      id = R.id.ll_current_city;
      LinearLayout llCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentCity == null) {
        break missingId;
      }

      id = R.id.sc_enable;
      // findChildViewById returns an unchecked generic value, so if a widget other than a
      // SwitchCompat carries sc_enable, a ClassCastException is thrown at this assignment.
      SwitchCompat scEnable = ViewBindings.findChildViewById(rootView, id);
      if (scEnable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_current_city;
      TextView tvCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCity == null) {
        break missingId;
      }

      id = R.id.weather_activity_unit_set;
      TextView weatherActivityUnitSet = ViewBindings.findChildViewById(rootView, id);
      if (weatherActivityUnitSet == null) {
        break missingId;
      }

      id = R.id.weatherframe_activity_unit_set;
      LinearLayout weatherframeActivityUnitSet = ViewBindings.findChildViewById(rootView, id);
      if (weatherframeActivityUnitSet == null) {
        break missingId;
      }

      // The root must be a LinearLayout. With any other type this cast fails even though all six
      // children were found.
      return new ActivityDeviceWeatherBinding((LinearLayout) rootView, llCurrentCity, scEnable,
          toolbar, tvCurrentCity, weatherActivityUnitSet, weatherframeActivityUnitSet);
    }
    // Turns the failing int id into its package:id/entry resource name; for example, a missing
    // weather_activity_unit_set is reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
