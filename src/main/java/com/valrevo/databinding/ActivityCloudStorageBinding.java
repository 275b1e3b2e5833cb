/*
 * Binds the activity_cloud_storage layout for a screen of cloud-sync toggles. It has four sync
 * rows, each made of a FrameLayout, a LinearLayout and a SwitchCompat, plus a toolbar, two texts
 * and an included reload layout. inflate builds the tree. bind then checks every child in a fixed
 * order, wraps the reload view in its own LayoutReloadBinding, and passes everything to the
 * constructor. The first missing ID ends binding with a NullPointerException that names it, and
 * the root must be a ConstraintLayout.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityCloudStorageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is declared first but is filled near the end of bind, from the tvClearCloudData ID.
   */
  @NonNull
  public final TextView tvClearCloudData;

  @NonNull
  public final FrameLayout flSyncHealthData;

  @NonNull
  public final FrameLayout flSyncPersonInfo;

  @NonNull
  public final FrameLayout flSyncSettingsInfo;

  @NonNull
  public final FrameLayout flSyncSportData;

  /**
   * This field holds a nested binding rather than a View. It is built in bind from the view with
   * the reloadLayout ID, so its own children are reached through this object.
   */
  @NonNull
  public final LayoutReloadBinding reloadLayout;

  /**
   * The four switches come from IDs with an sc prefix. For example, scSyncHealthData fills
   * syncHealthDataSwitch and scSyncSportData fills syncSportDataSwitch.
   */
  @NonNull
  public final SwitchCompat syncHealthDataSwitch;

  @NonNull
  public final SwitchCompat syncPersonInfoSwitch;

  @NonNull
  public final SwitchCompat syncSettingsInfoSwitch;

  @NonNull
  public final SwitchCompat syncSportDataSwitch;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * This field is filled from the tvStoreDataOnCloud ID.
   */
  @NonNull
  public final TextView storeDataOnCloudText;

  /**
   * The arguments follow bind's lookup order rather than the order of the fields. Adding a view
   * therefore means updating this signature and the single call in bind together, keeping the many
   * same-typed FrameLayout, LinearLayout and SwitchCompat parameters aligned.
   */
  public ActivityCloudStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSyncHealthData, @NonNull FrameLayout flSyncPersonInfo,
      @NonNull FrameLayout flSyncSettingsInfo, @NonNull FrameLayout flSyncSportData,
      @NonNull LinearLayout syncHealthDataContainer,
      @NonNull LinearLayout syncPersonInfoContainer,
      @NonNull LinearLayout syncSettingsInfoContainer,
      @NonNull LinearLayout syncSportDataContainer, @NonNull LayoutReloadBinding reloadLayout,
      @NonNull SwitchCompat syncHealthDataSwitch, @NonNull SwitchCompat syncPersonInfoSwitch,
      @NonNull SwitchCompat syncSettingsInfoSwitch, @NonNull SwitchCompat syncSportDataSwitch,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvClearCloudData,
      @NonNull TextView storeDataOnCloudText) {
    this.rootView = rootView;
    this.flSyncHealthData = flSyncHealthData;
    this.flSyncPersonInfo = flSyncPersonInfo;
    this.flSyncSettingsInfo = flSyncSettingsInfo;
    this.flSyncSportData = flSyncSportData;
    this.reloadLayout = reloadLayout;
    this.syncHealthDataSwitch = syncHealthDataSwitch;
    this.syncPersonInfoSwitch = syncPersonInfoSwitch;
    this.syncSettingsInfoSwitch = syncSettingsInfoSwitch;
    this.syncSportDataSwitch = syncSportDataSwitch;
    this.toolbar = toolbar;
    this.tvClearCloudData = tvClearCloudData;
    this.storeDataOnCloudText = storeDataOnCloudText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with a null parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. Attaching by hand afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cloud_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudStorageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run top to bottom, so the error names whichever required ID comes first among those
    // missing.
    missingId: {
      id = R.id.flSyncHealthData;
      FrameLayout flSyncHealthData = ViewBindings.findChildViewById(rootView, id);
      if (flSyncHealthData == null) {
        break missingId;
      }

      id = R.id.flSyncPersonInfo;
      FrameLayout flSyncPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (flSyncPersonInfo == null) {
        break missingId;
      }

      id = R.id.flSyncSettingsInfo;
      FrameLayout flSyncSettingsInfo = ViewBindings.findChildViewById(rootView, id);
      if (flSyncSettingsInfo == null) {
        break missingId;
      }

      id = R.id.flSyncSportData;
      FrameLayout flSyncSportData = ViewBindings.findChildViewById(rootView, id);
      if (flSyncSportData == null) {
        break missingId;
      }

      // The four ll-prefixed LinearLayouts are required, and a layout missing any of them fails to
      // bind.
      id = R.id.llSyncHealthData;
      LinearLayout syncHealthDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncHealthDataContainer == null) {
        break missingId;
      }

      id = R.id.llSyncPersonInfo;
      LinearLayout syncPersonInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncPersonInfoContainer == null) {
        break missingId;
      }

      id = R.id.llSyncSettingsInfo;
      LinearLayout syncSettingsInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncSettingsInfoContainer == null) {
        break missingId;
      }

      id = R.id.llSyncSportData;
      LinearLayout syncSportDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncSportDataContainer == null) {
        break missingId;
      }

      id = R.id.reloadLayout;
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      // This runs only after the reloadLayout view was found. A view missing inside the included
      // layout is reported by LayoutReloadBinding.bind, not by this method's missingId path.
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

      id = R.id.scSyncHealthData;
      SwitchCompat syncHealthDataSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncHealthDataSwitch == null) {
        break missingId;
      }

      id = R.id.scSyncPersonInfo;
      SwitchCompat syncPersonInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncPersonInfoSwitch == null) {
        break missingId;
      }

      id = R.id.scSyncSettingsInfo;
      SwitchCompat syncSettingsInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncSettingsInfoSwitch == null) {
        break missingId;
      }

      id = R.id.scSyncSportData;
      SwitchCompat syncSportDataSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncSportDataSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClearCloudData;
      TextView tvClearCloudData = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCloudData == null) {
        break missingId;
      }

      // This is the last required lookup. Passing it means every view and the nested binding are
      // ready.
      id = R.id.tvStoreDataOnCloud;
      TextView storeDataOnCloudText = ViewBindings.findChildViewById(rootView, id);
      if (storeDataOnCloudText == null) {
        break missingId;
      }

      // The nested LayoutReloadBinding, not the raw reloadLayout View, is what gets passed here.
      return new ActivityCloudStorageBinding((ConstraintLayout) rootView, flSyncHealthData,
          flSyncPersonInfo, flSyncSettingsInfo, flSyncSportData, syncHealthDataContainer,
          syncPersonInfoContainer, syncSettingsInfoContainer, syncSportDataContainer,
          binding_reloadLayout, syncHealthDataSwitch, syncPersonInfoSwitch, syncSettingsInfoSwitch,
          syncSportDataSwitch, toolbar, tvClearCloudData, storeDataOnCloudText);
    }
    // For example, if scSyncPersonInfo were absent, every earlier lookup would succeed, id would
    // hold that switch's ID, and the exception would name scSyncPersonInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
