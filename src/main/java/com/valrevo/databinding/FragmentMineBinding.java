/*
 * Inflates or wraps the fragment_mine layout and exposes its views as typed final fields on one
 * object. Both inflate overloads funnel into bind. bind looks up each required child by id in a
 * fixed order, then either builds the binding through the constructor or throws, naming the first
 * id it could not find. The constructor only copies references, so the binding holds the same view
 * objects as the tree, and getRoot hands back the ConstraintLayout that callers put on screen.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.renrolin.aqfit.R;

/**
 * Fields are named for their role rather than their id: appBar reads R.id.appbar, avatarImage
 * reads iv_avatar and usernameText reads tv_username, so search the layout by id, not by field
 * name.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout editAppInfoLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvGooglefit;

  @NonNull
  public final TextView tvLoginImmediately;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSetGoals;

  @NonNull
  public final TextView tvSettingMore;

  @NonNull
  public final TextView tvTroubleshooting;

  @NonNull
  public final TextView usernameText;

  /**
   * Parameters follow bind's lookup order. hasDeviceLayout, topBgImage and toolbarTitle are
   * accepted but no field keeps them, so they are reachable only under getRoot, yet bind still
   * fails when any of them is absent from the layout.
   */
  public FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout editAppInfoLayout, @NonNull NestedScrollView hasDeviceLayout,
      @NonNull ImageView avatarImage, @NonNull ImageView topBgImage,
      @NonNull TextView toolbarTitle, @NonNull TextView tvAbout, @NonNull TextView tvFaq,
      @NonNull TextView tvFeedback, @NonNull TextView tvGooglefit,
      @NonNull TextView tvLoginImmediately, @NonNull TextView tvMessage,
      @NonNull TextView tvSetGoals, @NonNull TextView tvSettingMore,
      @NonNull TextView tvTroubleshooting, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.editAppInfoLayout = editAppInfoLayout;
    this.avatarImage = avatarImage;
    this.tvAbout = tvAbout;
    this.tvFaq = tvFaq;
    this.tvFeedback = tvFeedback;
    this.tvGooglefit = tvGooglefit;
    this.tvLoginImmediately = tvLoginImmediately;
    this.tvMessage = tvMessage;
    this.tvSetGoals = tvSetGoals;
    this.tvSettingMore = tvSettingMore;
    this.tvTroubleshooting = tvTroubleshooting;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no LayoutParams from the root's layout_ attributes,
   * so whatever later adds the root must supply its own.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only shapes the root's LayoutParams and the call
    // returns the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Passing true with a null parent reaches parent.addView and throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // The labeled block is a single exit: each failed lookup breaks out with id still holding the
    // id that failed, and only a complete set reaches the return inside it. For example, if
    // tv_about and tv_faq are both missing, tv_about is reported because it is checked first.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.editAppInfoLayout;
      RelativeLayout editAppInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAppInfoLayout == null) {
        break missingId;
      }

      id = R.id.has_device_layout;
      NestedScrollView hasDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasDeviceLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView topBgImage = ViewBindings.findChildViewById(rootView, id);
      if (topBgImage == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_googlefit;
      TextView tvGooglefit = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglefit == null) {
        break missingId;
      }

      id = R.id.tvLoginImmediately;
      TextView tvLoginImmediately = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginImmediately == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_set_goals;
      TextView tvSetGoals = ViewBindings.findChildViewById(rootView, id);
      if (tvSetGoals == null) {
        break missingId;
      }

      id = R.id.tv_setting_more;
      TextView tvSettingMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingMore == null) {
        break missingId;
      }

      id = R.id.tv_troubleshooting;
      TextView tvTroubleshooting = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleshooting == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all sixteen lookups succeed, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new FragmentMineBinding((ConstraintLayout) rootView, appBar, editAppInfoLayout,
          hasDeviceLayout, avatarImage, topBgImage, toolbarTitle, tvAbout, tvFaq, tvFeedback,
          tvGooglefit, tvLoginImmediately, tvMessage, tvSetGoals, tvSettingMore,
          tvTroubleshooting, usernameText);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view; an id unknown to these resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
