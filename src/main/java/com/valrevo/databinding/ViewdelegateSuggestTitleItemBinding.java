/*
 * Binds a suggestion title row, a LinearLayout root with an ImageView followed by a name TextView.
 * bind looks them up in that order and throws with the first missing id. inflate builds the view
 * tree and then calls bind.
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
 * Binding for R.layout.viewdelegate_suggest_title_item.
 */
public final class ViewdelegateSuggestTitleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView titleName;

  public ViewdelegateSuggestTitleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView titleImg, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.titleImg = titleImg;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateSuggestTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewdelegateSuggestTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an optional addView keeps the attach to a single, explicit
    // step.
    View root = inflater.inflate(R.layout.viewdelegate_suggest_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSuggestTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up first; if it is missing, titleName is never searched and the
      // message names titleImg.
      id = R.id.titleImg;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Both children are non-null here; the cast still requires a LinearLayout root.
      return new ViewdelegateSuggestTitleItemBinding((LinearLayout) rootView, titleImg, titleName);
    }
    // The resource name of the failing id makes the exception message readable without mapping
    // numeric ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
