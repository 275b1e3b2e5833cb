/*
 * Connects the login and register layout to typed fields: region and agreement text, username and
 * password fields, login controls, a third-party login area with a RecyclerView, and a privacy
 * checkbox row. inflate builds the tree and bind resolves twelve child IDs in order, then wraps
 * them with the root. llRoot is not looked up; bind fills it with the root view itself. A missing
 * ID makes bind throw a NullPointerException naming it.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.activity_login_regist.
 */
public final class ActivityLoginRegistBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Always the same object as rootView when built by bind, because bind passes the root for both
   * parameters; a change through either field affects the one view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvFindPassword;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnLoginType;

  @NonNull
  public final TextView tvVisitor;

  /**
   * A ConstraintLayout container that is looked up separately from rvThirdParty, so both IDs must
   * exist.
   */
  @NonNull
  public final ConstraintLayout clThirdPartyLogin;

  @NonNull
  public final RecyclerView rvThirdParty;

  @NonNull
  public final LinearLayout llAgreePrivacy;

  @NonNull
  public final CheckBox cbAgreePrivacy;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Assigns fourteen references without checks. Only bind guarantees that rootView and llRoot are
   * identical.
   */
  public ActivityLoginRegistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot, @NonNull TextView tvRegion, @NonNull EditText etUsername, @NonNull EditText etPassword, @NonNull TextView tvFindPassword, @NonNull Button btnLogin, @NonNull TextView btnLoginType, @NonNull TextView tvVisitor, @NonNull ConstraintLayout clThirdPartyLogin, @NonNull RecyclerView rvThirdParty, @NonNull LinearLayout llAgreePrivacy, @NonNull CheckBox cbAgreePrivacy, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvRegion = tvRegion;
    this.etUsername = etUsername;
    this.etPassword = etPassword;
    this.tvFindPassword = tvFindPassword;
    this.btnLogin = btnLogin;
    this.btnLoginType = btnLoginType;
    this.tvVisitor = tvVisitor;
    this.clThirdPartyLogin = clThirdPartyLogin;
    this.rvThirdParty = rvThirdParty;
    this.llAgreePrivacy = llAgreePrivacy;
    this.cbAgreePrivacy = cbAgreePrivacy;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRegistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params; attaching happens by hand below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_login_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRegistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start at tvRegion because the root is not found by ID; the llRoot field is
      // supplied from rootView at construction.
      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tvFindPassword;
      TextView tvFindPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPassword == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLoginType;
      TextView btnLoginType = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginType == null) {
        break missingId;
      }

      id = R.id.tvVisitor;
      TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.clThirdPartyLogin;
      ConstraintLayout clThirdPartyLogin = ViewBindings.findChildViewById(rootView, id);
      if (clThirdPartyLogin == null) {
        break missingId;
      }

      // rvThirdParty is found like any other child; setting up its adapter or layout manager is
      // left to the caller.
      id = R.id.rvThirdParty;
      RecyclerView rvThirdParty = ViewBindings.findChildViewById(rootView, id);
      if (rvThirdParty == null) {
        break missingId;
      }

      id = R.id.llAgreePrivacy;
      LinearLayout llAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.cbAgreePrivacy;
      CheckBox cbAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Both of the first two arguments are the root cast to LinearLayout, so the cast must
      // succeed once for the binding to exist.
      return new ActivityLoginRegistBinding((LinearLayout) rootView, (LinearLayout) rootView, tvRegion, etUsername, etPassword, tvFindPassword, btnLogin, btnLoginType, tvVisitor, clThirdPartyLogin, rvThirdParty, llAgreePrivacy, cbAgreePrivacy, tvAgreement);
    }
    // id still holds the ID whose lookup returned null, so the message names the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
