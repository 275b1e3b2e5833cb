/*
 * Wraps the custom watch-dial screen: a progress bar, a cover image, a toolbar, four text views
 * and a nested reload layout. inflate creates the view tree and hands its root to bind. bind
 * resolves every child by id in a fixed order, wraps the reload view in its own
 * LayoutReloadBinding, and only then runs the constructor. Lookups stop at the first absent id, so
 * later ids are never checked in that case.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceWatchDialCustomBinding implements ViewBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar barProgress;

  @NonNull
  public final ImageView ivCover;

  /**
   * Holds a binding object for the included reload layout rather than a raw View. The children of
   * that layout are reached through this object.
   */
  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvChangeWallpaper;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvName;

  public ActivityDeviceWatchDialCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar barProgress, @NonNull ImageView ivCover,
      @NonNull LayoutReloadBinding reloadLayout, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView tvApply, @NonNull TextView tvChangeWallpaper, @NonNull TextView tvDownload,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.ivCover = ivCover;
    this.reloadLayout = reloadLayout;
    this.toolbar = toolbar;
    this.tvApply = tvApply;
    this.tvChangeWallpaper = tvChangeWallpaper;
    this.tvDownload = tvDownload;
    this.tvName = tvName;
    // Makes nameText point at the tvName object that was just assigned, so both fields name one
    // TextView. This line must stay after the tvName assignment, because a final field cannot be
    // read before it is set.
    this.nameText = this.tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWatchDialCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWatchDialCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Adding to the parent
    // happens afterwards, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_device_watch_dial_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWatchDialCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar_progress;
      ProgressBar barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The reload layout is fetched as a plain View, since it is bound as its own layout below
      // rather than used as a widget.
      id = R.id.reload_layout;
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      // Runs only after the null check has passed, so an absent reload_layout is reported under
      // its own id before any nested binding is attempted.
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_change_wallpaper;
      TextView tvChangeWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the top element of the layout is a ConstraintLayout. Any other root type
      // throws ClassCastException here, even after all children were found.
      return new ActivityDeviceWatchDialCustomBinding((ConstraintLayout) rootView, barProgress,
          ivCover, binding_reloadLayout, toolbar, tvApply, tvChangeWallpaper, tvDownload, tvName);
    }
    // id still holds the last id tried. For example, if tv_download is absent, id is
    // R.id.tv_download, and getResourceName turns it into its package:id/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
