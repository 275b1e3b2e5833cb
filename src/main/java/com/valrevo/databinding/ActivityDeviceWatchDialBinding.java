/*
 * Connects the watch-dial screen's layout to typed fields: a toolbar, a TabLayout and a ViewPager2
 * under a LinearLayout root. inflate builds the tree and passes it to bind. bind resolves the
 * three views in the order toolbar, tabs, pager and returns them in one immutable holder. If any
 * of the three is absent, bind throws a NullPointerException naming the first one missing.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_device_watch_dial.
 */
public final class ActivityDeviceWatchDialBinding implements ViewBinding {
  /**
   * The inflated root itself; getRoot returns it and bind casts it instead of searching for it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the references as given, with no lookup or null check.
   */
  public ActivityDeviceWatchDialBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWatchDialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWatchDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only. The explicit add below needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_watch_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWatchDialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so the exception after the block names the exact
    // view that failed.
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type would throw
      // ClassCastException.
      return new ActivityDeviceWatchDialBinding((LinearLayout) rootView, toolbar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
