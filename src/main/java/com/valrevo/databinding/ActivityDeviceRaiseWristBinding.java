/*
 * Gives typed access to the views of the raise-wrist settings layout: a switch, start and stop
 * time rows each paired with a text view, and a save label. bind resolves the eight child views by
 * ID in order. It stops with a NullPointerException at the first one missing, and otherwise casts
 * the root to LinearLayout and calls the constructor.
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

/**
 * Binding for R.layout.activity_device_raise_wrist.
 */
public final class ActivityDeviceRaiseWristBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SwitchCompat switchRaiseWrist;

  /**
   * llStartTime and llStopTime are both LinearLayout, and tvStartTime and tvStopTime are both
   * TextView. The compiler cannot catch a swap, so their order in bind and the constructor must
   * stay aligned.
   */
  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final LinearLayout llStopTime;

  @NonNull
  public final TextView tvStopTime;

  @NonNull
  public final TextView tvSave;

  /**
   * Stores each reference as given with no checks. Only bind guarantees all are non-null.
   */
  public ActivityDeviceRaiseWristBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvTitle, @NonNull SwitchCompat switchRaiseWrist, @NonNull LinearLayout llStartTime, @NonNull TextView tvStartTime, @NonNull LinearLayout llStopTime, @NonNull TextView tvStopTime, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.switchRaiseWrist = switchRaiseWrist;
    this.llStartTime = llStartTime;
    this.tvStartTime = tvStartTime;
    this.llStopTime = llStopTime;
    this.tvStopTime = tvStopTime;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached; the caller adds getRoot to a container.
   */
  @NonNull
  public static ActivityDeviceRaiseWristBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying a parent with attachToParent false still lets the inflater build matching layout
   * params without attaching. Passing true with a null parent throws at addView.
   */
  @NonNull
  public static ActivityDeviceRaiseWristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_raise_wrist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either all eight views are found and a binding is returned, or an exception is thrown; there
   * is no partial result.
   */
  @NonNull
  public static ActivityDeviceRaiseWristBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the error path. For example, if llStopTime is absent, the five earlier
    // lookups succeed and id is left at R.id.llStopTime when the block is exited.
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.switchRaiseWrist;
      SwitchCompat switchRaiseWrist = ViewBindings.findChildViewById(rootView, id);
      if (switchRaiseWrist == null) {
        break missingId;
      }

      id = R.id.llStartTime;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.llStopTime;
      LinearLayout llStopTime = ViewBindings.findChildViewById(rootView, id);
      if (llStopTime == null) {
        break missingId;
      }

      id = R.id.tvStopTime;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // LinearLayout.
      return new ActivityDeviceRaiseWristBinding((LinearLayout) rootView, toolbar, tvTitle, switchRaiseWrist, llStartTime, tvStartTime, llStopTime, tvStopTime, tvSave);
    }
    // Reached only by a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
