/*
 * Binds the activity_data_sharing layout: a toolbar held as titleView and a LinearLayout named
 * layoutGoogleFit, both under a LinearLayout root. inflate builds the layout and hands it to bind,
 * which resolves both children by ID and either returns a binding or throws naming the first one
 * missing.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_data_sharing.
 */
public final class ActivityDataSharingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field name matches its layout ID, R.id.titleView, which is the ID bind searches for.
   */
  @NonNull
  public final TouchelxToolbar titleView;

  @NonNull
  public final LinearLayout layoutGoogleFit;

  public ActivityDataSharingBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar titleView, @NonNull LinearLayout layoutGoogleFit) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.layoutGoogleFit = layoutGoogleFit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does that, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_data_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataSharingBinding bind(@NonNull View rootView) {
    int id;
    // If titleView is missing, id stays R.id.titleView and layoutGoogleFit is never looked up.
    missingId: {
      id = R.id.titleView;
      TouchelxToolbar titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.layoutGoogleFit;
      LinearLayout layoutGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogleFit == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is a
      // different type.
      return new ActivityDataSharingBinding((LinearLayout) rootView, titleView, layoutGoogleFit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
