/*
 * Binds a single row of the device-message list: a RelativeLayout root holding a name label and a
 * switch. inflate creates the row view and bind resolves tv_name and then sc_enable, failing with
 * the first missing id.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.activity_device_message_item.
 */
public final class ActivityDeviceMessageItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SwitchCompat scEnable;

  /**
   * Stores the references without checking them. Whether they are non-null depends on the caller;
   * bind calls this only after both lookups succeed.
   */
  public ActivityDeviceMessageItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName, @NonNull SwitchCompat scEnable) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.scEnable = scEnable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMessageItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.sc_enable;
      SwitchCompat scEnable = ViewBindings.findChildViewById(rootView, id);
      if (scEnable == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; a tree with another root type fails here with
      // ClassCastException, even though both children were found.
      return new ActivityDeviceMessageItemBinding((RelativeLayout) rootView, tvName, scEnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
