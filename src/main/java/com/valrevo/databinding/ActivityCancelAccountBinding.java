/*
 * Binds the activity_cancel_account layout to typed fields for a toolbar, two inner
 * ConstraintLayouts, a username text, a security-code text and input, and a button. inflate
 * creates the view tree, and bind looks up each child by ID before passing everything to the
 * constructor in one call. Two FrameLayouts are also checked during binding, so the layout must
 * contain them too. Any missing view stops binding at the first gap with a NullPointerException
 * that names its ID.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityCancelAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The toolbar comes from the back_activity_cancel_account ID.
   */
  @NonNull
  public final TouchelxToolbar backActivityCancelAccount;

  @NonNull
  public final ConstraintLayout constraintLayout1ActivityCancelAccount;

  @NonNull
  public final ConstraintLayout constraintLayout2ActivityCancelAccount;

  @NonNull
  public final TextView currentUsernameActivityCancelAccount;

  @NonNull
  public final TextView getSecurityCodeActivityCancelAccountActivity;

  /**
   * This field is not filled by a child lookup. bind assigns it the root view itself, so it and
   * rootView are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout registerActicityAccount;

  @NonNull
  public final Button registerActicityAccountSet;

  @NonNull
  public final EditText securityCodeActivityRegister;

  /**
   * The parameters follow bind's lookup order, so the call at the end of bind must pass arguments
   * in exactly this sequence. Two FrameLayouts of the same type sit side by side here and would
   * not be caught by the compiler if swapped.
   */
  public ActivityCancelAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar backActivityCancelAccount,
      @NonNull ConstraintLayout constraintLayout1ActivityCancelAccount,
      @NonNull ConstraintLayout constraintLayout2ActivityCancelAccount,
      @NonNull TextView currentUsernameActivityCancelAccount,
      @NonNull FrameLayout fragment2ActivityCancelAccount,
      @NonNull FrameLayout fragmentActivityCancelAccount,
      @NonNull TextView getSecurityCodeActivityCancelAccountActivity,
      @NonNull ConstraintLayout registerActicityAccount,
      @NonNull Button registerActicityAccountSet,
      @NonNull EditText securityCodeActivityRegister) {
    this.rootView = rootView;
    this.backActivityCancelAccount = backActivityCancelAccount;
    this.constraintLayout1ActivityCancelAccount = constraintLayout1ActivityCancelAccount;
    this.constraintLayout2ActivityCancelAccount = constraintLayout2ActivityCancelAccount;
    this.currentUsernameActivityCancelAccount = currentUsernameActivityCancelAccount;
    this.getSecurityCodeActivityCancelAccountActivity = getSecurityCodeActivityCancelAccountActivity;
    this.registerActicityAccount = registerActicityAccount;
    this.registerActicityAccountSet = registerActicityAccountSet;
    this.securityCodeActivityRegister = securityCodeActivityRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root has no parent.
   */
  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the new root. If attachToParent is
    // true with a null parent, the addView call below fails.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each check that fails leaves id set to the ID being looked up, and jumps past the return to
    // the error path.
    missingId: {
      id = R.id.back_activity_cancel_account;
      TouchelxToolbar backActivityCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (backActivityCancelAccount == null) {
        break missingId;
      }

      id = R.id.constraintLayout1_activity_cancel_account;
      ConstraintLayout constraintLayout1ActivityCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1ActivityCancelAccount == null) {
        break missingId;
      }

      id = R.id.constraintLayout2_activity_cancel_account;
      ConstraintLayout constraintLayout2ActivityCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2ActivityCancelAccount == null) {
        break missingId;
      }

      id = R.id.current_username_activity_cancel_account;
      TextView currentUsernameActivityCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (currentUsernameActivityCancelAccount == null) {
        break missingId;
      }

      // Both FrameLayouts checked here are required, and a layout missing either one makes bind
      // throw.
      id = R.id.fragment2_activity_cancel_account;
      FrameLayout fragment2ActivityCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (fragment2ActivityCancelAccount == null) {
        break missingId;
      }

      id = R.id.fragment_activity_cancel_account;
      FrameLayout fragmentActivityCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentActivityCancelAccount == null) {
        break missingId;
      }

      id = R.id.get_security_code_activity_cancel_account_activity;
      TextView getSecurityCodeActivityCancelAccountActivity = ViewBindings.findChildViewById(rootView, id);
      if (getSecurityCodeActivityCancelAccountActivity == null) {
        break missingId;
      }

      // This assignment needs no null check because it only casts the root. If the root is not a
      // ConstraintLayout, the cast throws a ClassCastException before any later lookup runs.
      ConstraintLayout registerActicityAccount = (ConstraintLayout) rootView;

      // Lookups continue after the root assignment, so a missing button or code field is still
      // reported by name.
      id = R.id.register_acticity_account_set;
      Button registerActicityAccountSet = ViewBindings.findChildViewById(rootView, id);
      if (registerActicityAccountSet == null) {
        break missingId;
      }

      id = R.id.security_code_activity_register;
      EditText securityCodeActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeActivityRegister == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as
      // registerActicityAccount.
      return new ActivityCancelAccountBinding((ConstraintLayout) rootView,
          backActivityCancelAccount, constraintLayout1ActivityCancelAccount,
          constraintLayout2ActivityCancelAccount, currentUsernameActivityCancelAccount,
          fragment2ActivityCancelAccount, fragmentActivityCancelAccount,
          getSecurityCodeActivityCancelAccountActivity, registerActicityAccount,
          registerActicityAccountSet, securityCodeActivityRegister);
    }
    // Only the first missing ID is reported. For example, if both security-code views are absent,
    // the message names get_security_code_activity_cancel_account_activity, because that lookup
    // runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
