/*
 * Inflates dialog_user_fill_weight and binds a title, a NumberPicker named pickerWeight, a unit
 * TextView, and cancel and ok TextViews. inflate hands the new tree to bind, which checks the five
 * ids in order and throws on the first one absent.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.dialog_user_fill_weight.
 */
public final class DialogUserFillWeightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * R.id.picker_weight must be a NumberPicker or subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final NumberPicker pickerWeight;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Keeps the given views as they are; only the bind path checks that each was found.
   */
  public DialogUserFillWeightBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull NumberPicker pickerWeight, @NonNull TextView tvUnit, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.pickerWeight = pickerWeight;
    this.tvUnit = tvUnit;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserFillWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserFillWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below runs just for a true flag, with a non-null
    // parent required.
    View root = inflater.inflate(R.layout.dialog_user_fill_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserFillWeightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If pickerWeight is the first view absent, id equals R.id.picker_weight at the break and
      // the message names it.
      id = R.id.picker_weight;
      NumberPicker pickerWeight = ViewBindings.findChildViewById(rootView, id);
      if (pickerWeight == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast on rootView assumes a LinearLayout root.
      return new DialogUserFillWeightBinding((LinearLayout) rootView, tvTitle, pickerWeight, tvUnit, tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
