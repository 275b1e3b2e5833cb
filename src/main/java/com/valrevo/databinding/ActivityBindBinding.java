/*
 * Holds direct references to the views of the activity_bind layout: a TouchelxToolbar, a
 * LinearLayout, a WhewView, two TextViews and two ViewStubs under a LinearLayout root. bind,
 * reached from both inflate overloads, requires all seven children and throws for the first one
 * absent.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.WhewView;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_bind.
 */
public final class ActivityBindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar titleBar;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final WhewView loadingView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView skipButton;

  /**
   * A ViewStub leaves the view tree once inflated; this reference still points at the stub, and
   * inflating it a second time throws IllegalStateException.
   */
  @NonNull
  public final ViewStub finishStub;

  @NonNull
  public final ViewStub retryStub;

  public ActivityBindBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar titleBar, @NonNull LinearLayout contentView, @NonNull WhewView loadingView, @NonNull TextView tvTips, @NonNull TextView skipButton, @NonNull ViewStub finishStub, @NonNull ViewStub retryStub) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.contentView = contentView;
    this.loadingView = loadingView;
    this.tvTips = tvTips;
    this.skipButton = skipButton;
    this.finishStub = finishStub;
    this.retryStub = retryStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a requested attach is done below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id here for the error
    // message.
    missingId: {
      id = R.id.titleBar;
      TouchelxToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      WhewView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.finishStub;
      // The stubs must still be uninflated when bind runs, since an inflated stub has left the
      // hierarchy.
      ViewStub finishStub = ViewBindings.findChildViewById(rootView, id);
      if (finishStub == null) {
        break missingId;
      }

      id = R.id.retryStub;
      ViewStub retryStub = ViewBindings.findChildViewById(rootView, id);
      if (retryStub == null) {
        break missingId;
      }

      // The root is cast, not looked up; a non-LinearLayout root fails here with
      // ClassCastException.
      return new ActivityBindBinding((LinearLayout) rootView, titleBar, contentView, loadingView, tvTips, skipButton, finishStub, retryStub);
    }
    // The resource name has package:type/name form and becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
