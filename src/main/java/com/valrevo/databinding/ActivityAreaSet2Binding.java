/*
 * Holds direct references to the views of the activity_area_set2 layout: a TouchelxToolbar, a
 * nested LinearLayout and four TextViews under a LinearLayout root. The public constructor stores
 * whatever it is given; bind is the checked route, reached from both inflate overloads, and it
 * fails for the first required view it cannot find. A binding stays tied to the one view tree it
 * was made from, since every field is final.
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
 * Binding for R.layout.activity_area_set2.
 */
public final class ActivityAreaSet2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar titleBarActivityAreaSet2;

  @NonNull
  public final LinearLayout parentActivityAreaSet2;

  @NonNull
  public final TextView locationActivityAreaSet2;

  @NonNull
  public final TextView leftLoactionActivityAreaSet2;

  @NonNull
  public final TextView rightLoactionActivityAreaSet2;

  @NonNull
  public final TextView agreementActivityAreaSet2;

  public ActivityAreaSet2Binding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar titleBarActivityAreaSet2, @NonNull LinearLayout parentActivityAreaSet2, @NonNull TextView locationActivityAreaSet2, @NonNull TextView leftLoactionActivityAreaSet2, @NonNull TextView rightLoactionActivityAreaSet2, @NonNull TextView agreementActivityAreaSet2) {
    this.rootView = rootView;
    this.titleBarActivityAreaSet2 = titleBarActivityAreaSet2;
    this.parentActivityAreaSet2 = parentActivityAreaSet2;
    this.locationActivityAreaSet2 = locationActivityAreaSet2;
    this.leftLoactionActivityAreaSet2 = leftLoactionActivityAreaSet2;
    this.rightLoactionActivityAreaSet2 = rightLoactionActivityAreaSet2;
    this.agreementActivityAreaSet2 = agreementActivityAreaSet2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, narrowing the View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ActivityAreaSet2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaSet2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from that container; adding it is left to the
    // check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_area_set2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaSet2Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, so when several views are absent the error names the
    // earliest of them.
    missingId: {
      id = R.id.titleBarActivityAreaSet2;
      TouchelxToolbar titleBarActivityAreaSet2 = ViewBindings.findChildViewById(rootView, id);
      if (titleBarActivityAreaSet2 == null) {
        break missingId;
      }

      id = R.id.parentActivityAreaSet2;
      // parentActivityAreaSet2 is a separate LinearLayout inside the root, found and checked like
      // the text views.
      LinearLayout parentActivityAreaSet2 = ViewBindings.findChildViewById(rootView, id);
      if (parentActivityAreaSet2 == null) {
        break missingId;
      }

      id = R.id.locationActivityAreaSet2;
      TextView locationActivityAreaSet2 = ViewBindings.findChildViewById(rootView, id);
      if (locationActivityAreaSet2 == null) {
        break missingId;
      }

      id = R.id.leftLoactionActivityAreaSet2;
      TextView leftLoactionActivityAreaSet2 = ViewBindings.findChildViewById(rootView, id);
      if (leftLoactionActivityAreaSet2 == null) {
        break missingId;
      }

      id = R.id.rightLoactionActivityAreaSet2;
      TextView rightLoactionActivityAreaSet2 = ViewBindings.findChildViewById(rootView, id);
      if (rightLoactionActivityAreaSet2 == null) {
        break missingId;
      }

      id = R.id.agreementActivityAreaSet2;
      TextView agreementActivityAreaSet2 = ViewBindings.findChildViewById(rootView, id);
      if (agreementActivityAreaSet2 == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the root itself is cast rather than looked
      // up.
      return new ActivityAreaSet2Binding((LinearLayout) rootView, titleBarActivityAreaSet2, parentActivityAreaSet2, locationActivityAreaSet2, leftLoactionActivityAreaSet2, rightLoactionActivityAreaSet2, agreementActivityAreaSet2);
    }
    // Turns the remembered id into its package:type/name resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
