/*
 * Inflates dialog_cloud_storage_service and binds a description TextView, four SwitchCompat
 * toggles and a tvPositive TextView to final fields. Callers go through inflate, which delegates
 * to bind, or call bind on a view tree they already hold. bind checks six ids in order and throws
 * on the first one absent. The binding keeps only these references, and getRoot returns the
 * LinearLayout at the top.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.dialog_cloud_storage_service.
 */
public final class DialogCloudStorageServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCloudStorageDesc;

  @NonNull
  public final SwitchCompat scSyncPersonInfo;

  @NonNull
  public final SwitchCompat scSyncSportData;

  @NonNull
  public final SwitchCompat scSyncHealthData;

  @NonNull
  public final SwitchCompat scSyncSettingsInfo;

  @NonNull
  public final TextView tvPositive;

  public DialogCloudStorageServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCloudStorageDesc, @NonNull SwitchCompat scSyncPersonInfo, @NonNull SwitchCompat scSyncSportData, @NonNull SwitchCompat scSyncHealthData, @NonNull SwitchCompat scSyncSettingsInfo, @NonNull TextView tvPositive) {
    this.rootView = rootView;
    this.tvCloudStorageDesc = tvCloudStorageDesc;
    this.scSyncPersonInfo = scSyncPersonInfo;
    this.scSyncSportData = scSyncSportData;
    this.scSyncHealthData = scSyncHealthData;
    this.scSyncSettingsInfo = scSyncSettingsInfo;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudStorageServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied at inflation time and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudStorageServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cloud_storage_service, parent, false);
    // Attaches only when asked; attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudStorageServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCloudStorageDesc;
      TextView tvCloudStorageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStorageDesc == null) {
        break missingId;
      }

      id = R.id.scSyncPersonInfo;
      // The lookup result is cast on assignment, so each of the four switch ids must carry a
      // SwitchCompat or subclass; a plain android.widget.Switch there throws ClassCastException.
      SwitchCompat scSyncPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (scSyncPersonInfo == null) {
        break missingId;
      }

      id = R.id.scSyncSportData;
      SwitchCompat scSyncSportData = ViewBindings.findChildViewById(rootView, id);
      if (scSyncSportData == null) {
        break missingId;
      }

      id = R.id.scSyncHealthData;
      SwitchCompat scSyncHealthData = ViewBindings.findChildViewById(rootView, id);
      if (scSyncHealthData == null) {
        break missingId;
      }

      id = R.id.scSyncSettingsInfo;
      SwitchCompat scSyncSettingsInfo = ViewBindings.findChildViewById(rootView, id);
      if (scSyncSettingsInfo == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // Reached only if all six lookups returned views; the root cast needs a LinearLayout.
      return new DialogCloudStorageServiceBinding((LinearLayout) rootView, tvCloudStorageDesc, scSyncPersonInfo, scSyncSportData, scSyncHealthData, scSyncSettingsInfo, tvPositive);
    }
    // id still holds the last id tried, which is the one whose lookup failed; for example, if
    // scSyncHealthData is missing, the first three checks pass and the message names
    // id/scSyncHealthData, not any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
