/*
 * Binds the activity_bind_entry_series_item layout, whose root is a ConstraintLayout, for a caller
 * that inflates it into a given parent. bind checks that views under R.id.iv_icon and R.id.tv_text
 * are present, then builds the binding, or throws naming the first one missing. The binding
 * exposes the root through rootView and getRoot.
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

public final class ActivityBindEntrySeriesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityBindEntrySeriesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImageView, @NonNull TextView textView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEntrySeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only for LayoutParams; the attach step below is
    // explicit.
    View root = inflater.inflate(R.layout.activity_bind_entry_series_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEntrySeriesItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still set to the failed ID.
    missingId: {
      id = R.id.iv_icon;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or the cast throws.
      return new ActivityBindEntrySeriesItemBinding((ConstraintLayout) rootView, iconImageView,
          textView);
    }
    // Converts the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
