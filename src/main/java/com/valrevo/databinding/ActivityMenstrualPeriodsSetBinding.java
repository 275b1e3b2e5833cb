/*
 * Connects the menstrual-period settings layout to typed fields: a toolbar and three rows, each a
 * LinearLayout paired with a TextView, for period length, cycle length and most recent date.
 * inflate builds the tree and bind resolves seven child IDs in order before wrapping them with the
 * root. The first ID that cannot be found stops the lookups, and bind throws a
 * NullPointerException that names it.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_menstrual_periods_set.
 */
public final class ActivityMenstrualPeriodsSetBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and not looked up by ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Each row is held twice, as its LinearLayout and as its TextView, so both IDs of every pair
   * must be present in the layout.
   */
  @NonNull
  public final LinearLayout llMenstrualDays;

  @NonNull
  public final TextView tvMenstrualDays;

  @NonNull
  public final LinearLayout llMenstrualCycleTime;

  @NonNull
  public final TextView tvMenstrualCycleTime;

  @NonNull
  public final LinearLayout llMenstrualRecentTime;

  @NonNull
  public final TextView tvMenstrualRecentTime;

  /**
   * Assigns the eight references unchecked, in the same order bind resolves them.
   */
  public ActivityMenstrualPeriodsSetBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull LinearLayout llMenstrualDays, @NonNull TextView tvMenstrualDays, @NonNull LinearLayout llMenstrualCycleTime, @NonNull TextView tvMenstrualCycleTime, @NonNull LinearLayout llMenstrualRecentTime, @NonNull TextView tvMenstrualRecentTime) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.llMenstrualDays = llMenstrualDays;
    this.tvMenstrualDays = tvMenstrualDays;
    this.llMenstrualCycleTime = llMenstrualCycleTime;
    this.tvMenstrualCycleTime = tvMenstrualCycleTime;
    this.llMenstrualRecentTime = llMenstrualRecentTime;
    this.tvMenstrualRecentTime = tvMenstrualRecentTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenstrualPeriodsSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached, without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenstrualPeriodsSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater pick fitting layout params. Attaching is done
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_menstrual_periods_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenstrualPeriodsSetBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which ID is reported. If both llMenstrualDays and
    // tvMenstrualRecentTime are absent, the break happens at the second lookup, so llMenstrualDays
    // is named.
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.llMenstrualDays;
      LinearLayout llMenstrualDays = ViewBindings.findChildViewById(rootView, id);
      if (llMenstrualDays == null) {
        break missingId;
      }

      id = R.id.tvMenstrualDays;
      TextView tvMenstrualDays = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualDays == null) {
        break missingId;
      }

      id = R.id.llMenstrualCycleTime;
      LinearLayout llMenstrualCycleTime = ViewBindings.findChildViewById(rootView, id);
      if (llMenstrualCycleTime == null) {
        break missingId;
      }

      id = R.id.tvMenstrualCycleTime;
      TextView tvMenstrualCycleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualCycleTime == null) {
        break missingId;
      }

      id = R.id.llMenstrualRecentTime;
      LinearLayout llMenstrualRecentTime = ViewBindings.findChildViewById(rootView, id);
      if (llMenstrualRecentTime == null) {
        break missingId;
      }

      id = R.id.tvMenstrualRecentTime;
      TextView tvMenstrualRecentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualRecentTime == null) {
        break missingId;
      }

      // Reached only after all seven views were found. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ActivityMenstrualPeriodsSetBinding((LinearLayout) rootView, toolbar, llMenstrualDays, tvMenstrualDays, llMenstrualCycleTime, tvMenstrualCycleTime, llMenstrualRecentTime, tvMenstrualRecentTime);
    }
    // id still holds the failing ID, and its resource name makes the message identify the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
