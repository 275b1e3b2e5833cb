/*
 * Provides typed access to the password update screen: a toolbar, a username label, three text
 * inputs and two clickable text views. inflate builds the tree and delegates to bind. bind looks
 * up each required id in order and either constructs the binding or throws, naming the first
 * absent view. Several views are exposed under two names that hold the same reference. The root
 * itself is also exposed as layout and parentActivityUpdatePasswoed.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  public final EditText password2Input;

  @NonNull
  public final EditText password1Input;

  @NonNull
  public final EditText securityCodeInput;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView currentUsernameText;

  @NonNull
  public final ConstraintLayout parentActivityUpdatePasswoed;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TouchelxToolbar backActivityUpdatePassword;

  @NonNull
  public final TextView currentUsernameActivityUpdatePassword;

  @NonNull
  public final TextView getSecurityActivityUpdataPassword;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final EditText password1ActivityUpdatePassword;

  @NonNull
  public final EditText password2ActivityUpdatePassword;

  @NonNull
  public final EditText securityCodeActivityUpdatePassword;

  @NonNull
  public final TextView submitActicityUpdatePassword;

  public ActivityUpdatePasswordBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TouchelxToolbar backActivityUpdatePassword,
      @NonNull TextView currentUsernameActivityUpdatePassword,
      @NonNull TextView getSecurityActivityUpdataPassword, @NonNull ConstraintLayout layout,
      @NonNull EditText password1ActivityUpdatePassword,
      @NonNull EditText password2ActivityUpdatePassword,
      @NonNull EditText securityCodeActivityUpdatePassword,
      @NonNull TextView submitActicityUpdatePassword) {
    this.rootLayout = rootLayout;
    this.backActivityUpdatePassword = backActivityUpdatePassword;
    // toolbar is the same object as backActivityUpdatePassword.
    this.toolbar = this.backActivityUpdatePassword;
    this.currentUsernameActivityUpdatePassword = currentUsernameActivityUpdatePassword;
    // currentUsernameText aliases currentUsernameActivityUpdatePassword.
    this.currentUsernameText = this.currentUsernameActivityUpdatePassword;
    this.getSecurityActivityUpdataPassword = getSecurityActivityUpdataPassword;
    this.layout = layout;
    // parentActivityUpdatePasswoed is set from layout, and bind passes the root view as layout. So
    // rootLayout, layout and this field all refer to one ConstraintLayout.
    this.parentActivityUpdatePasswoed = this.layout;
    this.password1ActivityUpdatePassword = password1ActivityUpdatePassword;
    // password1Input and password2Input alias the two password EditTexts, and securityCodeInput
    // below aliases the security code input.
    this.password1Input = this.password1ActivityUpdatePassword;
    this.password2ActivityUpdatePassword = password2ActivityUpdatePassword;
    this.password2Input = this.password2ActivityUpdatePassword;
    this.securityCodeActivityUpdatePassword = securityCodeActivityUpdatePassword;
    this.securityCodeInput = this.securityCodeActivityUpdatePassword;
    this.submitActicityUpdatePassword = submitActicityUpdatePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching is handled by addView when
    // requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves the missing view's id for the message. For
    // example, an absent submit button exits with id equal to
    // R.id.submit_acticity_update_password.
    missingId: {
      id = R.id.back_activity_update_password;
      TouchelxToolbar backActivityUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (backActivityUpdatePassword == null) {
        break missingId;
      }

      id = R.id.current_username_activity_update_password;
      TextView currentUsernameActivityUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (currentUsernameActivityUpdatePassword == null) {
        break missingId;
      }

      id = R.id.get_security_activity_updata_password;
      TextView getSecurityActivityUpdataPassword = ViewBindings.findChildViewById(rootView, id);
      if (getSecurityActivityUpdataPassword == null) {
        break missingId;
      }

      // layout is not looked up by id. It is the root itself cast to ConstraintLayout, so it
      // cannot trigger the missing-view path, and id is left unchanged at this step.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.password1_activity_update_password;
      EditText password1ActivityUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (password1ActivityUpdatePassword == null) {
        break missingId;
      }

      id = R.id.password2_activity_update_password;
      EditText password2ActivityUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (password2ActivityUpdatePassword == null) {
        break missingId;
      }

      id = R.id.security_code_activity_update_password;
      EditText securityCodeActivityUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeActivityUpdatePassword == null) {
        break missingId;
      }

      id = R.id.submit_acticity_update_password;
      TextView submitActicityUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (submitActicityUpdatePassword == null) {
        break missingId;
      }

      // This second cast of the same root matches the earlier one. A non-ConstraintLayout root
      // would already have failed at the layout step with ClassCastException.
      return new ActivityUpdatePasswordBinding((ConstraintLayout) rootView,
          backActivityUpdatePassword, currentUsernameActivityUpdatePassword,
          getSecurityActivityUpdataPassword, layout, password1ActivityUpdatePassword,
          password2ActivityUpdatePassword, securityCodeActivityUpdatePassword,
          submitActicityUpdatePassword);
    }
    // getResourceName turns the failing id into its name, so the exception identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
