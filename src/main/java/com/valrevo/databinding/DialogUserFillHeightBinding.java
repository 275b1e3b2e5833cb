/*
 * Inflates dialog_user_fill_height and binds a title, a NumberPicker named pickerHeight, a unit
 * TextView, and cancel and ok TextViews. bind checks the five ids in order and throws, naming the
 * first one missing; both inflate overloads end in bind.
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
 * Binding for R.layout.dialog_user_fill_height.
 */
public final class DialogUserFillHeightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view at R.id.picker_height must be an android.widget.NumberPicker or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NumberPicker pickerHeight;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  public DialogUserFillHeightBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull NumberPicker pickerHeight, @NonNull TextView tvUnit, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.pickerHeight = pickerHeight;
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
  public static DialogUserFillHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserFillHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then calls addView only when requested; a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_fill_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserFillHeightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The picker is second in the order, so with both picker_height and tv_unit missing, the
      // break happens here and only picker_height is named.
      id = R.id.picker_height;
      NumberPicker pickerHeight = ViewBindings.findChildViewById(rootView, id);
      if (pickerHeight == null) {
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

      // The cast requires a LinearLayout root.
      return new DialogUserFillHeightBinding((LinearLayout) rootView, tvTitle, pickerHeight, tvUnit, tvCancel, tvOk);
    }
    // id is the failed lookup; its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
