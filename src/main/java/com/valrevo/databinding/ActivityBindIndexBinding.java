/*
 * Binds the activity_bind_index layout, exposing the title, bind and not-now text views under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind. bind checks tv_title,
 * tv_bind and tv_not_bind_now in order and builds the binding, or throws with the name of the
 * first one not found.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.activity_bind_index.
 */
public final class ActivityBindIndexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvNotBindNow;

  /**
   * Receives views that bind has already found; no checks are done here.
   */
  public ActivityBindIndexBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvBind, @NonNull TextView tvNotBindNow) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvBind = tvBind;
    this.tvNotBindNow = tvNotBindNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the root's layout_* attributes wait until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below means the value given to bind is always the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_bind_index, parent, false);
    // Calling with attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindIndexBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here, and id still holds the failed ID for the message after the
    // block.
    missingId: {
      // tv_title is checked first, so its absence is reported ahead of any other missing view.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_not_bind_now;
      TextView tvNotBindNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotBindNow == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws.
      return new ActivityBindIndexBinding((ConstraintLayout) rootView, tvTitle, tvBind, tvNotBindNow);
    }
    // The resource name in package:type/entry form identifies the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
