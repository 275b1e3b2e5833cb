/*
 * Gives typed access to the views of the fragment_user layout: an app bar, a scrolling area, a
 * list, two switches, a view stub and many text views. Creation runs inflate, then bind, then the
 * constructor. bind looks up every required child by id, throws at the first one missing, and
 * otherwise passes all of them to the constructor in one call. The constructor stores the views in
 * public final fields, then fills a second set of fields that point at the very same objects, so
 * code using either set of names reads and changes one view.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.renrolin.aqfit.R;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * Holds the same TextView as tvName.
   */
  @NonNull
  public final TextView deviceNameText;

  /**
   * Holds the same TextView as tvStatus.
   */
  @NonNull
  public final TextView statusText;

  /**
   * Holds the same TextView as tvUsername.
   */
  @NonNull
  public final TextView nicknameText;

  /**
   * Holds the same ViewStub as stubAddDeviceLayout.
   */
  @NonNull
  public final ViewStub addDeviceStub;

  /**
   * Holds the same TextView as tvCurrentDevice.
   */
  @NonNull
  public final TextView deviceTitleText;

  /**
   * Holds the same ImageView as toolbarRightBtn.
   */
  @NonNull
  public final ImageView toolbarRightButton;

  /**
   * Holds the same ImageView as ivAvatar.
   */
  @NonNull
  public final ImageView avatarImage;

  /**
   * Holds the same RecyclerView as rvWatchDialList.
   */
  @NonNull
  public final RecyclerView watchDialList;

  /**
   * Holds the same SwitchCompat as scCallRemind.
   */
  @NonNull
  public final SwitchCompat callRemindSwitch;

  /**
   * Holds the same SwitchCompat as scMusicSwitch.
   */
  @NonNull
  public final SwitchCompat musicSwitch;

  /**
   * Differs from appbar only in letter case, and both hold one AppBarLayout object.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final NestedScrollView hasDeviceLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RecyclerView rvWatchDialList;

  @NonNull
  public final SwitchCompat scCallRemind;

  @NonNull
  public final SwitchCompat scMusicSwitch;

  /**
   * After the stub is inflated, the platform removes it from the hierarchy. This field still
   * points at the stub object, not at the layout that replaced it.
   */
  @NonNull
  public final ViewStub stubAddDeviceLayout;

  @NonNull
  public final ImageView toolbarRightBtn;

  @NonNull
  public final TextView tvAlarmRemind;

  @NonNull
  public final TextView tvCurrentDevice;

  @NonNull
  public final TextView tvDrinkingRemind;

  @NonNull
  public final TextView tvHeartRateMonitor;

  @NonNull
  public final TextView tvManageDevice;

  @NonNull
  public final TextView tvMessageRemind;

  @NonNull
  public final TextView tvMoreSettings;

  @NonNull
  public final TextView tvMoreWatchDial;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvSedentaryRemind;

  @NonNull
  public final TextView tvSpo2Monitor;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTargetRemind;

  @NonNull
  public final TextView tvUsername;

  /**
   * Receives the views in the order bind looks them up. Many parameters share the TextView or
   * ImageView type, so swapped arguments still compile but would point fields at the wrong views.
   */
  public FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout editAppInfoLayout, @NonNull NestedScrollView hasDeviceLayout,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivIcon, @NonNull ImageView ivRefresh,
      @NonNull MotionLayout mlTitle, @NonNull RecyclerView rvWatchDialList,
      @NonNull SwitchCompat scCallRemind, @NonNull SwitchCompat scMusicSwitch,
      @NonNull ViewStub stubAddDeviceLayout, @NonNull ImageView toolbarRightBtn,
      @NonNull TextView toolbarTitle,
      @NonNull TextView tvAlarmRemind, @NonNull TextView tvCurrentDevice,
      @NonNull TextView tvDrinkingRemind, @NonNull TextView tvHeartRateMonitor,
      @NonNull TextView tvManageDevice, @NonNull TextView tvMessageRemind,
      @NonNull TextView tvMoreSettings, @NonNull TextView tvMoreWatchDial, @NonNull TextView tvName,
      @NonNull TextView tvProfile, @NonNull TextView tvSedentaryRemind,
      @NonNull TextView tvSpo2Monitor, @NonNull TextView tvStatus, @NonNull TextView tvTargetRemind,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.appbar = appbar;
    // Each alias is assigned right after the field it copies, because the compiler rejects reading
    // a final field before it is set. Moving an alias line above its source would not compile.
    this.appBar = this.appbar;
    this.hasDeviceLayout = hasDeviceLayout;
    this.ivAvatar = ivAvatar;
    this.avatarImage = this.ivAvatar;
    this.ivRefresh = ivRefresh;
    this.rvWatchDialList = rvWatchDialList;
    this.watchDialList = this.rvWatchDialList;
    this.scCallRemind = scCallRemind;
    this.callRemindSwitch = this.scCallRemind;
    this.scMusicSwitch = scMusicSwitch;
    this.musicSwitch = this.scMusicSwitch;
    this.stubAddDeviceLayout = stubAddDeviceLayout;
    this.addDeviceStub = this.stubAddDeviceLayout;
    this.toolbarRightBtn = toolbarRightBtn;
    this.toolbarRightButton = this.toolbarRightBtn;
    this.tvAlarmRemind = tvAlarmRemind;
    this.tvCurrentDevice = tvCurrentDevice;
    this.deviceTitleText = this.tvCurrentDevice;
    this.tvDrinkingRemind = tvDrinkingRemind;
    this.tvHeartRateMonitor = tvHeartRateMonitor;
    this.tvManageDevice = tvManageDevice;
    this.tvMessageRemind = tvMessageRemind;
    this.tvMoreSettings = tvMoreSettings;
    this.tvMoreWatchDial = tvMoreWatchDial;
    this.tvName = tvName;
    this.deviceNameText = this.tvName;
    this.tvProfile = tvProfile;
    this.tvSedentaryRemind = tvSedentaryRemind;
    this.tvSpo2Monitor = tvSpo2Monitor;
    this.tvStatus = tvStatus;
    this.statusText = this.tvStatus;
    this.tvTargetRemind = tvTargetRemind;
    this.tvUsername = tvUsername;
    this.nicknameText = this.tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and attached by addView only on request. A true
    // attachToParent with a null parent fails on that call.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out with id still holding the id being searched. For example, if
    // appbar is found but editAppInfoLayout is not, id holds R.id.editAppInfoLayout and the
    // message names that entry, while later views are never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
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
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ml_title;
      MotionLayout mlTitle = ViewBindings.findChildViewById(rootView, id);
      if (mlTitle == null) {
        break missingId;
      }

      id = R.id.rv_watch_dial_list;
      RecyclerView rvWatchDialList = ViewBindings.findChildViewById(rootView, id);
      if (rvWatchDialList == null) {
        break missingId;
      }

      id = R.id.sc_call_remind;
      SwitchCompat scCallRemind = ViewBindings.findChildViewById(rootView, id);
      if (scCallRemind == null) {
        break missingId;
      }

      id = R.id.sc_music_switch;
      SwitchCompat scMusicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scMusicSwitch == null) {
        break missingId;
      }

      // bind must run while the stub is still in the tree. Once inflated, the stub is gone: this
      // lookup then finds nothing, or, if the inflated layout carries the same id, the assignment
      // to a ViewStub local throws ClassCastException.
      id = R.id.stub_add_device_layout;
      ViewStub stubAddDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (stubAddDeviceLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_alarm_remind;
      TextView tvAlarmRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmRemind == null) {
        break missingId;
      }

      id = R.id.tv_current_device;
      TextView tvCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tv_drinking_remind;
      TextView tvDrinkingRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinkingRemind == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_monitor;
      TextView tvHeartRateMonitor = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateMonitor == null) {
        break missingId;
      }

      id = R.id.tv_manage_device;
      TextView tvManageDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvManageDevice == null) {
        break missingId;
      }

      id = R.id.tv_message_remind;
      TextView tvMessageRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRemind == null) {
        break missingId;
      }

      id = R.id.tv_more_settings;
      TextView tvMoreSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSettings == null) {
        break missingId;
      }

      id = R.id.tv_more_watch_dial;
      TextView tvMoreWatchDial = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreWatchDial == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_sedentary_remind;
      TextView tvSedentaryRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvSedentaryRemind == null) {
        break missingId;
      }

      id = R.id.tv_spo2_monitor;
      TextView tvSpo2Monitor = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2Monitor == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_target_remind;
      TextView tvTargetRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetRemind == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new FragmentUserBinding((LinearLayout) rootView, appbar, editAppInfoLayout,
          hasDeviceLayout, ivAvatar, ivIcon, ivRefresh, mlTitle, rvWatchDialList, scCallRemind,
          scMusicSwitch, stubAddDeviceLayout, toolbarRightBtn, toolbarTitle,
          tvAlarmRemind, tvCurrentDevice, tvDrinkingRemind, tvHeartRateMonitor, tvManageDevice,
          tvMessageRemind, tvMoreSettings, tvMoreWatchDial, tvName, tvProfile, tvSedentaryRemind,
          tvSpo2Monitor, tvStatus, tvTargetRemind, tvUsername);
    }
    // The full resource name of the failing id forms the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
