/*
 * Binds the activity_demo layout: a TextView, five Buttons and a FutureView under a LinearLayout
 * root. inflate builds the layout and passes it to bind, which resolves the seven children in a
 * fixed order. A binding is returned only when all seven exist; otherwise bind throws with the
 * resource name of the first ID that was not found.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.widget.FutureView;

/**
 * Binding for R.layout.activity_demo.
 */
public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView helloWorld;

  /**
   * btnPost and post are separate buttons with distinct IDs, R.id.btnPost and R.id.post, and each
   * is looked up on its own.
   */
  @NonNull
  public final Button btnPost;

  @NonNull
  public final Button post;

  @NonNull
  public final Button openToolbar;

  @NonNull
  public final Button openMain;

  @NonNull
  public final Button openCalendar;

  @NonNull
  public final FutureView future;

  /**
   * Stores the root and seven children in bind's lookup order without checking them.
   */
  public ActivityDemoBinding(@NonNull LinearLayout rootView, @NonNull TextView helloWorld, @NonNull Button btnPost, @NonNull Button post, @NonNull Button openToolbar, @NonNull Button openMain, @NonNull Button openCalendar, @NonNull FutureView future) {
    this.rootView = rootView;
    this.helloWorld = helloWorld;
    this.btnPost = btnPost;
    this.post = post;
    this.openToolbar = openToolbar;
    this.openMain = openMain;
    this.openCalendar = openCalendar;
    this.future = future;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the addView below does it instead, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // Set before every lookup; with openMain absent, helloWorld, btnPost, post and openToolbar
    // resolve, id ends as R.id.openMain, and openCalendar and future are skipped.
    int id;
    missingId: {
      id = R.id.helloWorld;
      TextView helloWorld = ViewBindings.findChildViewById(rootView, id);
      if (helloWorld == null) {
        break missingId;
      }

      id = R.id.btnPost;
      Button btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.post;
      Button post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.openToolbar;
      Button openToolbar = ViewBindings.findChildViewById(rootView, id);
      if (openToolbar == null) {
        break missingId;
      }

      id = R.id.openMain;
      Button openMain = ViewBindings.findChildViewById(rootView, id);
      if (openMain == null) {
        break missingId;
      }

      id = R.id.openCalendar;
      Button openCalendar = ViewBindings.findChildViewById(rootView, id);
      if (openCalendar == null) {
        break missingId;
      }

      id = R.id.future;
      // Type inference makes the lookup return a FutureView, so a view with this ID but another
      // class throws ClassCastException instead of reaching the null check.
      FutureView future = ViewBindings.findChildViewById(rootView, id);
      if (future == null) {
        break missingId;
      }

      return new ActivityDemoBinding((LinearLayout) rootView, helloWorld, btnPost, post, openToolbar, openMain, openCalendar, future);
    }
    // Only the first missing ID reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
