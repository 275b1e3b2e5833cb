/*
 * Binds the fragment_sport layout, a title text, a TabLayout and a ViewPager2 under a
 * ConstraintLayout root, to typed fields. inflate inflates and then calls bind, which resolves the
 * three children by id in order. bind throws on the first one missing.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renrolin.aqfit.R;

public final class FragmentSportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout sportTabLayout;

  @NonNull
  public final TextView sportTitleTxt;

  @NonNull
  public final ViewPager2 sportViewPager;

  public FragmentSportBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TabLayout sportTabLayout, @NonNull TextView sportTitleTxt,
      @NonNull ViewPager2 sportViewPager) {
    this.rootLayout = rootLayout;
    this.sportTabLayout = sportTabLayout;
    this.sportTitleTxt = sportTitleTxt;
    this.sportViewPager = sportViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; parent only provides layout
    // params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_sport, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the failed lookup, which the code after the block turns into an
    // error. For example, a missing pager exits with R.id.sport_view_pager.
    missingId: {
      id = R.id.sport_tab_layout;
      TabLayout sportTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportTabLayout == null) {
        break missingId;
      }

      id = R.id.sport_title;
      TextView sportTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (sportTitleTxt == null) {
        break missingId;
      }

      id = R.id.sport_view_pager;
      ViewPager2 sportViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sportViewPager == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other type throws ClassCastException.
      return new FragmentSportBinding((ConstraintLayout) rootView, sportTabLayout, sportTitleTxt,
          sportViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
