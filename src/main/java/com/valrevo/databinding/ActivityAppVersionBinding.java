/*
 * Holds direct references to the views of the activity_app_version layout: a LinearLayout root
 * with a TouchelxToolbar and three TextViews. Both inflate overloads end in bind, which finds each
 * child by id and either builds the binding or throws for the first id it cannot find.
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
 * Binding for R.layout.activity_app_version.
 */
public final class ActivityAppVersionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar titleBarActivityAppVersion;

  @NonNull
  public final TextView versionActivityAppVersion;

  @NonNull
  public final TextView agreementActivityAppVersion;

  @NonNull
  public final TextView privacyActivityAppVersion;

  public ActivityAppVersionBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar titleBarActivityAppVersion, @NonNull TextView versionActivityAppVersion, @NonNull TextView agreementActivityAppVersion, @NonNull TextView privacyActivityAppVersion) {
    this.rootView = rootView;
    this.titleBarActivityAppVersion = titleBarActivityAppVersion;
    this.versionActivityAppVersion = versionActivityAppVersion;
    this.agreementActivityAppVersion = agreementActivityAppVersion;
    this.privacyActivityAppVersion = privacyActivityAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added below only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppVersionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so leaving this labeled block early leaves id
    // naming the first missing view.
    missingId: {
      id = R.id.titleBarActivityAppVersion;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches.
      TouchelxToolbar titleBarActivityAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (titleBarActivityAppVersion == null) {
        break missingId;
      }

      id = R.id.versionActivityAppVersion;
      TextView versionActivityAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (versionActivityAppVersion == null) {
        break missingId;
      }

      id = R.id.agreementActivityAppVersion;
      TextView agreementActivityAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (agreementActivityAppVersion == null) {
        break missingId;
      }

      id = R.id.privacyActivityAppVersion;
      TextView privacyActivityAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (privacyActivityAppVersion == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type fails here with
      // ClassCastException.
      return new ActivityAppVersionBinding((LinearLayout) rootView, titleBarActivityAppVersion, versionActivityAppVersion, agreementActivityAppVersion, privacyActivityAppVersion);
    }
    // getResourceName gives a package:type/name string, which becomes the message of the thrown
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
