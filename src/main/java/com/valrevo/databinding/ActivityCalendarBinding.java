/*
 * Binds the calendar screen: a LinearLayout root with a today text view, a toolbar and a
 * TouchElxCalendarView. inflate builds R.layout.activity_calendar. bind finds todayTxt, toolbar
 * and touchelxDayPicker in that order and throws a NullPointerException naming the first missing
 * ID. The text view is reachable as both todayText and todayTxt.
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
import com.valrevo.calendarview.TouchElxCalendarView;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityCalendarBinding implements ViewBinding {
  /**
   * Same TextView as todayTxt, assigned from it in the constructor.
   */
  @NonNull
  public final TextView todayText;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView todayTxt;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Comes from the view with ID touchelxDayPicker. The field name differs from the ID, so look up
   * that ID in the layout when changing it.
   */
  @NonNull
  public final TouchElxCalendarView calendarView;

  public ActivityCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView todayTxt,
      @NonNull TouchelxToolbar toolbar, @NonNull TouchElxCalendarView calendarView) {
    this.rootView = rootView;
    this.todayTxt = todayTxt;
    this.todayText = this.todayTxt;
    this.toolbar = toolbar;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, which it casts to LinearLayout.
    // addView attaches it only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.todayTxt;
      TextView todayTxt = ViewBindings.findChildViewById(rootView, id);
      if (todayTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touchelxDayPicker;
      TouchElxCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new ActivityCalendarBinding((LinearLayout) rootView, todayTxt, toolbar, calendarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if touchelxDayPicker is absent, id holds that ID and the message reports its
    // full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
