/*
 * Binds the activity_account_set_contact layout: a LinearLayout root holding a toolbar and two
 * FrameLayout rows with TextViews, stored in final fields. inflate builds the tree and delegates
 * to bind. bind either returns a binding with all five children present or throws, naming the
 * first ID it could not find.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityAccountSetContactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from R.id.fl_fixed_telephone. phoneNumberLayout comes from R.id.fl_phone_number, and
   * the two TextViews from tv_fixed_telephone and tv_phone_number.
   */
  @NonNull
  public final FrameLayout fixedTelephoneLayout;

  @NonNull
  public final FrameLayout phoneNumberLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView fixedTelephoneText;

  @NonNull
  public final TextView phoneNumberText;

  /**
   * Argument order matches the call at the end of bind. The two FrameLayout and two TextView
   * parameters share types, so swapping them would still compile.
   */
  public ActivityAccountSetContactBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fixedTelephoneLayout, @NonNull FrameLayout phoneNumberLayout,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView fixedTelephoneText,
      @NonNull TextView phoneNumberText) {
    this.rootView = rootView;
    this.fixedTelephoneLayout = fixedTelephoneLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.toolbar = toolbar;
    this.fixedTelephoneText = fixedTelephoneText;
    this.phoneNumberText = phoneNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSetContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSetContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; that is done below. Passing true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_account_set_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSetContactBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported below.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when more than one is missing. If
      // fl_fixed_telephone is absent, the later views are never looked up.
      id = R.id.fl_fixed_telephone;
      FrameLayout fixedTelephoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedTelephoneLayout == null) {
        break missingId;
      }

      id = R.id.fl_phone_number;
      FrameLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_fixed_telephone;
      TextView fixedTelephoneText = ViewBindings.findChildViewById(rootView, id);
      if (fixedTelephoneText == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ActivityAccountSetContactBinding((LinearLayout) rootView, fixedTelephoneLayout,
          phoneNumberLayout, toolbar, fixedTelephoneText, phoneNumberText);
    }
    // id still holds the ID whose lookup returned null, and its resource name completes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
