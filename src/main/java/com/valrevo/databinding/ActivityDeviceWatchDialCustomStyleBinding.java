/*
 * Wraps the custom dial style screen and holds its wallpaper image, style RecyclerView, toolbar
 * and done text. bind requires six child ids in a fixed order, including a wallpaper background
 * image and a dial style label. It throws a NullPointerException on the first id that is absent.
 * styleList and rvStyle refer to the same RecyclerView.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceWatchDialCustomStyleBinding implements ViewBinding {
  @NonNull
  public final RecyclerView styleList;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvDone;

  public ActivityDeviceWatchDialCustomStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWallpaper, @NonNull ImageView ivWallpaperBg,
      @NonNull RecyclerView rvStyle, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView tvDialStyle, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.ivWallpaper = ivWallpaper;
    this.rvStyle = rvStyle;
    // Assigned right after rvStyle so that both names reach the same list. Setting an adapter or
    // layout manager through either name affects the one RecyclerView on screen.
    this.styleList = this.rvStyle;
    this.toolbar = toolbar;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWatchDialCustomStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with a null parent and no attachment. The root keeps default params
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWatchDialCustomStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to the parent happens separately, so the returned root is the inflated layout and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_device_watch_dial_custom_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWatchDialCustomStyleBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in order, starting at iv_wallpaper. When several views are absent, only the first
    // one reached is reported.
    missingId: {
      id = R.id.iv_wallpaper;
      ImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper_bg;
      ImageView ivWallpaperBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaperBg == null) {
        break missingId;
      }

      id = R.id.rv_style;
      // findChildViewById casts its result without checking, so if a different widget type carries
      // rv_style, a ClassCastException is thrown at this assignment.
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_dial_style;
      TextView tvDialStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialStyle == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. The cast then requires the root
      // to be a ConstraintLayout.
      return new ActivityDeviceWatchDialCustomStyleBinding((ConstraintLayout) rootView, ivWallpaper,
          ivWallpaperBg, rvStyle, toolbar, tvDialStyle, tvDone);
    }
    // Because id is declared outside the labeled block, it still holds the failing id here, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
