/*
 * Binds the device more-settings screen: a LinearLayout root with a toolbar, a FrameLayout
 * display-time container, an ll_ota RelativeLayout with a badge view, an unbind Button and many
 * text rows. inflate builds R.layout.activity_device_more_settings and passes the root to bind.
 * bind resolves seventeen children in a fixed order and constructs the binding only after all of
 * them succeed. Two text views are exposed under two field names each, so code can use either name
 * and reach the same view.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceMoreSettingsBinding implements ViewBinding {
  /**
   * Alias of tvOtaVersion, assigned from that field in the constructor, so both final fields
   * always refer to one TextView.
   */
  @NonNull
  public final TextView otaVersion;

  /**
   * Alias of tvDisplayTimeValue, set the same way as otaVersion.
   */
  @NonNull
  public final TextView displayTimeValue;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout displayTimeLayout;

  @NonNull
  public final RelativeLayout llOta;

  /**
   * Typed as plain View, so showing or hiding it goes through View methods without a cast.
   */
  @NonNull
  public final View otaBadge;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvAboutDevice;

  @NonNull
  public final TextView tvDisplayTime;

  @NonNull
  public final TextView tvDisplayTimeValue;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvNotDisturb;

  @NonNull
  public final TextView tvOta;

  @NonNull
  public final TextView tvOtaVersion;

  @NonNull
  public final TextView tvRaiseWrist;

  @NonNull
  public final TextView tvRemotePicture;

  @NonNull
  public final TextView tvSetLanguage;

  /**
   * Typed as Button rather than TextView, matching the variable bind assigns the tv_unbind lookup
   * to.
   */
  @NonNull
  public final Button tvUnbind;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWomanHealth;

  public ActivityDeviceMoreSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout displayTimeLayout, @NonNull RelativeLayout llOta,
      @NonNull View otaBadge, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvAboutDevice,
      @NonNull TextView tvDisplayTime, @NonNull TextView tvDisplayTimeValue,
      @NonNull TextView tvHelp, @NonNull TextView tvNotDisturb, @NonNull TextView tvOta,
      @NonNull TextView tvOtaVersion, @NonNull TextView tvRaiseWrist,
      @NonNull TextView tvRemotePicture, @NonNull TextView tvSetLanguage,
      @NonNull Button tvUnbind, @NonNull TextView tvWeather, @NonNull TextView tvWomanHealth) {
    this.rootView = rootView;
    this.displayTimeLayout = displayTimeLayout;
    this.llOta = llOta;
    this.otaBadge = otaBadge;
    this.toolbar = toolbar;
    this.tvAboutDevice = tvAboutDevice;
    this.tvDisplayTime = tvDisplayTime;
    this.tvDisplayTimeValue = tvDisplayTimeValue;
    // Copies the field just assigned rather than the parameter, so it depends on the line above
    // having run first; both fields then hold one reference.
    this.displayTimeValue = this.tvDisplayTimeValue;
    this.tvHelp = tvHelp;
    this.tvNotDisturb = tvNotDisturb;
    this.tvOta = tvOta;
    this.tvOtaVersion = tvOtaVersion;
    this.otaVersion = this.tvOtaVersion;
    this.tvRaiseWrist = tvRaiseWrist;
    this.tvRemotePicture = tvRemotePicture;
    this.tvSetLanguage = tvSetLanguage;
    this.tvUnbind = tvUnbind;
    this.tvWeather = tvWeather;
    this.tvWomanHealth = tvWomanHealth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching is done by the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_more_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMoreSettingsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // Seventeen lookups run in this order. For example, if tv_ota and tv_weather were both absent,
    // the block breaks at tv_ota, the earlier one, and tv_weather is never checked.
    missingId: {
      id = R.id.display_time_layout;
      FrameLayout displayTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayTimeLayout == null) {
        break missingId;
      }

      id = R.id.ll_ota;
      RelativeLayout llOta = ViewBindings.findChildViewById(rootView, id);
      if (llOta == null) {
        break missingId;
      }

      id = R.id.ota_badge;
      View otaBadge = ViewBindings.findChildViewById(rootView, id);
      if (otaBadge == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_about_device;
      TextView tvAboutDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutDevice == null) {
        break missingId;
      }

      id = R.id.tv_display_time;
      TextView tvDisplayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayTime == null) {
        break missingId;
      }

      id = R.id.tv_display_time_value;
      TextView tvDisplayTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_not_disturb;
      TextView tvNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (tvNotDisturb == null) {
        break missingId;
      }

      id = R.id.tv_ota;
      TextView tvOta = ViewBindings.findChildViewById(rootView, id);
      if (tvOta == null) {
        break missingId;
      }

      id = R.id.tv_ota_version;
      TextView tvOtaVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaVersion == null) {
        break missingId;
      }

      id = R.id.tv_raise_wrist;
      TextView tvRaiseWrist = ViewBindings.findChildViewById(rootView, id);
      if (tvRaiseWrist == null) {
        break missingId;
      }

      id = R.id.tv_remote_picture;
      TextView tvRemotePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvRemotePicture == null) {
        break missingId;
      }

      id = R.id.tv_set_language;
      TextView tvSetLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSetLanguage == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      // The generic lookup result is assigned to a Button. A tv_unbind view of another type
      // therefore throws ClassCastException here instead of reaching the break.
      Button tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tv_woman_health;
      TextView tvWomanHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvWomanHealth == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not field declaration order. The alias
      // fields are not passed; the constructor derives them itself.
      return new ActivityDeviceMoreSettingsBinding((LinearLayout) rootView, displayTimeLayout,
          llOta, otaBadge, toolbar, tvAboutDevice, tvDisplayTime, tvDisplayTimeValue, tvHelp,
          tvNotDisturb, tvOta, tvOtaVersion, tvRaiseWrist, tvRemotePicture, tvSetLanguage, tvUnbind,
          tvWeather, tvWomanHealth);
    }
    // Reached only through a break, since the success path has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
