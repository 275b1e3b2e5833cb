/*
 * Maps the fragment_device layout, rooted in a NestedScrollView, to 34 typed child views: a
 * RecyclerView, three SwitchCompat toggles, several RelativeLayout and LinearLayout containers,
 * and many text and image views. The one-argument inflate delegates to the three-argument one,
 * which inflates and calls bind. bind walks the ids in the same order as the constructor
 * parameters and returns only when all are present. The resulting object holds no other state and
 * exposes the views as public final fields.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.fragment_device.
 */
public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to this type, so the layout's top element
   * must be a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView hasDeviceToolbarTitle;

  /**
   * toolbarRightBtn, ivIcon and ivRefresh are typed as ImageView, so any ImageView subclass in the
   * layout passes the typed lookup.
   */
  @NonNull
  public final ImageView toolbarRightBtn;

  /**
   * rlAddDevice and rlConnectState are both RelativeLayout containers looked up one after the
   * other; bind only checks that they exist and says nothing about which is shown.
   */
  @NonNull
  public final RelativeLayout rlAddDevice;

  @NonNull
  public final RelativeLayout rlConnectState;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final TextView tvBindHelp;

  @NonNull
  public final RelativeLayout rlWatchDial;

  @NonNull
  public final TextView tvMoreWatchDial;

  /**
   * The RecyclerView's adapter and layout manager are not set in this class, so the owner must
   * attach them before any items appear.
   */
  @NonNull
  public final RecyclerView rvWatchDial;

  /**
   * Required alongside rvWatchDial; removing either view from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout llWatchDialNoDevice;

  @NonNull
  public final TextView tvCallRemind;

  /**
   * scCallRemind, scEnable and scMusicSwitch are the only SwitchCompat fields; their checked state
   * is whatever the layout sets until the owner changes it.
   */
  @NonNull
  public final SwitchCompat scCallRemind;

  @NonNull
  public final TextView tvMessageRemind;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final TextView tvMusicControl;

  @NonNull
  public final SwitchCompat scMusicSwitch;

  @NonNull
  public final TextView tvDrinkingRemind;

  @NonNull
  public final TextView tvSedentaryRemind;

  @NonNull
  public final TextView tvAlarmRemind;

  @NonNull
  public final TextView tvTargetRemind;

  @NonNull
  public final TextView tvHeartRateMonitor;

  @NonNull
  public final TextView tvSpo2Monitor;

  @NonNull
  public final TextView tvCamera;

  /**
   * llQuickReply, llMoreSettings and llUseGuide are LinearLayout containers that each come just
   * before a text view in the lookup order.
   */
  @NonNull
  public final LinearLayout llQuickReply;

  @NonNull
  public final TextView tvQuickReply;

  @NonNull
  public final TextView tvWomanHealth;

  @NonNull
  public final LinearLayout llMoreSettings;

  @NonNull
  public final TextView tvMoreSettings;

  @NonNull
  public final LinearLayout llUseGuide;

  @NonNull
  public final TextView tvUseGuide;

  /**
   * Assigns the 35 references in parameter order without checks; argument order must match field
   * order, because many neighbouring parameters share a type and a swap would compile and go
   * unnoticed.
   */
  public FragmentDeviceBinding(@NonNull NestedScrollView rootView, @NonNull TextView toolbarTitle, @NonNull TextView hasDeviceToolbarTitle, @NonNull ImageView toolbarRightBtn, @NonNull RelativeLayout rlAddDevice, @NonNull RelativeLayout rlConnectState, @NonNull ImageView ivIcon, @NonNull TextView tvDeviceName, @NonNull TextView tvConnectState, @NonNull ImageView ivRefresh, @NonNull TextView tvBindHelp, @NonNull RelativeLayout rlWatchDial, @NonNull TextView tvMoreWatchDial, @NonNull RecyclerView rvWatchDial, @NonNull LinearLayout llWatchDialNoDevice, @NonNull TextView tvCallRemind, @NonNull SwitchCompat scCallRemind, @NonNull TextView tvMessageRemind, @NonNull SwitchCompat scEnable, @NonNull TextView tvMusicControl, @NonNull SwitchCompat scMusicSwitch, @NonNull TextView tvDrinkingRemind, @NonNull TextView tvSedentaryRemind, @NonNull TextView tvAlarmRemind, @NonNull TextView tvTargetRemind, @NonNull TextView tvHeartRateMonitor, @NonNull TextView tvSpo2Monitor, @NonNull TextView tvCamera, @NonNull LinearLayout llQuickReply, @NonNull TextView tvQuickReply, @NonNull TextView tvWomanHealth, @NonNull LinearLayout llMoreSettings, @NonNull TextView tvMoreSettings, @NonNull LinearLayout llUseGuide, @NonNull TextView tvUseGuide) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.hasDeviceToolbarTitle = hasDeviceToolbarTitle;
    this.toolbarRightBtn = toolbarRightBtn;
    this.rlAddDevice = rlAddDevice;
    this.rlConnectState = rlConnectState;
    this.ivIcon = ivIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvConnectState = tvConnectState;
    this.ivRefresh = ivRefresh;
    this.tvBindHelp = tvBindHelp;
    this.rlWatchDial = rlWatchDial;
    this.tvMoreWatchDial = tvMoreWatchDial;
    this.rvWatchDial = rvWatchDial;
    this.llWatchDialNoDevice = llWatchDialNoDevice;
    this.tvCallRemind = tvCallRemind;
    this.scCallRemind = scCallRemind;
    this.tvMessageRemind = tvMessageRemind;
    this.scEnable = scEnable;
    this.tvMusicControl = tvMusicControl;
    this.scMusicSwitch = scMusicSwitch;
    this.tvDrinkingRemind = tvDrinkingRemind;
    this.tvSedentaryRemind = tvSedentaryRemind;
    this.tvAlarmRemind = tvAlarmRemind;
    this.tvTargetRemind = tvTargetRemind;
    this.tvHeartRateMonitor = tvHeartRateMonitor;
    this.tvSpo2Monitor = tvSpo2Monitor;
    this.tvCamera = tvCamera;
    this.llQuickReply = llQuickReply;
    this.tvQuickReply = tvQuickReply;
    this.tvWomanHealth = tvWomanHealth;
    this.llMoreSettings = llMoreSettings;
    this.tvMoreSettings = tvMoreSettings;
    this.llUseGuide = llUseGuide;
    this.tvUseGuide = tvUseGuide;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflating detached and adding afterwards keeps root as the layout's NestedScrollView, whereas
   * inflating attached would return parent; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the failure path below can still read it after
    // a break.
    int id;
    missingId: {
      // Lookups run in constructor order and the first null stops the scan, so if toolbarTitle and
      // tvUseGuide are both missing, the exception names only toolbarTitle.
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.hasDeviceToolbarTitle;
      TextView hasDeviceToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (hasDeviceToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarRightBtn;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.rlAddDevice;
      RelativeLayout rlAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlAddDevice == null) {
        break missingId;
      }

      id = R.id.rlConnectState;
      RelativeLayout rlConnectState = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectState == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvConnectState;
      TextView tvConnectState = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectState == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tvBindHelp;
      TextView tvBindHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvBindHelp == null) {
        break missingId;
      }

      id = R.id.rlWatchDial;
      RelativeLayout rlWatchDial = ViewBindings.findChildViewById(rootView, id);
      if (rlWatchDial == null) {
        break missingId;
      }

      id = R.id.tvMoreWatchDial;
      TextView tvMoreWatchDial = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreWatchDial == null) {
        break missingId;
      }

      id = R.id.rvWatchDial;
      // If a view with this id exists but is not a RecyclerView, the typed assignment throws
      // ClassCastException rather than taking the missing-id path.
      RecyclerView rvWatchDial = ViewBindings.findChildViewById(rootView, id);
      if (rvWatchDial == null) {
        break missingId;
      }

      id = R.id.llWatchDialNoDevice;
      LinearLayout llWatchDialNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llWatchDialNoDevice == null) {
        break missingId;
      }

      id = R.id.tvCallRemind;
      TextView tvCallRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvCallRemind == null) {
        break missingId;
      }

      id = R.id.scCallRemind;
      // Declared as SwitchCompat, so another widget with this id fails the assignment with
      // ClassCastException, while a missing one breaks out like the rest.
      SwitchCompat scCallRemind = ViewBindings.findChildViewById(rootView, id);
      if (scCallRemind == null) {
        break missingId;
      }

      id = R.id.tvMessageRemind;
      TextView tvMessageRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRemind == null) {
        break missingId;
      }

      id = R.id.scEnable;
      SwitchCompat scEnable = ViewBindings.findChildViewById(rootView, id);
      if (scEnable == null) {
        break missingId;
      }

      id = R.id.tvMusicControl;
      TextView tvMusicControl = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicControl == null) {
        break missingId;
      }

      id = R.id.scMusicSwitch;
      SwitchCompat scMusicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scMusicSwitch == null) {
        break missingId;
      }

      id = R.id.tvDrinkingRemind;
      TextView tvDrinkingRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinkingRemind == null) {
        break missingId;
      }

      id = R.id.tvSedentaryRemind;
      TextView tvSedentaryRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvSedentaryRemind == null) {
        break missingId;
      }

      id = R.id.tvAlarmRemind;
      TextView tvAlarmRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmRemind == null) {
        break missingId;
      }

      id = R.id.tvTargetRemind;
      TextView tvTargetRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetRemind == null) {
        break missingId;
      }

      id = R.id.tvHeartRateMonitor;
      TextView tvHeartRateMonitor = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateMonitor == null) {
        break missingId;
      }

      // Text views such as this one are typed as TextView, so subclasses like Button would also
      // pass the lookup.
      id = R.id.tvSpo2Monitor;
      TextView tvSpo2Monitor = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2Monitor == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.llQuickReply;
      LinearLayout llQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (llQuickReply == null) {
        break missingId;
      }

      id = R.id.tvQuickReply;
      TextView tvQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickReply == null) {
        break missingId;
      }

      id = R.id.tvWomanHealth;
      TextView tvWomanHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvWomanHealth == null) {
        break missingId;
      }

      id = R.id.llMoreSettings;
      LinearLayout llMoreSettings = ViewBindings.findChildViewById(rootView, id);
      if (llMoreSettings == null) {
        break missingId;
      }

      id = R.id.tvMoreSettings;
      TextView tvMoreSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSettings == null) {
        break missingId;
      }

      id = R.id.llUseGuide;
      LinearLayout llUseGuide = ViewBindings.findChildViewById(rootView, id);
      if (llUseGuide == null) {
        break missingId;
      }

      // Last of the 34 checks; control reaches the constructor only if none of the lookups above
      // broke out.
      id = R.id.tvUseGuide;
      TextView tvUseGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvUseGuide == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root type is reported as
      // ClassCastException, not as a missing id.
      return new FragmentDeviceBinding((NestedScrollView) rootView, toolbarTitle, hasDeviceToolbarTitle, toolbarRightBtn, rlAddDevice, rlConnectState, ivIcon, tvDeviceName, tvConnectState, ivRefresh, tvBindHelp, rlWatchDial, tvMoreWatchDial, rvWatchDial, llWatchDialNoDevice, tvCallRemind, scCallRemind, tvMessageRemind, scEnable, tvMusicControl, scMusicSwitch, tvDrinkingRemind, tvSedentaryRemind, tvAlarmRemind, tvTargetRemind, tvHeartRateMonitor, tvSpo2Monitor, tvCamera, llQuickReply, tvQuickReply, tvWomanHealth, llMoreSettings, tvMoreSettings, llUseGuide, tvUseGuide);
    }
    // Reached only by a break; getResourceName expands the failing id to package:id/name, so a
    // missing tvSpo2Monitor yields a message ending in id/tvSpo2Monitor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
