/*
 * Connects the device-management layout to typed fields: a toolbar, a RecyclerView and a cancel
 * text view under a LinearLayout root. inflate builds the view tree and passes it to bind. bind
 * finds the three children by ID in that order and returns them in one immutable holder, or throws
 * a NullPointerException naming the first one it cannot find.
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
 * Binding for R.layout.activity_manage_device.
 */
public final class ActivityManageDeviceBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot and passed in by bind rather than found by
   * ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar titleBar;

  /**
   * Only the RecyclerView is bound here; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView cancelActivityManageDevice;

  /**
   * Assigns the four references as given, without lookups or null checks.
   */
  public ActivityManageDeviceBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar titleBar, @NonNull RecyclerView recyclerView, @NonNull TextView cancelActivityManageDevice) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.cancelActivityManageDevice = cancelActivityManageDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params; the later add requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_manage_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being tried, so a break reports exactly the view that returned null.
    missingId: {
      id = R.id.titleBar;
      TouchelxToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cancelActivityManageDevice;
      TextView cancelActivityManageDevice = ViewBindings.findChildViewById(rootView, id);
      if (cancelActivityManageDevice == null) {
        break missingId;
      }

      // All three children exist at this point, and the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityManageDeviceBinding((LinearLayout) rootView, titleBar, recyclerView, cancelActivityManageDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
