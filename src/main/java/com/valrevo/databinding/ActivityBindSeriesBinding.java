/*
 * Binds the series screen: a ConstraintLayout root holding included no-data and reload layouts, a
 * RecyclerView and a toolbar. inflate creates the tree from R.layout.activity_bind_series and
 * passes the root to bind. bind resolves the IDs in a fixed order and wraps each included layout
 * in its binding class as soon as it is found. It stops with a NullPointerException naming the
 * first missing ID. The same RecyclerView is reachable as both list and rvList.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindSeriesBinding implements ViewBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wrapper around the included no-data view, created in bind from the view found at
   * no_data_layout.
   */
  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivityBindSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding noDataLayout, @NonNull LayoutReloadBinding reloadLayout,
      @NonNull RecyclerView rvList, @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.reloadLayout = reloadLayout;
    this.rvList = rvList;
    this.list = this.rvList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. Returning the layout's own
    // root matters because bind casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_bind_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSeriesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The binding stores this wrapper rather than the raw included view.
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

      return new ActivityBindSeriesBinding((ConstraintLayout) rootView, binding_noDataLayout,
          binding_reloadLayout, rvList, toolbar);
    }
    // id is the last ID tried. For example, a layout lacking only toolbar fails after three
    // successful lookups, and the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
