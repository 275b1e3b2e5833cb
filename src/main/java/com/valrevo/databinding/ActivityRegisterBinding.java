/*
 * Binds the registration screen: a ConstraintLayout root holding a toolbar, an account input,
 * password and security-code inputs, a password visibility icon, agreement and policy texts and a
 * register button. inflate builds the tree, and bind looks up ten children by id in a fixed order,
 * treating the root itself as the panel background. The constructor stores every view and fills
 * five alias fields from them, so several public fields share one object. Changing a view through
 * one name changes it for all of its aliases.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * securityCodeInput refers to the same EditText as securityCodeActivityRegister.
   */
  @NonNull
  public final EditText securityCodeInput;

  @NonNull
  public final TouchelxToolbar backToolbar;

  /**
   * parengtActivityRegister, panelBackground and rootView all end up as the same ConstraintLayout,
   * because bind passes the root itself as the panel.
   */
  @NonNull
  public final ConstraintLayout parengtActivityRegister;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementActivity;

  @NonNull
  public final TextView agreementActivityRegister;

  @NonNull
  public final TouchelxToolbar backActivityRegister;

  @NonNull
  public final TextView getSecurityCodeActivityRegister;

  @NonNull
  public final EditText numberEmailActivityRegister;

  @NonNull
  public final ConstraintLayout panelBackground;

  @NonNull
  public final EditText passwordActivityRegister;

  @NonNull
  public final ImageView passwordisvisibleActivityRegister;

  @NonNull
  public final TextView policyActivityRegister;

  @NonNull
  public final Button registerActivityRegister;

  @NonNull
  public final EditText securityCodeActivityRegister;

  public ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementActivity, @NonNull TextView agreementActivityRegister,
      @NonNull TouchelxToolbar backActivityRegister,
      @NonNull TextView getSecurityCodeActivityRegister,
      @NonNull EditText numberEmailActivityRegister, @NonNull ConstraintLayout panelBackground,
      @NonNull EditText passwordActivityRegister,
      @NonNull ImageView passwordisvisibleActivityRegister, @NonNull TextView policyActivityRegister,
      @NonNull Button registerActivityRegister, @NonNull EditText securityCodeActivityRegister) {
    // Each alias is assigned only after its source field, since a final field must be set before
    // it is read; moving an alias line above its source would not compile.
    this.rootView = rootView;
    this.agreementActivity = agreementActivity;
    this.agreementActivityRegister = agreementActivityRegister;
    this.agreementText = this.agreementActivityRegister;
    this.backActivityRegister = backActivityRegister;
    this.backToolbar = this.backActivityRegister;
    this.getSecurityCodeActivityRegister = getSecurityCodeActivityRegister;
    this.numberEmailActivityRegister = numberEmailActivityRegister;
    this.panelBackground = panelBackground;
    this.parengtActivityRegister = this.panelBackground;
    this.passwordActivityRegister = passwordActivityRegister;
    this.passwordInput = this.passwordActivityRegister;
    this.passwordisvisibleActivityRegister = passwordisvisibleActivityRegister;
    this.policyActivityRegister = policyActivityRegister;
    this.registerActivityRegister = registerActivityRegister;
    this.securityCodeActivityRegister = securityCodeActivityRegister;
    this.securityCodeInput = this.securityCodeActivityRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only to build the root's layout params; attaching, when
    // requested, happens through addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups go in this order, and the first absent id stops bind; with both agreement_activity
      // and register_activity_register absent, the message ends in id/agreement_activity.
      id = R.id.agreement_activity;
      TextView agreementActivity = ViewBindings.findChildViewById(rootView, id);
      if (agreementActivity == null) {
        break missingId;
      }

      id = R.id.agreement_activity_register;
      TextView agreementActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (agreementActivityRegister == null) {
        break missingId;
      }

      id = R.id.back_activity_register;
      // If the view with this id is not a TouchelxToolbar, a ClassCastException is thrown at this
      // assignment, because the generic lookup returns whatever view carries the id.
      TouchelxToolbar backActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (backActivityRegister == null) {
        break missingId;
      }

      id = R.id.get_security_code_activity_register;
      TextView getSecurityCodeActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (getSecurityCodeActivityRegister == null) {
        break missingId;
      }

      id = R.id.number_email_activity_register;
      EditText numberEmailActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (numberEmailActivityRegister == null) {
        break missingId;
      }

      // No lookup happens here: the panel is the root view itself, so it can never be reported as
      // missing. A root that is not a ConstraintLayout fails with ClassCastException at this cast,
      // before the remaining ids are checked.
      ConstraintLayout panelBackground = (ConstraintLayout) rootView;

      id = R.id.password_activity_register;
      EditText passwordActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (passwordActivityRegister == null) {
        break missingId;
      }

      id = R.id.passwordisvisible_activity_register;
      ImageView passwordisvisibleActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (passwordisvisibleActivityRegister == null) {
        break missingId;
      }

      id = R.id.policy_activity_register;
      TextView policyActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (policyActivityRegister == null) {
        break missingId;
      }

      id = R.id.register_activity_register;
      Button registerActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityRegister == null) {
        break missingId;
      }

      id = R.id.security_code_activity_register;
      EditText securityCodeActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeActivityRegister == null) {
        break missingId;
      }

      // panelBackground is passed alongside the root cast, so both constructor parameters receive
      // the same object.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, agreementActivity,
          agreementActivityRegister, backActivityRegister, getSecurityCodeActivityRegister,
          numberEmailActivityRegister, panelBackground, passwordActivityRegister,
          passwordisvisibleActivityRegister, policyActivityRegister, registerActivityRegister,
          securityCodeActivityRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches here only through a break, with id still holding the failed lookup;
    // getResourceName turns it into a name such as package:id/security_code_activity_register.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
