/*
 * Gives typed access to the views of the step details screen, so callers do not have to look each
 * one up by id. Both inflate overloads build the view tree and hand its root to bind, and bind can
 * also be used on a tree that was inflated elsewhere. bind looks up each required child in turn
 * and either passes them all to the constructor or throws, naming the first id it could not find.
 * The fields are final, so a binding keeps pointing at the tree it was built from.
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

public final class ActivityStepDetailsBinding implements ViewBinding {
  @NonNull
  public final TabLayout tableLayout;

  @NonNull
  public final ViewPager2 viewPage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityStepDetailsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout titleLayout,
      @NonNull TouchelxToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    // tableLayout is the same TabLayout instance as tabLayout, so a change made through either
    // field shows up on one widget.
    this.tableLayout = this.tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    // viewPage is an alias of viewPager. Both hold the ViewPager2 found under the viewPage id.
    this.viewPage = this.viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityStepDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters. Attaching
    // is done separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_step_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first missing view's id.
    // For example, if the toolbar is absent, the block exits with id equal to R.id.toolbar and the
    // message names that resource.
    missingId: {
      id = R.id.tableLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // titleLayout has to exist for bind to succeed, but the constructor does not store it in any
      // field.
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityStepDetailsBinding((ConstraintLayout) rootView, tabLayout, titleLayout,
          toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
