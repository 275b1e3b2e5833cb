/*
 * Binds a single row of the activity_bind_device_list_item layout, holding its divider, icon, and
 * name and address text views under a ConstraintLayout root. Only the three-argument inflate is
 * offered, so the caller supplies a parent for layout parameters. bind then checks the four child
 * IDs in order and builds the binding, or throws with the first missing name.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

public final class ActivityBindDeviceListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget class placed under R.id.divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView nameTextView;

  public ActivityBindDeviceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView ivIcon,
      @NonNull TextView addressTextView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.addressTextView = addressTextView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build LayoutParams from the row's layout_* attributes
    // without attaching it. Attaching is left to the attachToParent branch, or to whatever
    // container later adds the row.
    View root = inflater.inflate(R.layout.activity_bind_device_list_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id set to the lookup that returned null.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The row's root must be a ConstraintLayout for this cast to succeed.
      return new ActivityBindDeviceListItemBinding((ConstraintLayout) rootView, divider,
          ivIcon, addressTextView, nameTextView);
    }
    // Reports the missing view by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
