/*
 * Gives typed access to the views of the heart-rate settings layout. That layout groups a
 * monitoring switch, an alarm section with two limit seek bars, and a range section. Inflation
 * produces the view tree and bind resolves eighteen child views by ID, one after another. The
 * first absent ID aborts binding with a NullPointerException naming it. Only when every lookup
 * succeeds does bind cast the root to LinearLayout and call the constructor, which just stores the
 * references in final fields.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.HeartRateRangeView;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_device_heart_rate.
 */
public final class ActivityDeviceHeartRateBinding implements ViewBinding {
  /**
   * The root handed to bind; if it is a ViewGroup of another class, the cast in bind throws
   * ClassCastException after all lookups have already succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar titleToolbar;

  /**
   * heartRateMonitorSwitch and heartRateAlarmSwitch share one type, as do the two SeekBar limit
   * fields. Swapping same-typed arguments in the constructor call would still compile but bind the
   * wrong views.
   */
  @NonNull
  public final SwitchCompat heartRateMonitorSwitch;

  @NonNull
  public final TextView heartRateMonitorIntervalText;

  @NonNull
  public final TextView heartRateIntervalHint;

  @NonNull
  public final TextView alarmTitle;

  @NonNull
  public final SwitchCompat heartRateAlarmSwitch;

  @NonNull
  public final TextView alarmHint;

  @NonNull
  public final LinearLayout alarmLayout;

  @NonNull
  public final TextView heartRateMaxLimitLabel;

  /**
   * The max and min limit seek bars are separate views with no link between them in this class.
   * Any rule tying their values together has to live in the code that reads these fields.
   */
  @NonNull
  public final SeekBar heartRateMaxLimitSeekBar;

  @NonNull
  public final TextView heartRateMinLimitLabel;

  @NonNull
  public final SeekBar heartRateMinLimitSeekBar;

  @NonNull
  public final TextView heartRangeHint;

  @NonNull
  public final LinearLayout heartRangeLayout;

  @NonNull
  public final LinearLayout maxHeartRateLayout;

  @NonNull
  public final TextView maxHeartRateValue;

  @NonNull
  public final HeartRateRangeView heartRateRangeView;

  @NonNull
  public final TextView tvSave;

  /**
   * Argument order here must match the positional call at the end of bind; with nineteen
   * parameters, many of them TextView, a mismatch is not caught by the compiler.
   */
  public ActivityDeviceHeartRateBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar titleToolbar, @NonNull SwitchCompat heartRateMonitorSwitch, @NonNull TextView heartRateMonitorIntervalText, @NonNull TextView heartRateIntervalHint, @NonNull TextView alarmTitle, @NonNull SwitchCompat heartRateAlarmSwitch, @NonNull TextView alarmHint, @NonNull LinearLayout alarmLayout, @NonNull TextView heartRateMaxLimitLabel, @NonNull SeekBar heartRateMaxLimitSeekBar, @NonNull TextView heartRateMinLimitLabel, @NonNull SeekBar heartRateMinLimitSeekBar, @NonNull TextView heartRangeHint, @NonNull LinearLayout heartRangeLayout, @NonNull LinearLayout maxHeartRateLayout, @NonNull TextView maxHeartRateValue, @NonNull HeartRateRangeView heartRateRangeView, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.titleToolbar = titleToolbar;
    this.heartRateMonitorSwitch = heartRateMonitorSwitch;
    this.heartRateMonitorIntervalText = heartRateMonitorIntervalText;
    this.heartRateIntervalHint = heartRateIntervalHint;
    this.alarmTitle = alarmTitle;
    this.heartRateAlarmSwitch = heartRateAlarmSwitch;
    this.alarmHint = alarmHint;
    this.alarmLayout = alarmLayout;
    this.heartRateMaxLimitLabel = heartRateMaxLimitLabel;
    this.heartRateMaxLimitSeekBar = heartRateMaxLimitSeekBar;
    this.heartRateMinLimitLabel = heartRateMinLimitLabel;
    this.heartRateMinLimitSeekBar = heartRateMinLimitSeekBar;
    this.heartRangeHint = heartRangeHint;
    this.heartRangeLayout = heartRangeLayout;
    this.maxHeartRateLayout = maxHeartRateLayout;
    this.maxHeartRateValue = maxHeartRateValue;
    this.heartRateRangeView = heartRateRangeView;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates detached, with no parent to attach to.
   */
  @NonNull
  public static ActivityDeviceHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and calling addView afterwards keeps attachment under this
   * method's control. The parent still supplies layout params during inflation. attachToParent
   * true requires a non-null parent, or addView throws before bind is reached.
   */
  @NonNull
  public static ActivityDeviceHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches each direct child's subtree in child order and returns the first
   * match. If the layout reused an ID, the earliest occurrence is the one bound.
   */
  @NonNull
  public static ActivityDeviceHeartRateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // For example, a missing alarmLayout stops the search after seven successful lookups, and the
    // message then names alarmLayout.
    missingId: {
      // This layout names its toolbar titleToolbar, unlike the toolbar ID used by sibling
      // bindings, so the two cannot be interchanged.
      id = R.id.titleToolbar;
      TouchelxToolbar titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.heartRateMonitorSwitch;
      SwitchCompat heartRateMonitorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (heartRateMonitorSwitch == null) {
        break missingId;
      }

      id = R.id.heartRateMonitorIntervalText;
      TextView heartRateMonitorIntervalText = ViewBindings.findChildViewById(rootView, id);
      if (heartRateMonitorIntervalText == null) {
        break missingId;
      }

      id = R.id.heartRateIntervalHint;
      TextView heartRateIntervalHint = ViewBindings.findChildViewById(rootView, id);
      if (heartRateIntervalHint == null) {
        break missingId;
      }

      id = R.id.alarmTitle;
      TextView alarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmTitle == null) {
        break missingId;
      }

      id = R.id.heartRateAlarmSwitch;
      SwitchCompat heartRateAlarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (heartRateAlarmSwitch == null) {
        break missingId;
      }

      id = R.id.alarmHint;
      TextView alarmHint = ViewBindings.findChildViewById(rootView, id);
      if (alarmHint == null) {
        break missingId;
      }

      id = R.id.alarmLayout;
      LinearLayout alarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmLayout == null) {
        break missingId;
      }

      id = R.id.heartRateMaxLimitLabel;
      TextView heartRateMaxLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (heartRateMaxLimitLabel == null) {
        break missingId;
      }

      id = R.id.heartRateMaxLimitSeekBar;
      SeekBar heartRateMaxLimitSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (heartRateMaxLimitSeekBar == null) {
        break missingId;
      }

      id = R.id.heartRateMinLimitLabel;
      TextView heartRateMinLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (heartRateMinLimitLabel == null) {
        break missingId;
      }

      id = R.id.heartRateMinLimitSeekBar;
      SeekBar heartRateMinLimitSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (heartRateMinLimitSeekBar == null) {
        break missingId;
      }

      id = R.id.heartRangeHint;
      TextView heartRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (heartRangeHint == null) {
        break missingId;
      }

      id = R.id.heartRangeLayout;
      LinearLayout heartRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartRangeLayout == null) {
        break missingId;
      }

      id = R.id.maxHeartRateLayout;
      LinearLayout maxHeartRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxHeartRateLayout == null) {
        break missingId;
      }

      id = R.id.maxHeartRateValue;
      TextView maxHeartRateValue = ViewBindings.findChildViewById(rootView, id);
      if (maxHeartRateValue == null) {
        break missingId;
      }

      id = R.id.heartRateRangeView;
      // The generic lookup infers its type from this assignment, so a view of another class under
      // this ID throws ClassCastException here rather than returning null.
      HeartRateRangeView heartRateRangeView = ViewBindings.findChildViewById(rootView, id);
      if (heartRateRangeView == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityDeviceHeartRateBinding((LinearLayout) rootView, titleToolbar, heartRateMonitorSwitch, heartRateMonitorIntervalText, heartRateIntervalHint, alarmTitle, heartRateAlarmSwitch, alarmHint, alarmLayout, heartRateMaxLimitLabel, heartRateMaxLimitSeekBar, heartRateMinLimitLabel, heartRateMinLimitSeekBar, heartRangeHint, heartRangeLayout, maxHeartRateLayout, maxHeartRateValue, heartRateRangeView, tvSave);
    }
    // Resolves the stored ID to its resource name so the message identifies the view instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
