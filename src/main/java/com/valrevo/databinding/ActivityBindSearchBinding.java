/*
 * Binds a LinearLayout screen with two images, one a WhewView, a TouchelxToolbar and several text
 * views, three of them also reachable through alias fields. Callers use inflate, detached or
 * attached to a parent, or bind on an existing view. bind requires all six looked-up children to
 * be present before it calls the constructor.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.WhewView;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindSearchBinding implements ViewBinding {
  /**
   * Alias of ivImg2, assigned from it in the constructor.
   */
  @NonNull
  public final ImageView secondaryImage;

  /**
   * Alias of tvCancel; both names refer to the same TextView.
   */
  @NonNull
  public final TextView cancelText;

  /**
   * Alias of ivImgBg, typed as WhewView like its source field.
   */
  @NonNull
  public final WhewView backgroundImage;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final WhewView ivImgBg;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRetry;

  public ActivityBindSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg2,
      @NonNull WhewView ivImgBg, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvCancel,
      @NonNull TextView tvRetry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg2 = ivImg2;
    this.secondaryImage = this.ivImg2;
    this.ivImgBg = ivImgBg;
    this.backgroundImage = this.ivImgBg;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.cancelText = this.tvCancel;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached inflate with no parent, the form used for an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, which means the flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_bind_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in a fixed order and stop at the first null. id is set before each one, so the
    // thrown message names that view; for example, it names iv_img_bg when only iv_img2 exists.
    missingId: {
      id = R.id.iv_img2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img_bg;
      WhewView ivImgBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a missing child is
      // reported before a wrong root type would be.
      return new ActivityBindSearchBinding((LinearLayout) rootView, ivImg2, ivImgBg, toolbar,
          tvCancel, tvRetry, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
