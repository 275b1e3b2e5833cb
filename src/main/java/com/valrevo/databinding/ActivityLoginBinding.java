/*
 * Connects the login screen's layout to thirteen typed child views plus the LinearLayout root. The
 * children are text views, edit fields, image views and two nested LinearLayouts. inflate builds
 * the tree and hands the root to bind, which resolves every child ID in a fixed order and builds
 * the holder only when all are present. A single absent ID makes bind throw a NullPointerException
 * naming that resource, so every one of these views is required by this class.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; unlike the other fields it is not found by
   * ID but is the view passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested LinearLayout, held as its own field separate from the root.
   */
  @NonNull
  public final LinearLayout overseasActivityLogin;

  @NonNull
  public final TextView usernameActivityLogin;

  @NonNull
  public final EditText accountActivityLogin;

  /**
   * Looked up independently of passwordActivityLogin, so both IDs must exist in the layout even
   * though one is a container and the other an edit field.
   */
  @NonNull
  public final LinearLayout passwordLayoutActivityLogin;

  @NonNull
  public final EditText passwordActivityLogin;

  @NonNull
  public final ImageView passwordIsvisibleActivityLogin;

  @NonNull
  public final TextView forgetpasswordActivityLogin;

  @NonNull
  public final TextView loginActivityLogin;

  @NonNull
  public final TextView registActivityLogin;

  @NonNull
  public final TextView tvLoginByVisitor;

  @NonNull
  public final TextView thirdPartyLoginActivityLogin;

  @NonNull
  public final ImageView wechatActivityLogin;

  @NonNull
  public final ImageView qqActivityLogin;

  /**
   * Takes the fourteen references in the same order bind resolves them and assigns each to its
   * final field without checks.
   */
  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout overseasActivityLogin, @NonNull TextView usernameActivityLogin, @NonNull EditText accountActivityLogin, @NonNull LinearLayout passwordLayoutActivityLogin, @NonNull EditText passwordActivityLogin, @NonNull ImageView passwordIsvisibleActivityLogin, @NonNull TextView forgetpasswordActivityLogin, @NonNull TextView loginActivityLogin, @NonNull TextView registActivityLogin, @NonNull TextView tvLoginByVisitor, @NonNull TextView thirdPartyLoginActivityLogin, @NonNull ImageView wechatActivityLogin, @NonNull ImageView qqActivityLogin) {
    this.rootView = rootView;
    this.overseasActivityLogin = overseasActivityLogin;
    this.usernameActivityLogin = usernameActivityLogin;
    this.accountActivityLogin = accountActivityLogin;
    this.passwordLayoutActivityLogin = passwordLayoutActivityLogin;
    this.passwordActivityLogin = passwordActivityLogin;
    this.passwordIsvisibleActivityLogin = passwordIsvisibleActivityLogin;
    this.forgetpasswordActivityLogin = forgetpasswordActivityLogin;
    this.loginActivityLogin = loginActivityLogin;
    this.registActivityLogin = registActivityLogin;
    this.tvLoginByVisitor = tvLoginByVisitor;
    this.thirdPartyLoginActivityLogin = thirdPartyLoginActivityLogin;
    this.wechatActivityLogin = wechatActivityLogin;
    this.qqActivityLogin = qqActivityLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root. That root
    // is what bind and getRoot rely on, and the optional add below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when any lookup returns null the break leaves id set
    // to that view's ID.
    missingId: {
      id = R.id.overseasActivityLogin;
      LinearLayout overseasActivityLogin = ViewBindings.findChildViewById(rootView, id);
      if (overseasActivityLogin == null) {
        break missingId;
      }

      id = R.id.usernameActivityLogin;
      TextView usernameActivityLogin = ViewBindings.findChildViewById(rootView, id);
      if (usernameActivityLogin == null) {
        break missingId;
      }

      id = R.id.accountActivityLogin;
      EditText accountActivityLogin = ViewBindings.findChildViewById(rootView, id);
      if (accountActivityLogin == null) {
        break missingId;
      }

      id = R.id.passwordLayoutActivityLogin;
      LinearLayout passwordLayoutActivityLogin = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayoutActivityLogin == null) {
        break missingId;
      }

      id = R.id.passwordActivityLogin;
      EditText passwordActivityLogin = ViewBindings.findChildViewById(rootView, id);
      if (passwordActivityLogin == null) {
        break missingId;
      }

      // From here on each lookup can run only if all earlier ones succeeded, so a layout missing
      // several IDs reports only the earliest in this order.
      id = R.id.passwordIsvisibleActivityLogin;
      ImageView passwordIsvisibleActivityLogin = ViewBindings.findChildViewById(rootView, id);
      if (passwordIsvisibleActivityLogin == null) {
        break missingId;
      }

      id = R.id.forgetpasswordActivityLogin;
      TextView forgetpasswordActivityLogin = ViewBindings.findChildViewById(rootView, id);
      if (forgetpasswordActivityLogin == null) {
        break missingId;
      }

      id = R.id.loginActivityLogin;
      TextView loginActivityLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityLogin == null) {
        break missingId;
      }

      id = R.id.registActivityLogin;
      TextView registActivityLogin = ViewBindings.findChildViewById(rootView, id);
      if (registActivityLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginByVisitor;
      TextView tvLoginByVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByVisitor == null) {
        break missingId;
      }

      id = R.id.thirdPartyLoginActivityLogin;
      TextView thirdPartyLoginActivityLogin = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyLoginActivityLogin == null) {
        break missingId;
      }

      id = R.id.wechatActivityLogin;
      ImageView wechatActivityLogin = ViewBindings.findChildViewById(rootView, id);
      if (wechatActivityLogin == null) {
        break missingId;
      }

      id = R.id.qqActivityLogin;
      ImageView qqActivityLogin = ViewBindings.findChildViewById(rootView, id);
      if (qqActivityLogin == null) {
        break missingId;
      }

      // Reached only after all thirteen children were found. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, overseasActivityLogin, usernameActivityLogin, accountActivityLogin, passwordLayoutActivityLogin, passwordActivityLogin, passwordIsvisibleActivityLogin, forgetpasswordActivityLogin, loginActivityLogin, registActivityLogin, tvLoginByVisitor, thirdPartyLoginActivityLogin, wechatActivityLogin, qqActivityLogin);
    }
    // Converts the numeric ID to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
