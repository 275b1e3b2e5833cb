/*
 * Inflates dialog_custom_pickerinterval and binds cancel, title and ok TextViews plus one
 * WheelView. Lookups run in a fixed order in bind and stop at the first id not found, which is
 * reported in a NullPointerException.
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
 * Binding for R.layout.dialog_custom_pickerinterval.
 */
public final class DialogCustomPickerintervalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvOk;

  /**
   * Bound from R.id.wvDay, the same id name the day picker binding uses; each binding resolves it
   * only within its own inflated tree.
   */
  @NonNull
  public final WheelView wvDay;

  public DialogCustomPickerintervalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull TextView tvOk, @NonNull WheelView wvDay) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvOk = tvOk;
    this.wvDay = wvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPickerintervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPickerintervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_pickerinterval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPickerintervalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids here are snake_case (tv_cancel, tv_title, tv_ok) while the fields are camelCase; each
      // field takes whatever view carries the listed id.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.wvDay;
      WheelView wvDay = ViewBindings.findChildViewById(rootView, id);
      if (wvDay == null) {
        break missingId;
      }

      // Only reached when all four views exist; the root is cast to LinearLayout.
      return new DialogCustomPickerintervalBinding((LinearLayout) rootView, tvCancel, tvTitle, tvOk, wvDay);
    }
    // id names the failed lookup, for example id/tv_ok if the ok view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
