/*
 * Wraps the fragment_user_add_device_layout layout, whose ConstraintLayout root holds one required
 * text view. The inflate methods build the view tree and end in bind, which looks up that child
 * and throws if it is absent.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.fragment_user_add_device_layout.
 */
public final class FragmentUserAddDeviceLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddDevice;

  public FragmentUserAddDeviceLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAddDevice) {
    this.rootView = rootView;
    this.tvAddDevice = tvAddDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAddDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAddDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added with addView only when attachToParent is
    // true. Passing true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.fragment_user_add_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAddDeviceLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so the throw after the block can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new FragmentUserAddDeviceLayoutBinding((ConstraintLayout) rootView, tvAddDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
