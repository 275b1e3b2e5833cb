/*
 * Binds the select-product list item, whose LinearLayout root bind requires to contain an
 * imageView child and a tv_text child. inflate supplies the view tree. bind then looks up both IDs
 * in order and either builds the binding or throws a NullPointerException naming the first missing
 * ID.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.activity_bind_select_product_item.
 */
public final class ActivityBindSelectProductItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvText;

  public ActivityBindSelectProductItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSelectProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSelectProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params, and attaching happens through addView, so
    // the returned root stays the item's own LinearLayout. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_select_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSelectProductItemBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the throw below can report which one was absent.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityBindSelectProductItemBinding((LinearLayout) rootView, imageView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
