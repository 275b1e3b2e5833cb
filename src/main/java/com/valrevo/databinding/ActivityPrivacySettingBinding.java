/*
 * Binds the privacy settings layout, whose LinearLayout root holds a toolbar and three text views.
 * Callers either inflate a fresh tree or hand an existing root to bind, and both paths end in
 * bind. It looks up each required child by id in a fixed order and builds the binding from the
 * views it finds. The binding keeps final references and does no further lookups, so it reflects
 * the view tree as it was at bind time.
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

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvCloudStorage;

  @NonNull
  public final TextView tvThirdPartySharedList;

  @NonNull
  public final TextView tvUserExprImpPlan;

  public ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvCloudStorage,
      @NonNull TextView tvThirdPartySharedList, @NonNull TextView tvUserExprImpPlan) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvCloudStorage = tvCloudStorage;
    this.tvThirdPartySharedList = tvThirdPartySharedList;
    this.tvUserExprImpPlan = tvUserExprImpPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to addView below. When attachToParent is true, parent must therefore be
    // non-null.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so if both toolbar and
      // tvCloudStorage are absent, only the toolbar is reported.
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCloudStorage;
      TextView tvCloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStorage == null) {
        break missingId;
      }

      id = R.id.tvThirdPartySharedList;
      TextView tvThirdPartySharedList = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPartySharedList == null) {
        break missingId;
      }

      id = R.id.tvUserExprImpPlan;
      TextView tvUserExprImpPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvUserExprImpPlan == null) {
        break missingId;
      }

      return new ActivityPrivacySettingBinding((LinearLayout) rootView, toolbar, tvCloudStorage,
          tvThirdPartySharedList, tvUserExprImpPlan);
    }
    // getResourceName turns the failed id back into its package:type/entry name; for example, a
    // missing last view gives a message ending in id/tvUserExprImpPlan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
