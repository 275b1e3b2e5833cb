/*
 * Gives typed access to the toolbar and switch of the remote-picture layout. bind looks each up by
 * ID, throws if either is missing, and otherwise wraps them with the root cast to LinearLayout.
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
 * Binding for R.layout.activity_device_remote_picture.
 */
public final class ActivityDeviceRemotePictureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final SwitchCompat swh;

  public ActivityDeviceRemotePictureBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull SwitchCompat swh) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swh = swh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivityDeviceRemotePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The explicit addView attaches only when attachToParent is true, which requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityDeviceRemotePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_remote_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The toolbar is checked before swh, so if both are missing the message names toolbar.
   */
  @NonNull
  public static ActivityDeviceRemotePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swh;
      SwitchCompat swh = ViewBindings.findChildViewById(rootView, id);
      if (swh == null) {
        break missingId;
      }

      // Returned only after both lookups succeeded; the cast fails for any root that is not a
      // LinearLayout.
      return new ActivityDeviceRemotePictureBinding((LinearLayout) rootView, toolbar, swh);
    }
    // Builds the exception message from the resource name of the first unresolved ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
