/*
 * Inflates dialog_user_fill_height_imperial and binds two NumberPickers, each followed by a unit
 * TextView, plus title, cancel and ok TextViews. bind resolves the seven ids in field order and
 * throws, naming the first one absent. inflate builds the view tree and passes it to bind, and
 * getRoot returns the top LinearLayout.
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
 * Binding for R.layout.dialog_user_fill_height_imperial.
 */
public final class DialogUserFillHeightImperialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NumberPicker pickerHeight;

  @NonNull
  public final TextView tvUnit1;

  /**
   * Bound from R.id.picker_height2; both pickers are required, so a layout with only one of them
   * fails in bind.
   */
  @NonNull
  public final NumberPicker pickerHeight2;

  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Parameters follow the lookup order in bind; the constructor does no checking of its own.
   */
  public DialogUserFillHeightImperialBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull NumberPicker pickerHeight, @NonNull TextView tvUnit1, @NonNull NumberPicker pickerHeight2, @NonNull TextView tvUnit2, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.pickerHeight = pickerHeight;
    this.tvUnit1 = tvUnit1;
    this.pickerHeight2 = pickerHeight2;
    this.tvUnit2 = tvUnit2;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserFillHeightImperialBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserFillHeightImperialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is handled below by addView rather than by inflate; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_fill_height_imperial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserFillHeightImperialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.picker_height;
      NumberPicker pickerHeight = ViewBindings.findChildViewById(rootView, id);
      if (pickerHeight == null) {
        break missingId;
      }

      // Checks alternate picker then unit: if tv_unit1 is missing, the first two checks pass and
      // this one breaks, so pickerHeight2 and later views are never looked up.
      id = R.id.tv_unit1;
      TextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit1 == null) {
        break missingId;
      }

      id = R.id.picker_height2;
      NumberPicker pickerHeight2 = ViewBindings.findChildViewById(rootView, id);
      if (pickerHeight2 == null) {
        break missingId;
      }

      id = R.id.tv_unit2;
      TextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit2 == null) {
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

      // The root must be a LinearLayout; other classes throw ClassCastException.
      return new DialogUserFillHeightImperialBinding((LinearLayout) rootView, tvTitle, pickerHeight, tvUnit1, pickerHeight2, tvUnit2, tvCancel, tvOk);
    }
    // Names the failing id, for example id/picker_height2 when only the second picker is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
