/*
 * Gives typed access to the views of the device firmware-update layout. That layout holds a device
 * image, current and new version text, description text, two progress bars and two divider views.
 * Inflation hands the root to bind, which resolves thirteen child views by ID in sequence. bind
 * throws on the first missing one, and otherwise constructs the binding with the root cast to
 * LinearLayout. The fields are final and reference the inflated views directly.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_device_ota.
 */
public final class ActivityDeviceOtaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView tvCurrentVersion;

  /**
   * checkingView and progressBar are both ProgressBar, so the constructor cannot tell them apart
   * by type. bind keeps them in their declared positions.
   */
  @NonNull
  public final ProgressBar checkingView;

  @NonNull
  public final TextView tvVersionTitle;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed as plain View, so the layout may use any view class under this ID without breaking the
   * lookup. The same holds for progressDivider.
   */
  @NonNull
  public final View descDivider;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final View progressDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Positional argument order must match both the field assignments and bind's call. Several
   * TextView parameters sit next to each other, so a misplaced one still compiles.
   */
  public ActivityDeviceOtaBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull ImageView deviceImg, @NonNull TextView tvCurrentVersion, @NonNull ProgressBar checkingView, @NonNull TextView tvVersionTitle, @NonNull TextView tvVersion, @NonNull TextView tvTip, @NonNull View descDivider, @NonNull TextView tvDescTitle, @NonNull TextView tvDesc, @NonNull View progressDivider, @NonNull ProgressBar progressBar, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.deviceImg = deviceImg;
    this.tvCurrentVersion = tvCurrentVersion;
    this.checkingView = checkingView;
    this.tvVersionTitle = tvVersionTitle;
    this.tvVersion = tvVersion;
    this.tvTip = tvTip;
    this.descDivider = descDivider;
    this.tvDescTitle = tvDescTitle;
    this.tvDesc = tvDesc;
    this.progressDivider = progressDivider;
    this.progressBar = progressBar;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static ActivityDeviceOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, because of the false argument; attaching happens only via the
   * explicit addView. A null parent with attachToParent true throws there.
   */
  @NonNull
  public static ActivityDeviceOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below the root only, never the root itself. A root that is not a
   * ViewGroup therefore fails at the toolbar lookup and the error names toolbar.
   */
  @NonNull
  public static ActivityDeviceOtaBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check leaves id naming the failed lookup. For example, if tvDesc is
    // missing, the ten earlier views were found and tvDesc, progressDivider, progressBar and
    // tvUpdate remain unchecked, while the message names tvDesc.
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.deviceImg;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.checkingView;
      ProgressBar checkingView = ViewBindings.findChildViewById(rootView, id);
      if (checkingView == null) {
        break missingId;
      }

      id = R.id.tvVersionTitle;
      TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.descDivider;
      View descDivider = ViewBindings.findChildViewById(rootView, id);
      if (descDivider == null) {
        break missingId;
      }

      id = R.id.tvDescTitle;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.progressDivider;
      View progressDivider = ViewBindings.findChildViewById(rootView, id);
      if (progressDivider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null, so the constructor never
      // receives null from this path.
      return new ActivityDeviceOtaBinding((LinearLayout) rootView, toolbar, deviceImg, tvCurrentVersion, checkingView, tvVersionTitle, tvVersion, tvTip, descDivider, tvDescTitle, tvDesc, progressDivider, progressBar, tvUpdate);
    }
    // Looks up the resource name of the missing ID to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
