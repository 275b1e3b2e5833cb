/*
 * Maps the dial-customization layout onto typed fields: a toolbar, a FrameLayout, four ImageViews,
 * three RadioGroups, a RecyclerView and two SwitchCompats. inflate creates the tree and hands its
 * root to bind, which finds each of these twelve views by id in a fixed order. bind either returns
 * a binding holding all twelve or throws a NullPointerException naming the first one it could not
 * find. Screen code then works the views through the final fields and installs getRoot as content.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_my_dial_custom_style.
 */
public final class ActivityMyDialCustomStyleBinding implements ViewBinding {
  /**
   * Set from the view passed to bind via a cast, so the layout's top element must be a
   * LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * The FrameLayout and the four ImageViews after it are each looked up beneath the root by their
   * own id; bind does not check whether the images sit inside this frame.
   */
  @NonNull
  public final FrameLayout dialPreview;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivTimeTopContent;

  @NonNull
  public final ImageView ivTimeBottomContent;

  @NonNull
  public final RadioGroup rgDialTimeStyle;

  @NonNull
  public final RecyclerView rvTextColor;

  @NonNull
  public final SwitchCompat switchTimeTopContent;

  @NonNull
  public final RadioGroup rgDialTimeTopContent;

  @NonNull
  public final SwitchCompat switchTimeBottomContent;

  @NonNull
  public final RadioGroup rgDialTimeBottomContent;

  /**
   * Takes views without null checks; building through bind guarantees each argument was found.
   */
  public ActivityMyDialCustomStyleBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull FrameLayout dialPreview, @NonNull ImageView ivWallpaper, @NonNull ImageView ivTime, @NonNull ImageView ivTimeTopContent, @NonNull ImageView ivTimeBottomContent, @NonNull RadioGroup rgDialTimeStyle, @NonNull RecyclerView rvTextColor, @NonNull SwitchCompat switchTimeTopContent, @NonNull RadioGroup rgDialTimeTopContent, @NonNull SwitchCompat switchTimeBottomContent, @NonNull RadioGroup rgDialTimeBottomContent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.dialPreview = dialPreview;
    this.ivWallpaper = ivWallpaper;
    this.ivTime = ivTime;
    this.ivTimeTopContent = ivTimeTopContent;
    this.ivTimeBottomContent = ivTimeBottomContent;
    this.rgDialTimeStyle = rgDialTimeStyle;
    this.rvTextColor = rvTextColor;
    this.switchTimeTopContent = switchTimeTopContent;
    this.rgDialTimeTopContent = rgDialTimeTopContent;
    this.switchTimeBottomContent = switchTimeBottomContent;
    this.rgDialTimeBottomContent = rgDialTimeBottomContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDialCustomStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDialCustomStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's own root, which bind then casts;
    // a parent, when given, only lends layout params and is added to below. Asking to attach
    // without a parent makes addView fail.
    View root = inflater.inflate(R.layout.activity_my_dial_custom_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDialCustomStyleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at that lookup, so check order fixes which view
    // is named; e.g. if ivTime and rvTextColor are both missing, ivTime is reported because it is
    // checked first.
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.dialPreview;
      FrameLayout dialPreview = ViewBindings.findChildViewById(rootView, id);
      if (dialPreview == null) {
        break missingId;
      }

      // The resource id here is iv_wallpaper, underscored unlike the rest, while the field is
      // ivWallpaper; an exception for this view names iv_wallpaper.
      id = R.id.iv_wallpaper;
      ImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.ivTimeTopContent;
      ImageView ivTimeTopContent = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeTopContent == null) {
        break missingId;
      }

      id = R.id.ivTimeBottomContent;
      ImageView ivTimeBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeBottomContent == null) {
        break missingId;
      }

      id = R.id.rgDialTimeStyle;
      RadioGroup rgDialTimeStyle = ViewBindings.findChildViewById(rootView, id);
      if (rgDialTimeStyle == null) {
        break missingId;
      }

      id = R.id.rvTextColor;
      RecyclerView rvTextColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTextColor == null) {
        break missingId;
      }

      // Each SwitchCompat is checked just before its RadioGroup, so a layout missing both of a
      // pair reports the switch.
      id = R.id.switchTimeTopContent;
      SwitchCompat switchTimeTopContent = ViewBindings.findChildViewById(rootView, id);
      if (switchTimeTopContent == null) {
        break missingId;
      }

      id = R.id.rgDialTimeTopContent;
      RadioGroup rgDialTimeTopContent = ViewBindings.findChildViewById(rootView, id);
      if (rgDialTimeTopContent == null) {
        break missingId;
      }

      id = R.id.switchTimeBottomContent;
      SwitchCompat switchTimeBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (switchTimeBottomContent == null) {
        break missingId;
      }

      id = R.id.rgDialTimeBottomContent;
      RadioGroup rgDialTimeBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (rgDialTimeBottomContent == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null views.
      return new ActivityMyDialCustomStyleBinding((LinearLayout) rootView, toolbar, dialPreview, ivWallpaper, ivTime, ivTimeTopContent, ivTimeBottomContent, rgDialTimeStyle, rvTextColor, switchTimeTopContent, rgDialTimeTopContent, switchTimeBottomContent, rgDialTimeBottomContent);
    }
    // Converts the failing numeric id to its full resource name and reports absence as a
    // NullPointerException instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
