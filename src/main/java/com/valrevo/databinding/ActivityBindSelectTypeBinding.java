/*
 * Binds the select-type screen: a LinearLayout root with a RecyclerView at rv_list and a
 * TouchelxToolbar at toolbar. bind checks rv_list first, then toolbar, and throws a
 * NullPointerException naming whichever is absent first. Otherwise it casts the root and builds
 * the binding, which exposes the list under two field names.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindSelectTypeBinding implements ViewBinding {
  /**
   * Alias for rvList, assigned from it in the constructor.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivityBindSelectTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.list = this.rvList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value the layout root that bind
    // expects; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.activity_bind_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSelectTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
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

      return new ActivityBindSelectTypeBinding((LinearLayout) rootView, rvList, toolbar);
    }
    // If both views are missing, only rv_list is named, because the block exits on the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
