/*
 * Binds the activity_bind_failure layout, giving typed access to a failure image, a tips label, a
 * retry label and a not-now label under a ConstraintLayout root. inflate creates the tree and
 * gives its root to bind. bind finds the four children in order and builds the binding, or throws
 * with the first missing ID's name.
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
 * Binding for R.layout.activity_bind_failure.
 */
public final class ActivityBindFailureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFailureBind;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvNotBindNow;

  /**
   * Stores views already located by bind; it performs no null checks itself.
   */
  public ActivityBindFailureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFailureBind, @NonNull TextView tvTips, @NonNull TextView tvRetry, @NonNull TextView tvNotBindNow) {
    this.rootView = rootView;
    this.ivFailureBind = ivFailureBind;
    this.tvTips = tvTips;
    this.tvRetry = tvRetry;
    this.tvNotBindNow = tvNotBindNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the root's layout_* attributes apply once it
    // is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so bind always receives the layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_bind_failure, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindFailureBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block skips the return, leaving id at the lookup that failed.
    missingId: {
      id = R.id.iv_failure_bind;
      ImageView ivFailureBind = ViewBindings.findChildViewById(rootView, id);
      if (ivFailureBind == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_not_bind_now;
      TextView tvNotBindNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotBindNow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityBindFailureBinding((ConstraintLayout) rootView, ivFailureBind, tvTips, tvRetry, tvNotBindNow);
    }
    // getResourceName yields the package:type/entry name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
