/*
 * Binds the fragment_sleep_item_score layout, a ConstraintLayout holding an arrow image and three
 * text views. Only the three-argument inflate exists, so callers always state a parent and whether
 * to attach. It inflates, optionally attaches, and hands the root to bind, which requires four
 * child ids in order before building the binding.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Fields drop the id prefixes: typeArrow reads ivTypeArrow, and typeTag, typeTitle and typeValue
 * read tvTypeTag, tvTypeTitle and tvTypeValue.
 */
public final class FragmentSleepItemScoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView typeArrow;

  @NonNull
  public final TextView typeTag;

  @NonNull
  public final TextView typeTitle;

  @NonNull
  public final TextView typeValue;

  public FragmentSleepItemScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView typeArrow, @NonNull TextView typeTag, @NonNull TextView typeTitle,
      @NonNull TextView typeValue) {
    this.rootView = rootView;
    this.typeArrow = typeArrow;
    this.typeTag = typeTag;
    this.typeTitle = typeTitle;
    this.typeValue = typeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepItemScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is applied by hand below, so bind always receives this layout's root; a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_sleep_item_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepItemScoreBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivTypeArrow;
      ImageView ivTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeArrow == null) {
        break missingId;
      }

      id = R.id.tvTypeTag;
      TextView tvTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTag == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeValue;
      TextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      // tvTypeTag, tvTypeTitle and tvTypeValue share the TextView type, so the compiler does not
      // catch them being passed to the constructor out of order.
      return new FragmentSleepItemScoreBinding((ConstraintLayout) rootView, ivTypeArrow, tvTypeTag,
          tvTypeTitle, tvTypeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
