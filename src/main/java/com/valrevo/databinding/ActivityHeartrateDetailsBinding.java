/*
 * Binds the views of R.layout.activity_heartrate_details to typed fields: a ConstraintLayout root
 * holding a tab strip, a title container, a toolbar and a ViewPager2. Both inflate methods lead
 * into bind, which resolves four child IDs in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityHeartrateDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPage;

  @NonNull
  public final TabLayout tableLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityHeartrateDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout titleLayout,
      @NonNull TouchelxToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    // viewPage and viewPager are set to the same ViewPager2, and tableLayout and tabLayout to the
    // same TabLayout, so code using either name of a pair acts on one view.
    this.viewPage = viewPager;
    this.tableLayout = tabLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartrateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartrateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heartrate_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartrateDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view with ID tableLayout is held in the local tabLayout and reaches both TabLayout
      // fields through the constructor.
      id = R.id.tableLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // In the same way, the ID viewPage supplies the pager behind both pager fields.
      id = R.id.viewPage;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityHeartrateDetailsBinding((ConstraintLayout) rootView, tabLayout, titleLayout,
          toolbar, viewPager);
    }
    // Reached only after a break, when id names the missing view; for example, it is the toolbar
    // ID if the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
