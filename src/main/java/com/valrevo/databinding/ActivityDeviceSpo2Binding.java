/*
 * Connects the SpO2 device screen's layout to typed fields, so callers do not have to search the
 * view tree for each view. inflate builds the tree from R.layout.activity_device_spo2 and passes
 * its root to bind. bind looks up the toolbar and the monitor switch by ID and wraps them,
 * together with the root, in one immutable object. If either view is absent, bind throws instead
 * of returning a partly filled binding.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_device_spo2.
 */
public final class ActivityDeviceSpo2Binding implements ViewBinding {
  /**
   * The inflated root itself, which getRoot returns; it is never looked up by ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar titleToolbar;

  @NonNull
  public final SwitchCompat spo2MonitorSwitch;

  /**
   * Stores the given references and does no checking, so a caller that skips bind must pass the
   * matching views itself.
   */
  public ActivityDeviceSpo2Binding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar titleToolbar, @NonNull SwitchCompat spo2MonitorSwitch) {
    this.rootView = rootView;
    this.titleToolbar = titleToolbar;
    this.spo2MonitorSwitch = spo2MonitorSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSpo2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root that gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSpo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching nothing lets the inflater build layout params that suit
    // that parent. The view is added by hand below only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_spo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSpo2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so leaving this block reports the first view that was not
    // found.
    missingId: {
      id = R.id.titleToolbar;
      TouchelxToolbar titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.spo2MonitorSwitch;
      SwitchCompat spo2MonitorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (spo2MonitorSwitch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityDeviceSpo2Binding((LinearLayout) rootView, titleToolbar, spo2MonitorSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
