/*
 * Binds the activity_app_set layout: a ConstraintLayout root with a toolbar, a Button and nine
 * distinct TextViews, each stored in a final field. inflate creates the tree and passes it to
 * bind. bind looks up all eleven children in a fixed order and either returns a complete binding
 * or throws, naming the first missing ID. One extra field, unitSetAppSet, is a second name for the
 * unit TextView.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityAppSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Has no constructor parameter of its own. It is set from unitSetText, so both fields refer to
   * the TextView found under R.id.unit_set_app_set.
   */
  @NonNull
  public final TextView unitSetAppSet;

  @NonNull
  public final TextView accountSetAppSet;

  @NonNull
  public final TextView areaSetAppSet;

  /**
   * Filled from R.id.back_app_set.
   */
  @NonNull
  public final TouchelxToolbar backToolbar;

  /**
   * Filled from R.id.cache. It is a separate view from deleteCacheText, which comes from
   * R.id.delete_cache_set_app_set.
   */
  @NonNull
  public final TextView cache;

  @NonNull
  public final Button cancelLoginActicityAppSet;

  @NonNull
  public final TextView deleteCacheText;

  @NonNull
  public final TextView languageSetAppSet;

  @NonNull
  public final TextView onlineCustomerService;

  @NonNull
  public final TextView shareDataSetAppSet;

  @NonNull
  public final TextView tvPrivacySetting;

  @NonNull
  public final TextView unitSetText;

  /**
   * Parameters are in bind's lookup order, which is alphabetical by local name. Ten of them share
   * the TextView type, so a reordering mistake would compile and bind the wrong views.
   */
  public ActivityAppSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSetAppSet, @NonNull TextView areaSetAppSet,
      @NonNull TouchelxToolbar backToolbar, @NonNull TextView cache,
      @NonNull Button cancelLoginActicityAppSet, @NonNull TextView deleteCacheText,
      @NonNull TextView languageSetAppSet, @NonNull TextView onlineCustomerService,
      @NonNull TextView shareDataSetAppSet, @NonNull TextView tvPrivacySetting,
      @NonNull TextView unitSetText) {
    this.rootView = rootView;
    // Assigns the same object as unitSetText further down, so text or listeners set through either
    // field act on one view.
    this.unitSetAppSet = unitSetText;
    this.accountSetAppSet = accountSetAppSet;
    this.areaSetAppSet = areaSetAppSet;
    this.backToolbar = backToolbar;
    this.cache = cache;
    this.cancelLoginActicityAppSet = cancelLoginActicityAppSet;
    this.deleteCacheText = deleteCacheText;
    this.languageSetAppSet = languageSetAppSet;
    this.onlineCustomerService = onlineCustomerService;
    this.shareDataSetAppSet = shareDataSetAppSet;
    this.tvPrivacySetting = tvPrivacySetting;
    this.unitSetText = unitSetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root itself; attachment happens below. A true flag with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_app_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs every freshly inflated tree through the same checks as a caller-supplied one.
    return bind(root);
  }

  @NonNull
  public static ActivityAppSetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported below.
    int id;
    // A break from any lookup below skips the constructor call, so no partly filled binding can be
    // returned.
    missingId: {
      // When several IDs are missing, the first in this order is reported. For example, with both
      // cache and tv_privacy_setting absent, id holds R.id.cache when the break runs.
      id = R.id.account_set_app_set;
      TextView accountSetAppSet = ViewBindings.findChildViewById(rootView, id);
      if (accountSetAppSet == null) {
        break missingId;
      }

      id = R.id.area_set_app_set;
      TextView areaSetAppSet = ViewBindings.findChildViewById(rootView, id);
      if (areaSetAppSet == null) {
        break missingId;
      }

      id = R.id.back_app_set;
      TouchelxToolbar backToolbar = ViewBindings.findChildViewById(rootView, id);
      if (backToolbar == null) {
        break missingId;
      }

      id = R.id.cache;
      TextView cache = ViewBindings.findChildViewById(rootView, id);
      if (cache == null) {
        break missingId;
      }

      id = R.id.cancel_login_acticity_app_set;
      Button cancelLoginActicityAppSet = ViewBindings.findChildViewById(rootView, id);
      if (cancelLoginActicityAppSet == null) {
        break missingId;
      }

      id = R.id.delete_cache_set_app_set;
      TextView deleteCacheText = ViewBindings.findChildViewById(rootView, id);
      if (deleteCacheText == null) {
        break missingId;
      }

      id = R.id.language_set_app_set;
      TextView languageSetAppSet = ViewBindings.findChildViewById(rootView, id);
      if (languageSetAppSet == null) {
        break missingId;
      }

      id = R.id.online_customer_service;
      TextView onlineCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (onlineCustomerService == null) {
        break missingId;
      }

      id = R.id.share_data_set_app_set;
      TextView shareDataSetAppSet = ViewBindings.findChildViewById(rootView, id);
      if (shareDataSetAppSet == null) {
        break missingId;
      }

      id = R.id.tv_privacy_setting;
      TextView tvPrivacySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacySetting == null) {
        break missingId;
      }

      id = R.id.unit_set_app_set;
      TextView unitSetText = ViewBindings.findChildViewById(rootView, id);
      if (unitSetText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other type throws
      // ClassCastException even when all children were found.
      return new ActivityAppSetBinding((ConstraintLayout) rootView, accountSetAppSet, areaSetAppSet,
          backToolbar, cache, cancelLoginActicityAppSet, deleteCacheText, languageSetAppSet,
          onlineCustomerService, shareDataSetAppSet, tvPrivacySetting, unitSetText);
    }
    // Reached only by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
