/*
 * Binds the menstrual-reminder settings layout to typed fields so screen code never looks views up
 * itself. inflate builds the view tree from the layout resource and hands its root to bind. bind
 * finds the toolbar and seven TextViews by id, then the constructor stores them beside the
 * LinearLayout root. Callers install getRoot as content and read or update text through the final
 * fields, which stay tied to the one tree they were found in.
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
 * Binding for R.layout.activity_menstrual_remind_set.
 */
public final class ActivityMenstrualRemindSetBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the view it is given to this type, so the layout's root element
   * must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvPeriodRemindTitle;

  @NonNull
  public final TextView tvPeriodRemind;

  @NonNull
  public final TextView tvPeriodRemindHint;

  @NonNull
  public final TextView tvOvulationRemindTitle;

  @NonNull
  public final TextView tvOvulationRemind;

  @NonNull
  public final TextView tvOvulationRemindHint;

  @NonNull
  public final TextView tvRemindTime;

  /**
   * Stores each view exactly as passed, with no null checks; going through bind is what guarantees
   * every argument was actually found.
   */
  public ActivityMenstrualRemindSetBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvPeriodRemindTitle, @NonNull TextView tvPeriodRemind, @NonNull TextView tvPeriodRemindHint, @NonNull TextView tvOvulationRemindTitle, @NonNull TextView tvOvulationRemind, @NonNull TextView tvOvulationRemindHint, @NonNull TextView tvRemindTime) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvPeriodRemindTitle = tvPeriodRemindTitle;
    this.tvPeriodRemind = tvPeriodRemind;
    this.tvPeriodRemindHint = tvPeriodRemindHint;
    this.tvOvulationRemindTitle = tvOvulationRemindTitle;
    this.tvOvulationRemind = tvOvulationRemind;
    this.tvOvulationRemindHint = tvOvulationRemindHint;
    this.tvRemindTime = tvRemindTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenstrualRemindSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenstrualRemindSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than the
    // parent; a given parent only supplies layout params, and attaching happens separately below.
    // A caller passing attachToParent true must also pass a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_menstrual_remind_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenstrualRemindSetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labeled block on the first missing view, and id keeps the
    // last id tried, so after a break it names that view; checks run toolbar first, tvRemindTime
    // last.
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPeriodRemindTitle;
      TextView tvPeriodRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodRemindTitle == null) {
        break missingId;
      }

      id = R.id.tvPeriodRemind;
      TextView tvPeriodRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodRemind == null) {
        break missingId;
      }

      id = R.id.tvPeriodRemindHint;
      TextView tvPeriodRemindHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodRemindHint == null) {
        break missingId;
      }

      id = R.id.tvOvulationRemindTitle;
      TextView tvOvulationRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOvulationRemindTitle == null) {
        break missingId;
      }

      id = R.id.tvOvulationRemind;
      TextView tvOvulationRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvOvulationRemind == null) {
        break missingId;
      }

      id = R.id.tvOvulationRemindHint;
      TextView tvOvulationRemindHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOvulationRemindHint == null) {
        break missingId;
      }

      id = R.id.tvRemindTime;
      TextView tvRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivityMenstrualRemindSetBinding((LinearLayout) rootView, toolbar, tvPeriodRemindTitle, tvPeriodRemind, tvPeriodRemindHint, tvOvulationRemindTitle, tvOvulationRemind, tvOvulationRemindHint, tvRemindTime);
    }
    // getResourceName turns the numeric id into its full resource name; e.g. if only tvRemindTime
    // is absent, seven lookups pass and the message ends with that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
