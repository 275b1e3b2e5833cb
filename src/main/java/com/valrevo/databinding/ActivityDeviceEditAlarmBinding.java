/*
 * Gives typed access to the views of the alarm-editing layout, so callers use final fields instead
 * of repeated ID lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up fourteen child views by ID in a fixed order, casts the root to LinearLayout and
 * passes everything to the constructor. The fields are set once, so each binding stays tied to the
 * one view tree it was built from.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_device_edit_alarm.
 */
public final class ActivityDeviceEditAlarmBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final NumberPicker pickerAmPm;

  @NonNull
  public final NumberPicker pickerHour;

  @NonNull
  public final NumberPicker pickerMinute;

  /**
   * cb0 through cb6 share one type, so the constructor would accept them in any order without a
   * compile error. bind passes them in index order 0 to 6, which keeps each field tied to the view
   * with the matching ID.
   */
  @NonNull
  public final CheckBox cb0;

  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final CheckBox cb2;

  @NonNull
  public final CheckBox cb3;

  @NonNull
  public final CheckBox cb4;

  @NonNull
  public final CheckBox cb5;

  @NonNull
  public final CheckBox cb6;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvSave;

  /**
   * Only stores the references it is given and does no lookup or runtime null check. Any caller
   * other than bind must supply views in exactly this parameter order.
   */
  public ActivityDeviceEditAlarmBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull NumberPicker pickerAmPm, @NonNull NumberPicker pickerHour, @NonNull NumberPicker pickerMinute, @NonNull CheckBox cb0, @NonNull CheckBox cb1, @NonNull CheckBox cb2, @NonNull CheckBox cb3, @NonNull CheckBox cb4, @NonNull CheckBox cb5, @NonNull CheckBox cb6, @NonNull LinearLayout layoutType, @NonNull TextView tvType, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pickerAmPm = pickerAmPm;
    this.pickerHour = pickerHour;
    this.pickerMinute = pickerMinute;
    this.cb0 = cb0;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.cb4 = cb4;
    this.cb5 = cb5;
    this.cb6 = cb6;
    this.layoutType = layoutType;
    this.tvType = tvType;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container-derived layout params and is attached
   * nowhere. The caller must add getRoot to a window or view group itself.
   */
  @NonNull
  public static ActivityDeviceEditAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are generated for it.
   * Attaching happens solely through the explicit addView when attachToParent is true. A true flag
   * with a null parent fails at addView before bind runs.
   */
  @NonNull
  public static ActivityDeviceEditAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_edit_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every required view is checked before anything is built, so a binding comes back only when all
   * fourteen were found. A root that is not a ViewGroup fails the first lookup, because
   * findChildViewById searches only below the root.
   */
  @NonNull
  public static ActivityDeviceEditAlarmBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup just attempted, so a break leaves it naming the first
    // missing view. For example, if picker_hour is absent, the toolbar and picker_am_pm lookups
    // succeed, the search stops there, and cb0 onward are never tried.
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.picker_am_pm;
      NumberPicker pickerAmPm = ViewBindings.findChildViewById(rootView, id);
      if (pickerAmPm == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      NumberPicker pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPicker pickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.cb0;
      CheckBox cb0 = ViewBindings.findChildViewById(rootView, id);
      if (cb0 == null) {
        break missingId;
      }

      id = R.id.cb1;
      CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb2;
      CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb3;
      CheckBox cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.cb4;
      CheckBox cb4 = ViewBindings.findChildViewById(rootView, id);
      if (cb4 == null) {
        break missingId;
      }

      id = R.id.cb5;
      CheckBox cb5 = ViewBindings.findChildViewById(rootView, id);
      if (cb5 == null) {
        break missingId;
      }

      id = R.id.cb6;
      CheckBox cb6 = ViewBindings.findChildViewById(rootView, id);
      if (cb6 == null) {
        break missingId;
      }

      id = R.id.layoutType;
      LinearLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityDeviceEditAlarmBinding((LinearLayout) rootView, toolbar, pickerAmPm, pickerHour, pickerMinute, cb0, cb1, cb2, cb3, cb4, cb5, cb6, layoutType, tvType, tvSave);
    }
    // Converts the numeric ID into its resource name for the exception text, for example a name
    // ending in id/picker_hour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
