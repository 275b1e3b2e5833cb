/*
 * Binds the user-profile layout: a toolbar and five TextViews under a LinearLayout root. inflate
 * builds the tree and hands its root to bind, which finds each view by id and throws naming the
 * first one missing. Callers install getRoot and set text on the final fields.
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

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_user_profile.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the given root to this type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  /**
   * Accepts the views unchecked; bind ensures each was found.
   */
  public ActivityUserProfileBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvNickname, @NonNull TextView tvGender, @NonNull TextView tvBirthday, @NonNull TextView tvHeight, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvNickname = tvNickname;
    this.tvGender = tvGender;
    this.tvBirthday = tvBirthday;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root for bind; a parent only lends
    // layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to it, so checks in order toolbar, tvNickname,
    // tvGender, tvBirthday, tvHeight, tvWeight decide which missing view is named.
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only after all six lookups return views; a root of another type fails this cast.
      return new ActivityUserProfileBinding((LinearLayout) rootView, toolbar, tvNickname, tvGender, tvBirthday, tvHeight, tvWeight);
    }
    // e.g. a layout without tvHeight breaks at the fifth lookup and the message names its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
