/*
 * Binds the birthday entry screen: a ConstraintLayout root with a toolbar, three PickerView wheels
 * for day, month and year, and a next button. bind resolves the five IDs in the order back, day,
 * month, next, year. It throws a NullPointerException naming the first one absent. The toolbar is
 * exposed under two names, toolbar and backActivityBirthday, which refer to one object.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;
import com.valrevo.persondata.view.PickerView;

public final class ActivityBirthdayBinding implements ViewBinding {
  /**
   * Same object as backActivityBirthday, set from it in the constructor.
   */
  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar backActivityBirthday;

  @NonNull
  public final PickerView dayActivityBirthday;

  @NonNull
  public final PickerView monthActivityBirthday;

  @NonNull
  public final Button nextActivityBirthday;

  @NonNull
  public final PickerView yearActivityBirthday;

  public ActivityBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar backActivityBirthday, @NonNull PickerView dayActivityBirthday,
      @NonNull PickerView monthActivityBirthday, @NonNull Button nextActivityBirthday,
      @NonNull PickerView yearActivityBirthday) {
    this.rootView = rootView;
    this.backActivityBirthday = backActivityBirthday;
    this.toolbar = this.backActivityBirthday;
    this.dayActivityBirthday = dayActivityBirthday;
    this.monthActivityBirthday = monthActivityBirthday;
    this.nextActivityBirthday = nextActivityBirthday;
    this.yearActivityBirthday = yearActivityBirthday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than parent; the cast in bind
    // needs that root to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirthdayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The toolbar's ID is back_activity_birthday, not toolbar, and a layout must define that ID
      // for bind to succeed.
      id = R.id.back_activity_birthday;
      TouchelxToolbar backActivityBirthday = ViewBindings.findChildViewById(rootView, id);
      if (backActivityBirthday == null) {
        break missingId;
      }

      id = R.id.day_activity_birthday;
      PickerView dayActivityBirthday = ViewBindings.findChildViewById(rootView, id);
      if (dayActivityBirthday == null) {
        break missingId;
      }

      id = R.id.month_activity_birthday;
      PickerView monthActivityBirthday = ViewBindings.findChildViewById(rootView, id);
      if (monthActivityBirthday == null) {
        break missingId;
      }

      id = R.id.next_activity_birthday;
      Button nextActivityBirthday = ViewBindings.findChildViewById(rootView, id);
      if (nextActivityBirthday == null) {
        break missingId;
      }

      id = R.id.year_activity_birthday;
      PickerView yearActivityBirthday = ViewBindings.findChildViewById(rootView, id);
      if (yearActivityBirthday == null) {
        break missingId;
      }

      // Every picker and the button were found. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityBirthdayBinding((ConstraintLayout) rootView, backActivityBirthday,
          dayActivityBirthday, monthActivityBirthday, nextActivityBirthday, yearActivityBirthday);
    }
    // For example, if month_activity_birthday is absent, the back and day lookups succeed, id
    // holds the month ID, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
