/*
 * Binds the activity_device_about layout: a toolbar, a device image and three TextViews for the
 * device name, address and version, under a LinearLayout root. inflate builds the layout and
 * passes it to bind. bind resolves the five children in order and returns a fully populated
 * binding, or throws naming the first missing ID.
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
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_device_about.
 */
public final class ActivityDeviceAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvVersion;

  /**
   * Takes the root and five children in bind's lookup order; no lookups or checks happen here.
   */
  public ActivityDeviceAboutBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull ImageView ivDeviceImg, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceAddress, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivDeviceImg = ivDeviceImg;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so no container LayoutParams are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled only by the addView below; a true attachToParent with a null parent
    // cannot reach a successful addView.
    View root = inflater.inflate(R.layout.activity_device_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAboutBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; if tvDeviceAddress is missing, toolbar, ivDeviceImg and
    // tvDeviceName resolve first, id ends as R.id.tvDeviceAddress, and tvVersion is never
    // searched.
    int id;
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ivDeviceImg;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceAddress;
      TextView tvDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddress == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ActivityDeviceAboutBinding((LinearLayout) rootView, toolbar, ivDeviceImg, tvDeviceName, tvDeviceAddress, tvVersion);
    }
    // Builds the error from the resource name of the stored ID, reporting one missing view per
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
