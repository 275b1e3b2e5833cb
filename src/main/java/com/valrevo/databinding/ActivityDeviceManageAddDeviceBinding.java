/*
 * Gives typed access to the two views of the add-device layout, an image and a label under a
 * LinearLayout root. inflate builds the tree and bind looks up both by ID, throwing if either is
 * absent, before the constructor stores them.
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

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.activity_device_manage_add_device.
 */
public final class ActivityDeviceManageAddDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final TextView tvAddDevice;

  public ActivityDeviceManageAddDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddDevice, @NonNull TextView tvAddDevice) {
    this.rootView = rootView;
    this.ivAddDevice = ivAddDevice;
    this.tvAddDevice = tvAddDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, leaving attachment to the caller.
   */
  @NonNull
  public static ActivityDeviceManageAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is acceptable only while attachToParent is false, since addView is then skipped.
   */
  @NonNull
  public static ActivityDeviceManageAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_manage_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The image is looked up first, so when both views are missing the exception names ivAddDevice.
   */
  @NonNull
  public static ActivityDeviceManageAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAddDevice;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.tvAddDevice;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      // The cast succeeds only for a LinearLayout root; any other ViewGroup throws
      // ClassCastException here.
      return new ActivityDeviceManageAddDeviceBinding((LinearLayout) rootView, ivAddDevice, tvAddDevice);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
