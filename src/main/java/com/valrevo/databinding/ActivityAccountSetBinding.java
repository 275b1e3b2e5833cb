/*
 * Wraps the views of the activity_account_set layout in typed final fields, so callers reach them
 * without repeated ID lookups. A binding comes either from inflate, which builds the view tree
 * from the layout and passes its root to bind, or from bind on a tree that already exists. bind
 * looks up each required child by ID, stops at the first one that is absent and throws, so a
 * returned binding holds every view it declares. Six of the ImageView fields are second names for
 * the same six icon views.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityAccountSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView weiboActivityAccountSet;

  @NonNull
  public final ImageView qqActivityAccountSet;

  @NonNull
  public final ImageView wechatActivityAccountSet;

  @NonNull
  public final ImageView googleActivityAccountSet;

  @NonNull
  public final ImageView lineActivityAccountSet;

  @NonNull
  public final ImageView facebookActivityAccountSet;

  @NonNull
  public final TextView accountSetContactNumber;

  /**
   * Filled from R.id.back_activity_account_set, not from an ID containing "toolbar".
   */
  @NonNull
  public final TouchelxToolbar backToolbar;

  @NonNull
  public final TextView cancelAccountActivityAccountSet;

  @NonNull
  public final Button cancelLoginActicityAccountSet;

  /**
   * Filled from R.id.current_username_account_set_activity.
   */
  @NonNull
  public final TextView currentUsernameText;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final FrameLayout facebookLayout;

  @NonNull
  public final ImageView googleIcon;

  @NonNull
  public final FrameLayout googleLayout;

  @NonNull
  public final ImageView lineIcon;

  @NonNull
  public final FrameLayout lineLayout;

  @NonNull
  public final ImageView qqIcon;

  @NonNull
  public final FrameLayout qqLayout;

  /**
   * Filled from R.id.thirdLayout, an ID name that does not match this field's name.
   */
  @NonNull
  public final FrameLayout thirdPartyLayout;

  @NonNull
  public final TextView updatePasswordActivityAccountSet;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final FrameLayout wechatLayout;

  @NonNull
  public final ImageView weiboIcon;

  @NonNull
  public final FrameLayout weiboLayout;

  /**
   * Parameters follow bind's lookup order, which is alphabetical by field name rather than the
   * order the fields are declared in. To add a view, change the fields, this parameter list and
   * the call in bind together, or arguments of the same type can silently land in the wrong field.
   */
  public ActivityAccountSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSetContactNumber, @NonNull TouchelxToolbar backToolbar,
      @NonNull TextView cancelAccountActivityAccountSet, @NonNull Button cancelLoginActicityAccountSet,
      @NonNull TextView currentUsernameText, @NonNull ImageView facebookIcon,
      @NonNull FrameLayout facebookLayout, @NonNull ImageView googleIcon,
      @NonNull FrameLayout googleLayout, @NonNull ImageView lineIcon,
      @NonNull FrameLayout lineLayout, @NonNull ImageView qqIcon,
      @NonNull FrameLayout qqLayout, @NonNull FrameLayout thirdPartyLayout,
      @NonNull TextView updatePasswordActivityAccountSet, @NonNull ImageView wechatIcon,
      @NonNull FrameLayout wechatLayout, @NonNull ImageView weiboIcon,
      @NonNull FrameLayout weiboLayout) {
    this.rootView = rootView;
    // This line and the next five reuse the icon parameters. weiboActivityAccountSet and
    // weiboIcon, and likewise the qq, wechat, google, line and facebook pairs, therefore point at
    // one ImageView each. A listener or image set through either name affects the same view.
    this.weiboActivityAccountSet = weiboIcon;
    this.qqActivityAccountSet = qqIcon;
    this.wechatActivityAccountSet = wechatIcon;
    this.googleActivityAccountSet = googleIcon;
    this.lineActivityAccountSet = lineIcon;
    this.facebookActivityAccountSet = facebookIcon;
    this.accountSetContactNumber = accountSetContactNumber;
    this.backToolbar = backToolbar;
    this.cancelAccountActivityAccountSet = cancelAccountActivityAccountSet;
    this.cancelLoginActicityAccountSet = cancelLoginActicityAccountSet;
    this.currentUsernameText = currentUsernameText;
    this.facebookIcon = facebookIcon;
    this.facebookLayout = facebookLayout;
    this.googleIcon = googleIcon;
    this.googleLayout = googleLayout;
    this.lineIcon = lineIcon;
    this.lineLayout = lineLayout;
    this.qqIcon = qqIcon;
    this.qqLayout = qqLayout;
    this.thirdPartyLayout = thirdPartyLayout;
    this.updatePasswordActivityAccountSet = updatePasswordActivityAccountSet;
    this.wechatIcon = wechatIcon;
    this.wechatLayout = wechatLayout;
    this.weiboIcon = weiboIcon;
    this.weiboLayout = weiboLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, typed as the ConstraintLayout it was cast to there.
    return rootView;
  }

  @NonNull
  public static ActivityAccountSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the parent can still supply layout params while attachment
    // happens explicitly below. If attachToParent is true and parent is null, parent.addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every freshly inflated tree goes through bind, so a layout missing a required ID fails at
    // inflation instead of later at first use.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported below.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call. Only a
    // complete set of views reaches the return.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first is
      // reported. For example, if both thirdLayout and weibo_framelayout are absent, the break
      // happens with id still holding R.id.thirdLayout.
      id = R.id.account_set_contact_number;
      TextView accountSetContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountSetContactNumber == null) {
        break missingId;
      }

      id = R.id.back_activity_account_set;
      TouchelxToolbar backToolbar = ViewBindings.findChildViewById(rootView, id);
      if (backToolbar == null) {
        break missingId;
      }

      id = R.id.cancel_account_activity_account_set;
      TextView cancelAccountActivityAccountSet = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountActivityAccountSet == null) {
        break missingId;
      }

      id = R.id.cancel_login_acticity_account_set;
      Button cancelLoginActicityAccountSet = ViewBindings.findChildViewById(rootView, id);
      if (cancelLoginActicityAccountSet == null) {
        break missingId;
      }

      id = R.id.current_username_account_set_activity;
      TextView currentUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (currentUsernameText == null) {
        break missingId;
      }

      id = R.id.facebook_activity_account_set;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.facebook_framelayout;
      FrameLayout facebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.google_activity_account_set;
      ImageView googleIcon = ViewBindings.findChildViewById(rootView, id);
      if (googleIcon == null) {
        break missingId;
      }

      id = R.id.google_framelayout;
      FrameLayout googleLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleLayout == null) {
        break missingId;
      }

      id = R.id.line_activity_account_set;
      ImageView lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.line_framelayout;
      FrameLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.qq_activity_account_set;
      ImageView qqIcon = ViewBindings.findChildViewById(rootView, id);
      if (qqIcon == null) {
        break missingId;
      }

      id = R.id.qq_framelayout;
      FrameLayout qqLayout = ViewBindings.findChildViewById(rootView, id);
      if (qqLayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      FrameLayout thirdPartyLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyLayout == null) {
        break missingId;
      }

      id = R.id.update_password_activity_account_set;
      TextView updatePasswordActivityAccountSet = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordActivityAccountSet == null) {
        break missingId;
      }

      id = R.id.wechat_activity_account_set;
      ImageView wechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (wechatIcon == null) {
        break missingId;
      }

      id = R.id.wechat_framelayout;
      FrameLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.weibo_activity_account_set;
      ImageView weiboIcon = ViewBindings.findChildViewById(rootView, id);
      if (weiboIcon == null) {
        break missingId;
      }

      id = R.id.weibo_framelayout;
      FrameLayout weiboLayout = ViewBindings.findChildViewById(rootView, id);
      if (weiboLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // throws ClassCastException here even after all children were found.
      return new ActivityAccountSetBinding((ConstraintLayout) rootView, accountSetContactNumber,
          backToolbar, cancelAccountActivityAccountSet, cancelLoginActicityAccountSet, currentUsernameText, facebookIcon,
          facebookLayout, googleIcon, googleLayout, lineIcon, lineLayout, qqIcon, qqLayout,
          thirdPartyLayout, updatePasswordActivityAccountSet, wechatIcon, wechatLayout, weiboIcon, weiboLayout);
    }
    // Reached only through a break, so id is always the ID that failed. getResourceName turns that
    // integer into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
