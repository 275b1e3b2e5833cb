/*
 * Binds the activity_sport_record_list layout to typed fields: a toolbar, a SmartRefreshLayout, a
 * RecyclerView, and two included sub-layouts, no_data_layout and reload_layout. bind finds each
 * child by id. The included roots are wrapped by their own binding classes' bind, so callers reach
 * them through noData and reloadLayout. A missing child makes bind throw a NullPointerException
 * naming its resource.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivitySportRecordListBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the binding built from the view under R.id.no_data_layout rather than the view itself.
   */
  @NonNull
  public final LayoutNoDataBinding noData;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final RecyclerView sportRecordList;

  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivitySportRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding noData, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutReloadBinding reloadLayout, @NonNull RecyclerView sportRecordList,
      @NonNull TouchelxToolbar toolbar) {
    this.root = rootView;
    this.noData = noData;
    this.refreshLayout = refreshLayout;
    this.reloadLayout = reloadLayout;
    this.sportRecordList = sportRecordList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySportRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_sport_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportRecordListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The included layout is first found as a plain View, then passed to
      // LayoutNoDataBinding.bind to get its typed binding.
      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      LayoutNoDataBinding noData = LayoutNoDataBinding.bind(noDataLayout);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reload_layout;
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining checks. If sport_record_list or toolbar is
      // missing, this binding is built and then discarded when bind throws.
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

      id = R.id.sport_record_list;
      RecyclerView sportRecordList = ViewBindings.findChildViewById(rootView, id);
      if (sportRecordList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new ActivitySportRecordListBinding((ConstraintLayout) rootView, noData, refreshLayout,
          binding_reloadLayout, sportRecordList, toolbar);
    }
    // Names the first missing id from the break, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
