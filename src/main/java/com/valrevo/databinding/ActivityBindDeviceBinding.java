/*
 * Gives typed access to the views of the activity_bind_device layout: two images, a WhewView
 * background, a RecyclerView list, the toolbar and four text labels. inflate creates the tree and
 * hands its root to bind. bind checks nine child IDs in order and builds the binding, or throws
 * with the name of the first ID that is absent. The fields are final and assigned only by the
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.WhewView;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView img2ImageView;

  @NonNull
  public final WhewView imgBackgroundView;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView errorHintsTextView;

  @NonNull
  public final TextView operationTextView;

  @NonNull
  public final TextView tips1TextView;

  @NonNull
  public final TextView tips2TextView;

  public ActivityBindDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView img1ImageView, @NonNull ImageView img2ImageView,
      @NonNull WhewView imgBackgroundView, @NonNull RecyclerView listRecyclerView,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView errorHintsTextView,
      @NonNull TextView operationTextView, @NonNull TextView tips1TextView,
      @NonNull TextView tips2TextView) {
    this.rootView = rootView;
    this.img2ImageView = img2ImageView;
    this.imgBackgroundView = imgBackgroundView;
    this.listRecyclerView = listRecyclerView;
    this.toolbar = toolbar;
    this.errorHintsTextView = errorHintsTextView;
    this.operationTextView = operationTextView;
    this.tips1TextView = tips1TextView;
    this.tips2TextView = tips2TextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach. The returned root has
    // no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is done manually below, so the value given to bind is the inflated root even
    // when a parent is supplied.
    View root = inflater.inflate(R.layout.activity_bind_device, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and leaves id at the failed lookup for the
    // error message below.
    missingId: {
      // The view under R.id.iv_img1 must exist for bind to succeed, and it is the first ID
      // reported if it is missing.
      id = R.id.iv_img1;
      ImageView img1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (img1ImageView == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageView img2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (img2ImageView == null) {
        break missingId;
      }

      id = R.id.iv_img_bg;
      // findChildViewById returns a generically typed view, so a view under R.id.iv_img_bg that is
      // not a WhewView fails here with ClassCastException rather than with the missing-ID error.
      WhewView imgBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_error_hints;
      TextView errorHintsTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorHintsTextView == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView operationTextView = ViewBindings.findChildViewById(rootView, id);
      if (operationTextView == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tips1TextView = ViewBindings.findChildViewById(rootView, id);
      if (tips1TextView == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tips2TextView = ViewBindings.findChildViewById(rootView, id);
      if (tips2TextView == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a LinearLayout.
      return new ActivityBindDeviceBinding((LinearLayout) rootView, img1ImageView, img2ImageView,
          imgBackgroundView, listRecyclerView, toolbar, errorHintsTextView, operationTextView,
          tips1TextView, tips2TextView);
    }
    // Turns the failed integer ID into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
