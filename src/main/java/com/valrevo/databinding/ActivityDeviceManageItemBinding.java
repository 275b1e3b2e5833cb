/*
 * Binds one row of the device-management list: a root ConstraintLayout with an image view and
 * three text views. inflate builds R.layout.activity_device_manage_item under a parent that may be
 * null and passes the root to bind. bind resolves the four children by id, starting with iv_icon,
 * and throws on the first one absent. Callers pass the parent and attach flag explicitly on each
 * call.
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

public final class ActivityDeviceManageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same ImageView as icon; the constructor assigns its single icon argument to both
   * fields.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvOperation;

  public ActivityDeviceManageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView address, @NonNull TextView name,
      @NonNull TextView tvOperation) {
    this.rootView = rootView;
    this.ivIcon = icon;
    this.icon = icon;
    this.address = address;
    this.name = name;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the view joins parent only through the explicit addView
    // below; bind then runs on that same root.
    View root = inflater.inflate(R.layout.activity_device_manage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManageItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      return new ActivityDeviceManageItemBinding((ConstraintLayout) rootView, icon, address, name,
          tvOperation);
    }
    // Turns the id of the first missing view into its resource name for the message. For example,
    // a row lacking only tv_name passes iv_icon and tv_address, breaks with id set to
    // R.id.tv_name, and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
