/*
 * Inflates dialog_custom_pickerdate and binds three TextViews, a LinearLayout named timepicker and
 * six WheelView columns to final fields. bind resolves the ten ids in field order and throws on
 * the first absent one, naming it; inflate builds the tree and hands it to bind. The wheels are
 * com.contrarywind.view.WheelView instances, so the layout must declare that class or a subclass
 * for those ids.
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

import com.contrarywind.view.WheelView;
import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.dialog_custom_pickerdate.
 */
public final class DialogCustomPickerdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as a TextView even though it is looked up from R.id.iv_cancel; the layout must put a
   * TextView or subclass at that id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final WheelView year;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  /**
   * Bound from R.id.min, not from an id named minute.
   */
  @NonNull
  public final WheelView minute;

  @NonNull
  public final WheelView second;

  public DialogCustomPickerdateBinding(@NonNull LinearLayout rootView, @NonNull TextView ivCancel, @NonNull TextView tvTitle, @NonNull TextView tvFinish, @NonNull LinearLayout timepicker, @NonNull WheelView year, @NonNull WheelView month, @NonNull WheelView day, @NonNull WheelView hour, @NonNull WheelView minute, @NonNull WheelView second) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvTitle = tvTitle;
    this.tvFinish = tvFinish;
    this.timepicker = timepicker;
    this.year = year;
    this.month = month;
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.second = second;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPickerdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPickerdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate; the root is inflated detached and added by
    // addView only when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_pickerdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPickerdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which view is reported when several are absent: with both tvTitle and
      // day missing, the block breaks at tvTitle and only that id is named.
      id = R.id.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.timepicker;
      // timepicker is resolved as its own view; the wheels below are also searched from rootView,
      // not from inside timepicker.
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // The cast on rootView requires a LinearLayout root; a mismatch throws ClassCastException
      // before any binding is returned.
      return new DialogCustomPickerdateBinding((LinearLayout) rootView, ivCancel, tvTitle, tvFinish, timepicker, year, month, day, hour, minute, second);
    }
    // Turns the stored id into its resource name for the message, for example ending in id/min
    // when the minute wheel is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
