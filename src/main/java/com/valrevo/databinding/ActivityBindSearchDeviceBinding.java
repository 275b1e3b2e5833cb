/*
 * Binds a ConstraintLayout screen holding image views, a WhewView, two MotionLayouts, a
 * RecyclerView, a TouchelxToolbar, four text views and two included layouts that get their own
 * bindings. bind checks twelve plain children and two include roots in a fixed order. It hands
 * each include root to the bind method of that include's binding class. Several views are stored
 * twice, once under an ID-derived name and once under an alias. rootLayout is the root view itself
 * rather than a looked-up child.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.WhewView;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindSearchDeviceBinding implements ViewBinding {
  /**
   * Alias of bottomBg, a plain View.
   */
  @NonNull
  public final View bottomBackground;

  @NonNull
  public final WhewView backgroundImage;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final TextView hint2Text;

  @NonNull
  public final TextView hint1Text;

  @NonNull
  public final ImageView image2;

  /**
   * Alias of rootLayout, which is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Alias of llBottom; despite the ll prefix, the view is a MotionLayout.
   */
  @NonNull
  public final MotionLayout bottomLayout;

  @NonNull
  public final MotionLayout searchLayout;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final WhewView ivImgBg;

  @NonNull
  public final MotionLayout llBottom;

  @NonNull
  public final MotionLayout mlSearch;

  /**
   * Binding of the included reload layout, built by LayoutReloadBinding.bind from the include's
   * root view.
   */
  @NonNull
  public final LayoutReloadBinding reloadLayout;

  /**
   * Set from the root view itself in bind, not from a child lookup, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvBindByProduct;

  @NonNull
  public final TextView tvBindByQrcode;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  /**
   * Parameters follow the order in which bind resolves the views. Each alias is assigned right
   * after its source field, so both names hold the same reference.
   */
  public ActivityBindSearchDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBg, @NonNull ImageView ivImg1, @NonNull ImageView ivImg2,
      @NonNull WhewView ivImgBg, @NonNull MotionLayout llBottom, @NonNull MotionLayout mlSearch,
      @NonNull LayoutNoDeviceBinding noDeviceLayout, @NonNull LayoutReloadBinding reloadLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvList,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvBindByProduct,
      @NonNull TextView tvBindByQrcode, @NonNull TextView tvHint1, @NonNull TextView tvHint2) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.bottomBackground = this.bottomBg;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.image2 = this.ivImg2;
    this.ivImgBg = ivImgBg;
    this.backgroundImage = this.ivImgBg;
    this.llBottom = llBottom;
    this.bottomLayout = this.llBottom;
    this.mlSearch = mlSearch;
    this.searchLayout = this.mlSearch;
    this.reloadLayout = reloadLayout;
    this.rootLayout = rootLayout;
    this.contentLayout = this.rootLayout;
    this.rvList = rvList;
    this.deviceList = this.rvList;
    this.toolbar = toolbar;
    this.tvBindByProduct = tvBindByProduct;
    this.tvBindByQrcode = tvBindByQrcode;
    this.tvHint1 = tvHint1;
    this.hint1Text = this.tvHint1;
    this.tvHint2 = tvHint2;
    this.hint2Text = this.tvHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less, unattached inflate, suited to an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached below only if asked; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_bind_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSearchDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the error names the first absent child. For the two
    // includes, only the include root is checked here, and its children are checked by the nested
    // bind call.
    missingId: {
      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.iv_img1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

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

      id = R.id.ll_bottom;
      MotionLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ml_search;
      MotionLayout mlSearch = ViewBindings.findChildViewById(rootView, id);
      if (mlSearch == null) {
        break missingId;
      }

      id = R.id.no_device_layout;
      // Looked up as a plain View because it is the root of an included layout; its typed children
      // come from the nested binding.
      View noDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceLayout == null) {
        break missingId;
      }
      // Runs before reload_layout is looked up, so any exception from this nested bind propagates
      // before the later lookups are tried.
      LayoutNoDeviceBinding binding_noDeviceLayout = LayoutNoDeviceBinding.bind(noDeviceLayout);

      id = R.id.reload_layout;
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

      // No ID lookup happens here, so id still holds reload_layout's ID at this point; it is
      // overwritten before the next check.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bind_by_product;
      TextView tvBindByProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvBindByProduct == null) {
        break missingId;
      }

      id = R.id.tv_bind_by_qrcode;
      TextView tvBindByQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBindByQrcode == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      // rootView is cast here and for rootLayout, so both fields hold the same ConstraintLayout.
      return new ActivityBindSearchDeviceBinding((ConstraintLayout) rootView, bottomBg, ivImg1,
          ivImg2, ivImgBg, llBottom, mlSearch, binding_noDeviceLayout, binding_reloadLayout,
          rootLayout, rvList, toolbar, tvBindByProduct, tvBindByQrcode, tvHint1, tvHint2);
    }
    // The id left by the failed lookup becomes its resource name in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
