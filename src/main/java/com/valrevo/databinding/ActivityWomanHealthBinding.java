/*
 * Binds the activity_woman_health layout: a toolbar, a SwitchCompat and two text views are looked
 * up under a LinearLayout root and kept as final fields. Callers either inflate a fresh tree,
 * optionally adding it to a parent, or call bind on an existing one. Both paths end in the same
 * checks, so a returned binding always has every field filled.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_woman_health.
 */
public final class ActivityWomanHealthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final SwitchCompat scWomanHealth;

  @NonNull
  public final TextView tvMenstrualPeriodsSet;

  @NonNull
  public final TextView tvRemindSet;

  public ActivityWomanHealthBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull SwitchCompat scWomanHealth, @NonNull TextView tvMenstrualPeriodsSet, @NonNull TextView tvRemindSet) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scWomanHealth = scWomanHealth;
    this.tvMenstrualPeriodsSet = tvMenstrualPeriodsSet;
    this.tvRemindSet = tvRemindSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWomanHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWomanHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_woman_health, parent, false);
    // Adding by hand after a detached inflate is needed because inflating with attach true would
    // return parent instead of this layout's root, which bind needs; parent must be non-null on
    // this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWomanHealthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scWomanHealth;
      SwitchCompat scWomanHealth = ViewBindings.findChildViewById(rootView, id);
      if (scWomanHealth == null) {
        break missingId;
      }

      id = R.id.tvMenstrualPeriodsSet;
      TextView tvMenstrualPeriodsSet = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualPeriodsSet == null) {
        break missingId;
      }

      // Last required lookup; reaching the constructor below means all four children were found.
      id = R.id.tvRemindSet;
      TextView tvRemindSet = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindSet == null) {
        break missingId;
      }

      return new ActivityWomanHealthBinding((LinearLayout) rootView, toolbar, scWomanHealth, tvMenstrualPeriodsSet, tvRemindSet);
    }
    // Only reached by a break; getResourceName turns the numeric id into its package:type/entry
    // form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
