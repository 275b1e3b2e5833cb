/*
 * Binds a floating settings view with a close icon and a settings text inside a ConstraintLayout.
 * inflate creates it detached and calls bind. bind finds the icon and then the text in a labeled
 * block, reassigning id before each lookup, and a failed lookup breaks out to a throw naming that
 * ID.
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

/**
 * Binding for R.layout.view_float_setting.
 */
public final class ViewFloatSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSetting;

  /**
   * bind passes the close icon and then the text, in the order it finds them.
   */
  public ViewFloatSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the ConstraintLayout root itself.
    View root = inflater.inflate(R.layout.view_float_setting, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatSettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the message after the block names the one that returned
    // null.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when the close icon exists. If this lookup fails, id already holds
      // tv_setting, so the message names it.
      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after both children are found.
      return new ViewFloatSettingBinding((ConstraintLayout) rootView, ivClose, tvSetting);
    }
    // Converts the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
