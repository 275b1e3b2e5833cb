/*
 * Binds the activity_device_alarm_list layout: a toolbar, a RecyclerView of alarms, a LinearLayout
 * emptyView and an add-alarm TextView under a LinearLayout root. inflate builds the layout and
 * passes it to bind, which resolves the four children in order. bind requires rvAlarms and
 * emptyView to both be present in the tree and throws on the first ID it cannot find.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_device_alarm_list.
 */
public final class ActivityDeviceAlarmListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final RecyclerView rvAlarms;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView tvAddAlarm;

  /**
   * Root first, then the four children in bind's lookup order; nothing is validated here.
   */
  public ActivityDeviceAlarmListBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull RecyclerView rvAlarms, @NonNull LinearLayout emptyView, @NonNull TextView tvAddAlarm) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvAlarms = rvAlarms;
    this.emptyView = emptyView;
    this.tvAddAlarm = tvAddAlarm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_alarm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAlarmListBinding bind(@NonNull View rootView) {
    // With emptyView absent, toolbar and rvAlarms resolve, id holds R.id.emptyView, and tvAddAlarm
    // is never searched.
    int id;
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rvAlarms;
      RecyclerView rvAlarms = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarms == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tvAddAlarm;
      TextView tvAddAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAlarm == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast throws ClassCastException for
      // a non-LinearLayout root.
      return new ActivityDeviceAlarmListBinding((LinearLayout) rootView, toolbar, rvAlarms, emptyView, tvAddAlarm);
    }
    // The stored ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
