/*
 * Binds the item_country_code layout: a FrameLayout root with a selection image and two text views
 * for a region's code and name. The three-argument inflate calls bind, which looks the three
 * children up in order and throws at the first one missing. The constructor stores them and also
 * exposes the name text under a second field.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

public final class ItemCountryCodeBinding implements ViewBinding {
  /**
   * Holds the same TextView object as tvRegionName, so changes through either name show on one
   * view.
   */
  @NonNull
  public final TextView regionNameText;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelectStatus;

  @NonNull
  public final TextView tvRegionCode;

  @NonNull
  public final TextView tvRegionName;

  public ItemCountryCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSelectStatus,
      @NonNull TextView tvRegionCode, @NonNull TextView tvRegionName) {
    this.rootView = rootView;
    this.ivSelectStatus = ivSelectStatus;
    this.tvRegionCode = tvRegionCode;
    this.tvRegionName = tvRegionName;
    // This must stay after the tvRegionName assignment, because the compiler rejects reading a
    // final field before it is set.
    this.regionNameText = this.tvRegionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookup order is ivSelectStatus, tvRegionCode, tvRegionName. If both tvRegionCode and
    // tvRegionName are missing, the message names only tvRegionCode.
    missingId: {
      id = R.id.ivSelectStatus;
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      id = R.id.tvRegionCode;
      TextView tvRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionCode == null) {
        break missingId;
      }

      id = R.id.tvRegionName;
      TextView tvRegionName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemCountryCodeBinding((FrameLayout) rootView, ivSelectStatus, tvRegionCode,
          tvRegionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
