/*
 * Binds the item_country_code_v2 layout: a FrameLayout root with a divider and two text views for
 * a region's code and name. The three-argument inflate calls bind, which finds the three children
 * in order and throws at the first missing one. The constructor stores them and repeats the name
 * text under a second field.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

public final class ItemCountryCodeV2Binding implements ViewBinding {
  /**
   * Holds the same TextView object as tvRegionName, assigned from it after that field is set.
   */
  @NonNull
  public final TextView regionNameText;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as a plain View, so the divider can be any view class in the layout without changing
   * this binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvRegionCode;

  @NonNull
  public final TextView tvRegionName;

  public ItemCountryCodeV2Binding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull TextView tvRegionCode, @NonNull TextView tvRegionName) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvRegionCode = tvRegionCode;
    this.tvRegionName = tvRegionName;
    this.regionNameText = this.tvRegionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country_code_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeV2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // divider is searched first, so when it and any later view are missing, the message names
      // divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // The root is cast to FrameLayout, so binding a root of another type throws
      // ClassCastException.
      return new ItemCountryCodeV2Binding((FrameLayout) rootView, divider, tvRegionCode,
          tvRegionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
