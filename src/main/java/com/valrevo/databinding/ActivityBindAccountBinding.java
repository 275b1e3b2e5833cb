/*
 * Holds direct references to the views of the activity_bind_account layout: a TouchelxToolbar,
 * three EditTexts, an ImageView and six TextViews, all under a LinearLayout root. Both inflate
 * overloads end in bind, which walks the eleven required ids in a fixed order and throws for the
 * first one absent. The root is stored twice, as rootView and rootActivityBindAccount, because
 * bind passes the same cast view for both; no lookup is made for the second.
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
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_bind_account.
 */
public final class ActivityBindAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind hands the root in for both parameters, so this field can never
   * be missing or differ from getRoot().
   */
  @NonNull
  public final LinearLayout rootActivityBindAccount;

  @NonNull
  public final TouchelxToolbar titleBarActivityBindAccount;

  @NonNull
  public final EditText accountActivityBindAccount;

  @NonNull
  public final EditText passwordActivityBindAccount;

  @NonNull
  public final ImageView isvisibleActivityBindAccount;

  @NonNull
  public final EditText securityCodeEditActivityBindAccount;

  @NonNull
  public final TextView securitytCodeActivityBindAccount;

  @NonNull
  public final TextView forgetpasswordActivityBindAccount;

  @NonNull
  public final TextView registerActivityBindAccount;

  @NonNull
  public final TextView agreeActivityBindAccount;

  @NonNull
  public final TextView agreementActivityBindAccount;

  @NonNull
  public final TextView policyActivityBindAccount;

  /**
   * Parameter order must match the call at the end of bind; the constructor only assigns and
   * checks nothing.
   */
  public ActivityBindAccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootActivityBindAccount, @NonNull TouchelxToolbar titleBarActivityBindAccount, @NonNull EditText accountActivityBindAccount, @NonNull EditText passwordActivityBindAccount, @NonNull ImageView isvisibleActivityBindAccount, @NonNull EditText securityCodeEditActivityBindAccount, @NonNull TextView securitytCodeActivityBindAccount, @NonNull TextView forgetpasswordActivityBindAccount, @NonNull TextView registerActivityBindAccount, @NonNull TextView agreeActivityBindAccount, @NonNull TextView agreementActivityBindAccount, @NonNull TextView policyActivityBindAccount) {
    this.rootView = rootView;
    this.rootActivityBindAccount = rootActivityBindAccount;
    this.titleBarActivityBindAccount = titleBarActivityBindAccount;
    this.accountActivityBindAccount = accountActivityBindAccount;
    this.passwordActivityBindAccount = passwordActivityBindAccount;
    this.isvisibleActivityBindAccount = isvisibleActivityBindAccount;
    this.securityCodeEditActivityBindAccount = securityCodeEditActivityBindAccount;
    this.securitytCodeActivityBindAccount = securitytCodeActivityBindAccount;
    this.forgetpasswordActivityBindAccount = forgetpasswordActivityBindAccount;
    this.registerActivityBindAccount = registerActivityBindAccount;
    this.agreeActivityBindAccount = agreeActivityBindAccount;
    this.agreementActivityBindAccount = agreementActivityBindAccount;
    this.policyActivityBindAccount = policyActivityBindAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as LinearLayout; the same view is also reachable through
    // rootActivityBindAccount.
    return rootView;
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the root then has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added just below when requested;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so a break out of this labeled block leaves it holding
    // the id that failed.
    missingId: {
      id = R.id.titleBarActivityBindAccount;
      // Searches the views below rootView, skipping rootView itself, and yields null when no
      // descendant has the id.
      TouchelxToolbar titleBarActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleBarActivityBindAccount == null) {
        break missingId;
      }

      id = R.id.accountActivityBindAccount;
      EditText accountActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountActivityBindAccount == null) {
        break missingId;
      }

      id = R.id.passwordActivityBindAccount;
      EditText passwordActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (passwordActivityBindAccount == null) {
        break missingId;
      }

      id = R.id.isvisibleActivityBindAccount;
      // The result type is inferred from the variable, so a view with this id but another class
      // fails with ClassCastException rather than a null.
      ImageView isvisibleActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (isvisibleActivityBindAccount == null) {
        break missingId;
      }

      id = R.id.securityCodeEditActivityBindAccount;
      EditText securityCodeEditActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeEditActivityBindAccount == null) {
        break missingId;
      }

      id = R.id.securitytCodeActivityBindAccount;
      // securitytCodeActivityBindAccount is a TextView, distinct from the
      // securityCodeEditActivityBindAccount EditText found above.
      TextView securitytCodeActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (securitytCodeActivityBindAccount == null) {
        break missingId;
      }

      id = R.id.forgetpasswordActivityBindAccount;
      TextView forgetpasswordActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (forgetpasswordActivityBindAccount == null) {
        break missingId;
      }

      id = R.id.registerActivityBindAccount;
      TextView registerActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityBindAccount == null) {
        break missingId;
      }

      id = R.id.agreeActivityBindAccount;
      TextView agreeActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (agreeActivityBindAccount == null) {
        break missingId;
      }

      id = R.id.agreementActivityBindAccount;
      TextView agreementActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (agreementActivityBindAccount == null) {
        break missingId;
      }

      // policyActivityBindAccount is the last check; its success leads straight to building the
      // binding.
      id = R.id.policyActivityBindAccount;
      TextView policyActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (policyActivityBindAccount == null) {
        break missingId;
      }

      // Reached only once all eleven lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityBindAccountBinding((LinearLayout) rootView, (LinearLayout) rootView, titleBarActivityBindAccount, accountActivityBindAccount, passwordActivityBindAccount, isvisibleActivityBindAccount, securityCodeEditActivityBindAccount, securitytCodeActivityBindAccount, forgetpasswordActivityBindAccount, registerActivityBindAccount, agreeActivityBindAccount, agreementActivityBindAccount, policyActivityBindAccount);
    }
    // Only runs after a break; the resource name, in package:type/name form, tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
