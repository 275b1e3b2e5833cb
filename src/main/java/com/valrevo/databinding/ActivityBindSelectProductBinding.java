/*
 * Binds the select-product screen. inflate builds R.layout.activity_bind_select_product, and bind
 * resolves its child views by ID, wrapping the two included layouts for the no-data and reload
 * states in their own binding classes. Lookups run in a fixed order, and the first missing ID ends
 * bind with a NullPointerException that names it. The root is cast to ConstraintLayout only once
 * all lookups succeed.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindSelectProductBinding implements ViewBinding {
  /**
   * Same RecyclerView as rvList; the constructor copies the reference, so both names reach one
   * view.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvTips;

  public ActivityBindSelectProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding noDataLayout, @NonNull LayoutReloadBinding reloadLayout,
      @NonNull RecyclerView rvList, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.reloadLayout = reloadLayout;
    this.rvList = rvList;
    this.list = this.rvList;
    this.toolbar = toolbar;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the returned view is the layout root, not parent. parent only
    // contributes layout params, and addView attaches the root when requested.
    View root = inflater.inflate(R.layout.activity_bind_select_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSelectProductBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The included root is wrapped before the next lookup, and the binding stores this wrapper
      // rather than the raw view.
      LayoutNoDataBinding binding_noDataLayout = LayoutNoDataBinding.bind(noDataLayout);

      id = R.id.reload_layout;
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityBindSelectProductBinding((ConstraintLayout) rootView,
          binding_noDataLayout, binding_reloadLayout, rvList, toolbar, tvTips);
    }
    // id still holds the ID whose lookup returned null. For example, if no_data_layout is present
    // but reload_layout is not, the message names reload_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
