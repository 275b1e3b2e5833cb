/*
 * Binds the screen inflated from R.layout.activity_device_not_disturb: a LinearLayout root with a
 * toolbar, an enable switch, two LinearLayouts (ll_start_time and ll_stop_time), start and stop
 * time text views, and a save text view. bind resolves seven children in order and builds the
 * binding only when all are present. The constructor then fills startTime and stopTime as aliases
 * of tvStartTime and tvStopTime.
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

public final class ActivityDeviceNotDisturbBinding implements ViewBinding {
  /**
   * Same TextView as tvStopTime; the constructor sets it from that field.
   */
  @NonNull
  public final TextView stopTime;

  /**
   * Same TextView as tvStartTime; either name can be used to read or change the shown start time.
   */
  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout separate from the tvStartTime view; bind requires both ids to exist under the
   * root.
   */
  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout llStopTime;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStopTime;

  public ActivityDeviceNotDisturbBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStartTime, @NonNull LinearLayout llStopTime,
      @NonNull SwitchCompat scEnable, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvSave,
      @NonNull TextView tvStartTime, @NonNull TextView tvStopTime) {
    this.rootView = rootView;
    this.llStartTime = llStartTime;
    this.llStopTime = llStopTime;
    this.scEnable = scEnable;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
    this.tvStartTime = tvStartTime;
    // Reads the field assigned on the line above, so it must stay after that assignment; the same
    // holds for stopTime below.
    this.startTime = this.tvStartTime;
    this.tvStopTime = tvStopTime;
    this.stopTime = this.tvStopTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNotDisturbBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // A layout lacking ll_stop_time fails on the second of the seven lookups, so no later id is
    // checked and the message names ll_stop_time.
    missingId: {
      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.ll_stop_time;
      LinearLayout llStopTime = ViewBindings.findChildViewById(rootView, id);
      if (llStopTime == null) {
        break missingId;
      }

      id = R.id.sc_enable;
      SwitchCompat scEnable = ViewBindings.findChildViewById(rootView, id);
      if (scEnable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_stop_time;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the seven resolved views are passed in the
      // constructor's parameter order.
      return new ActivityDeviceNotDisturbBinding((LinearLayout) rootView, llStartTime, llStopTime,
          scEnable, toolbar, tvSave, tvStartTime, tvStopTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
