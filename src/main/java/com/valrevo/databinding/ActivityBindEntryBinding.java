/*
 * Binds the activity_bind_entry layout, a ConstraintLayout screen with a list, bind and not-now
 * text views, and two included sub-layouts for the no-data and reload states. inflate builds the
 * tree and passes the root to bind, which checks eight IDs in order. For each include, bind hands
 * the included root to that layout's own binding class and stores the nested binding. Any missing
 * ID stops the lookups and produces an exception naming it.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

public final class ActivityBindEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the include under R.id.no_data_layout; its views are reached through this
   * object rather than through fields here.
   */
  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvNotBindNow;

  /**
   * Receives the nested bindings already built by bind, not the raw include roots.
   */
  public ActivityBindEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LayoutNoDataBinding noDataLayoutBinding,
      @NonNull LayoutReloadBinding reloadLayoutBinding, @NonNull RecyclerView listRecyclerView,
      @NonNull TextView tvBind, @NonNull TextView hintsTextView,
      @NonNull TextView tvNotBindNow, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayoutBinding;
    this.reloadLayout = reloadLayoutBinding;
    this.listRecyclerView = listRecyclerView;
    this.tvBind = tvBind;
    this.tvNotBindNow = tvNotBindNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes LayoutParams here; the attachment happens in the branch
    // below, so bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_bind_entry, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEntryBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block bypasses the return and carries the failed id to the
    // throw.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The include's root is found as a plain View and then given to LayoutNoDataBinding.bind,
      // which binds the views inside that include.
      LayoutNoDataBinding noDataLayoutBinding = LayoutNoDataBinding.bind(noDataLayout);

      id = R.id.reload_layout;
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      // Same two-step pattern for the reload include: find its root by ID, then bind it with its
      // own binding class.
      LayoutReloadBinding reloadLayoutBinding = LayoutReloadBinding.bind(reloadLayout);

      id = R.id.rv_list;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_hints;
      TextView hintsTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintsTextView == null) {
        break missingId;
      }

      id = R.id.tv_not_bind_now;
      TextView tvNotBindNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotBindNow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to hold.
      return new ActivityBindEntryBinding((ConstraintLayout) rootView, bottomLayout,
          noDataLayoutBinding, reloadLayoutBinding, listRecyclerView, tvBind, hintsTextView,
          tvNotBindNow, titleTextView);
    }
    // The exception text uses the resource's full name so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
