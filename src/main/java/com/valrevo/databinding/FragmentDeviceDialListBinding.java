/*
 * Binds fragment_device_dial_list, whose FrameLayout root holds a SmartRefreshLayout, a
 * RecyclerView and two included panels. bind resolves the two typed widgets, then finds each
 * included panel as an untyped view and wraps it in its own binding. The result therefore nests a
 * LayoutNoDataBinding and a LayoutReloadBinding.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_device_dial_list.
 */
public final class FragmentDeviceDialListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding built from the view under R.id.noDataLayout; its inner views are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final LayoutReloadBinding reloadLayout;

  public FragmentDeviceDialListBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LayoutNoDataBinding noDataLayout, @NonNull LayoutReloadBinding reloadLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.noDataLayout = noDataLayout;
    this.reloadLayout = reloadLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceDialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_dial_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceDialListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      // Looked up as a plain View; only presence is checked here, and the view is then passed to
      // LayoutNoDataBinding.bind.
      View noDataLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayoutView == null) {
        break missingId;
      }
      // Runs before the reloadLayout lookup, so this call happens even if reloadLayout later turns
      // out to be missing.
      LayoutNoDataBinding noDataLayout = LayoutNoDataBinding.bind(noDataLayoutView);

      id = R.id.reloadLayout;
      View reloadLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayoutView == null) {
        break missingId;
      }
      LayoutReloadBinding reloadLayout = LayoutReloadBinding.bind(reloadLayoutView);

      // The root is cast to FrameLayout only after both nested bindings are built.
      return new FragmentDeviceDialListBinding((FrameLayout) rootView, refreshLayout, recyclerView, noDataLayout, reloadLayout);
    }
    // id here is the first of the four lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
