/*
 * Wraps a ConstraintLayout screen holding two text views with back and flash-light IDs, a toolbar,
 * a tips text view and a ZXingView scanner. inflate creates the layout unattached and forwards it
 * to bind. bind finds the five children in order and aborts with a NullPointerException naming the
 * first one absent. The scanner field is a second name for zxingview.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.renrolin.aqfit.R;

public final class ActivityBindScanQrcodeBinding implements ViewBinding {
  /**
   * Not looked up separately; the constructor points it at the same ZXingView as zxingview.
   */
  @NonNull
  public final ZXingView scanner;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView backActivityQrcode;

  /**
   * Typed as TextView, the same type that bind requests for iv_flash_light.
   */
  @NonNull
  public final TextView ivFlashLight;

  /**
   * An androidx Toolbar, the type bind requests for R.id.toolbar in this layout.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvScanTips;

  @NonNull
  public final ZXingView zxingview;

  public ActivityBindScanQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backActivityQrcode, @NonNull TextView ivFlashLight,
      @NonNull Toolbar toolbar, @NonNull TextView tvScanTips, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.backActivityQrcode = backActivityQrcode;
    this.ivFlashLight = ivFlashLight;
    this.toolbar = toolbar;
    this.tvScanTips = tvScanTips;
    this.zxingview = zxingview;
    // The alias is assigned after zxingview, so both fields refer to one instance.
    this.scanner = this.zxingview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachment is decided only by attachToParent; a null parent with
    // that flag true fails at addView.
    View root = inflater.inflate(R.layout.activity_bind_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindScanQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_activity_qrcode;
      TextView backActivityQrcode = ViewBindings.findChildViewById(rootView, id);
      if (backActivityQrcode == null) {
        break missingId;
      }

      id = R.id.iv_flash_light;
      TextView ivFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashLight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById is generic, so the declared Toolbar type acts as the cast, and a view of
      // another class under this ID throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_scan_tips;
      TextView tvScanTips = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTips == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      return new ActivityBindScanQrcodeBinding((ConstraintLayout) rootView, backActivityQrcode,
          ivFlashLight, toolbar, tvScanTips, zxingview);
    }
    // The numeric id left by the failed lookup is turned into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
