/*
 * Inflates the dialog_clear_cloud_data layout and resolves its five TextViews into final fields,
 * so callers reach them without their own view lookups. Both inflate overloads end in bind, which
 * looks each view up by id in a fixed order and either builds the binding or throws if one is
 * absent. Instances hold no state beyond these references, which are set once in the constructor.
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

/**
 * Binding for R.layout.dialog_clear_cloud_data.
 */
public final class DialogClearCloudDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPersonalInfo;

  @NonNull
  public final TextView tvSportData;

  @NonNull
  public final TextView tvHealthData;

  @NonNull
  public final TextView tvSettingInfo;

  @NonNull
  public final TextView tvAllData;

  public DialogClearCloudDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPersonalInfo, @NonNull TextView tvSportData, @NonNull TextView tvHealthData, @NonNull TextView tvSettingInfo, @NonNull TextView tvAllData) {
    this.rootView = rootView;
    this.tvPersonalInfo = tvPersonalInfo;
    this.tvSportData = tvSportData;
    this.tvHealthData = tvHealthData;
    this.tvSettingInfo = tvSettingInfo;
    this.tvAllData = tvAllData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearCloudDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied and the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearCloudDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent without being
    // attached yet; attaching happens below only on request, and a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_clear_cloud_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearCloudDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // naming that view; for example, a layout lacking tvSportData passes the first check, breaks
    // at the second, and the message ends in id/tvSportData.
    missingId: {
      id = R.id.tvPersonalInfo;
      TextView tvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tvSportData;
      TextView tvSportData = ViewBindings.findChildViewById(rootView, id);
      if (tvSportData == null) {
        break missingId;
      }

      id = R.id.tvHealthData;
      TextView tvHealthData = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthData == null) {
        break missingId;
      }

      id = R.id.tvSettingInfo;
      TextView tvSettingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingInfo == null) {
        break missingId;
      }

      id = R.id.tvAllData;
      TextView tvAllData = ViewBindings.findChildViewById(rootView, id);
      if (tvAllData == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogClearCloudDataBinding((LinearLayout) rootView, tvPersonalInfo, tvSportData, tvHealthData, tvSettingInfo, tvAllData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
