/*
 * Binds the quick reply screen: a ConstraintLayout root with a toolbar, an enable row with a
 * switch, a list and two included sub-layouts. inflate creates the view tree, and bind resolves
 * eight ids in a fixed order. Each included sub-layout is found as a plain View and wrapped by its
 * own binding class before the next id is searched. The constructor receives every resolved object
 * and stores the root, the frame, the reload binding, the list, the switch and the toolbar as
 * fields.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityQuickReplyBinding implements ViewBinding {
  /**
   * enableSwitch and scEnable hold the same SwitchCompat, so a listener or checked state set
   * through one name applies to the view reached through the other.
   */
  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flEnable;

  /**
   * Holds the binding built from the view found under reload_layout, not that view itself.
   */
  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivityQuickReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flEnable, @NonNull RelativeLayout llEnable,
      @NonNull LayoutNoDataBinding noDataLayout, @NonNull LayoutReloadBinding reloadLayout,
      @NonNull RecyclerView rvList, @NonNull SwitchCompat scEnable,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvEnableTitle) {
    this.rootView = rootView;
    this.flEnable = flEnable;
    this.reloadLayout = reloadLayout;
    this.rvList = rvList;
    this.scEnable = scEnable;
    this.enableSwitch = this.scEnable;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickReplyBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Ids are resolved from top to bottom; if fl_enable and rv_list were both absent, only
      // fl_enable would appear in the error.
      id = R.id.fl_enable;
      FrameLayout flEnable = ViewBindings.findChildViewById(rootView, id);
      if (flEnable == null) {
        break missingId;
      }

      id = R.id.ll_enable;
      RelativeLayout llEnable = ViewBindings.findChildViewById(rootView, id);
      if (llEnable == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // The view is typed as View and passed to LayoutNoDataBinding.bind only after the null
      // check, so that bind is never called with null here.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      LayoutNoDataBinding binding_noDataLayout = LayoutNoDataBinding.bind(noDataLayout);

      id = R.id.reload_layout;
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      // As with no_data_layout, the wrapper binding is built right after a successful lookup,
      // before rv_list is searched at all.
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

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

      id = R.id.tv_enable_title;
      TextView tvEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableTitle == null) {
        break missingId;
      }

      return new ActivityQuickReplyBinding((ConstraintLayout) rootView, flEnable, llEnable,
          binding_noDataLayout, binding_reloadLayout, rvList, scEnable, toolbar, tvEnableTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
