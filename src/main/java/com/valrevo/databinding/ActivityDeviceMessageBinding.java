/*
 * Binds the device-message screen, whose root LinearLayout holds a toolbar, an enable switch, a
 * RecyclerView, a divider view and four hint text views. inflate builds
 * R.layout.activity_device_message and forwards the root to bind. bind checks the eight children
 * in declaration order and returns a binding only when every lookup succeeds. Callers read the
 * public final fields to attach listeners and fill the list; the binding itself sets no listeners
 * or content.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available on it without a
   * cast.
   */
  @NonNull
  public final View lastDivider;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Resolved from R.id.sc_enable; other layouts in this package use the same id without clashing,
   * because each lookup searches only beneath its own root.
   */
  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvMessageHint1;

  @NonNull
  public final TextView tvMessageHint2;

  @NonNull
  public final TextView tvMessageHint3;

  @NonNull
  public final TextView tvMessageHint4;

  public ActivityDeviceMessageBinding(@NonNull LinearLayout rootView, @NonNull View lastDivider,
      @NonNull RecyclerView rvList, @NonNull SwitchCompat scEnable,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvMessageHint1,
      @NonNull TextView tvMessageHint2, @NonNull TextView tvMessageHint3,
      @NonNull TextView tvMessageHint4) {
    this.rootView = rootView;
    this.lastDivider = lastDivider;
    this.rvList = rvList;
    this.scEnable = scEnable;
    this.toolbar = toolbar;
    this.tvMessageHint1 = tvMessageHint1;
    this.tvMessageHint2 = tvMessageHint2;
    this.tvMessageHint3 = tvMessageHint3;
    this.tvMessageHint4 = tvMessageHint4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates with no parent, so the root gets no parent-derived layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // Each break jumps past the return straight to the error path. With eight lookups, a layout
    // lacking only tv_message_hint3 passes the first six and leaves the block with id equal to
    // R.id.tv_message_hint3.
    missingId: {
      id = R.id.last_divider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sc_enable;
      SwitchCompat scEnable = ViewBindings.findChildViewById(rootView, id);
      if (scEnable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_message_hint1;
      TextView tvMessageHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHint1 == null) {
        break missingId;
      }

      id = R.id.tv_message_hint2;
      TextView tvMessageHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHint2 == null) {
        break missingId;
      }

      id = R.id.tv_message_hint3;
      TextView tvMessageHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHint3 == null) {
        break missingId;
      }

      id = R.id.tv_message_hint4;
      TextView tvMessageHint4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHint4 == null) {
        break missingId;
      }

      return new ActivityDeviceMessageBinding((LinearLayout) rootView, lastDivider, rvList,
          scEnable, toolbar, tvMessageHint1, tvMessageHint2, tvMessageHint3, tvMessageHint4);
    }
    // getResourceName yields the package-qualified form package:id/name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
