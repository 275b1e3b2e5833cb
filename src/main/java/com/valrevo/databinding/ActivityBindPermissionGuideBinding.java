/*
 * Holds typed references to the six required children of a ConstraintLayout screen: an image, a
 * TouchelxToolbar and four text views. Callers get an instance from inflate, which builds the
 * layout detached and then optionally attaches it, or from bind on an already inflated view. Both
 * paths end in bind, which fills the constructor's arguments in declaration order. A missing child
 * stops binding with a NullPointerException naming its resource.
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
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindPermissionGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvHints;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvTitle;

  public ActivityBindPermissionGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvAgree,
      @NonNull TextView tvHints, @NonNull TextView tvIgnore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.tvAgree = tvAgree;
    this.tvHints = tvHints;
    this.tvIgnore = tvIgnore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an activity content view: with no parent the root takes no layout params from
    // one and is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added below only on request. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPermissionGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is overwritten before each one so that after a break it
    // holds the ID that failed. For example, a layout lacking tv_hints reports that ID even though
    // imageView, toolbar and tv_agree were already found.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_hints;
      TextView tvHints = ViewBindings.findChildViewById(rootView, id);
      if (tvHints == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast fails with ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityBindPermissionGuideBinding((ConstraintLayout) rootView, imageView, toolbar,
          tvAgree, tvHints, tvIgnore, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
