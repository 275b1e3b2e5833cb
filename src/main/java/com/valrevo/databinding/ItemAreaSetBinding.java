/*
 * Binds the item_area_set layout: a LinearLayout root holding a RelativeLayout container, three
 * text views and two image views. inflate builds the tree and calls bind. bind searches for the
 * six children in a fixed order, stops at the first one missing and throws with its resource name,
 * and otherwise passes them all to the constructor. The resulting fields are final and never
 * reassigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.item_area_set.
 */
public final class ItemAreaSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id beneath rootView in bind, so it is a separate view from the LinearLayout root.
   */
  @NonNull
  public final RelativeLayout itemAreaSet;

  @NonNull
  public final TextView txtNameItemAreaSet;

  @NonNull
  public final TextView txtNumItemAreaSet;

  @NonNull
  public final TextView itemAreaSetTxtTag;

  @NonNull
  public final ImageView txtImageItemAreaSet;

  @NonNull
  public final ImageView itemAreaSetImgLine;

  /**
   * Stores each view as given. The three TextView and two ImageView parameters share types, so a
   * call that swaps two of them still compiles and leaves fields pointing at the wrong views.
   */
  public ItemAreaSetBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout itemAreaSet, @NonNull TextView txtNameItemAreaSet, @NonNull TextView txtNumItemAreaSet, @NonNull TextView itemAreaSetTxtTag, @NonNull ImageView txtImageItemAreaSet, @NonNull ImageView itemAreaSetImgLine) {
    this.rootView = rootView;
    this.itemAreaSet = itemAreaSet;
    this.txtNameItemAreaSet = txtNameItemAreaSet;
    this.txtNumItemAreaSet = txtNumItemAreaSet;
    this.itemAreaSetTxtTag = itemAreaSetTxtTag;
    this.txtImageItemAreaSet = txtImageItemAreaSet;
    this.itemAreaSetImgLine = itemAreaSetImgLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by addView only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_area_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaSetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which the throw after the block names when a view is
    // missing.
    int id;
    // The six lookups run in the order written. For example, if txt_num_item_area_set and
    // item_area_set_img_line are both absent, the break fires at the third lookup and the message
    // names txt_num_item_area_set.
    missingId: {
      id = R.id.item_area_set;
      RelativeLayout itemAreaSet = ViewBindings.findChildViewById(rootView, id);
      if (itemAreaSet == null) {
        break missingId;
      }

      id = R.id.txt_name_item_area_set;
      TextView txtNameItemAreaSet = ViewBindings.findChildViewById(rootView, id);
      if (txtNameItemAreaSet == null) {
        break missingId;
      }

      id = R.id.txt_num_item_area_set;
      TextView txtNumItemAreaSet = ViewBindings.findChildViewById(rootView, id);
      if (txtNumItemAreaSet == null) {
        break missingId;
      }

      id = R.id.item_area_set_txt_tag;
      TextView itemAreaSetTxtTag = ViewBindings.findChildViewById(rootView, id);
      if (itemAreaSetTxtTag == null) {
        break missingId;
      }

      id = R.id.txt_image_item_area_set;
      ImageView txtImageItemAreaSet = ViewBindings.findChildViewById(rootView, id);
      if (txtImageItemAreaSet == null) {
        break missingId;
      }

      id = R.id.item_area_set_img_line;
      ImageView itemAreaSetImgLine = ViewBindings.findChildViewById(rootView, id);
      if (itemAreaSetImgLine == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, and the root must be a
      // LinearLayout or the cast throws ClassCastException.
      return new ItemAreaSetBinding((LinearLayout) rootView, itemAreaSet, txtNameItemAreaSet, txtNumItemAreaSet, itemAreaSetTxtTag, txtImageItemAreaSet, itemAreaSetImgLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
