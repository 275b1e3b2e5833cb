/*
 * Binds R.layout.activity_image, a ConstraintLayout with an image view and a button, to typed
 * fields. The inflate methods inflate the layout detached and optionally add it to the parent.
 * bind then resolves IDs iv and viewImg and throws a NullPointerException with the resource name
 * of whichever is missing first.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button viewImgButton;

  public ActivityImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull Button viewImgButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.viewImgButton = viewImgButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field imageView comes from ID iv and viewImgButton from ID viewImg, so the field names
      // differ from the layout IDs.
      id = R.id.iv;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.viewImg;
      Button viewImgButton = ViewBindings.findChildViewById(rootView, id);
      if (viewImgButton == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityImageBinding((ConstraintLayout) rootView, imageView, viewImgButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
