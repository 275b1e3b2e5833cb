/*
 * Binds the sport record row, a ConstraintLayout root holding two image views and four text views,
 * so callers fill them through fields. inflate builds the view tree and passes it to bind. bind
 * resolves the six children one at a time and builds the binding only when all of them are
 * present. Otherwise it throws and names the first one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.viewdelegate_sport_record.
 */
public final class ViewdelegateSportRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSportIcon;

  @NonNull
  public final TextView tvSportName;

  @NonNull
  public final TextView tvSportTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSportValue;

  @NonNull
  public final ImageView ivDeviceType;

  public ViewdelegateSportRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSportIcon, @NonNull TextView tvSportName, @NonNull TextView tvSportTime, @NonNull TextView tvDuration, @NonNull TextView tvSportValue, @NonNull ImageView ivDeviceType) {
    this.rootView = rootView;
    this.ivSportIcon = ivSportIcon;
    this.tvSportName = tvSportName;
    this.tvSportTime = tvSportTime;
    this.tvDuration = tvDuration;
    this.tvSportValue = tvSportValue;
    this.ivDeviceType = ivDeviceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateSportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so LayoutInflater ignores the root's layout_
    // attributes from the XML. Callers that need them must set layout params themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewdelegateSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; the optional addView below does it instead.
    View root = inflater.inflate(R.layout.viewdelegate_sport_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSportRecordBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after it can still read the id that
    // failed.
    int id;
    missingId: {
      // Lookups run in field order. If tvSportTime is missing, the two views before it are found
      // and then dropped, and the message names only tvSportTime, even if later views are missing
      // too.
      id = R.id.ivSportIcon;
      ImageView ivSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSportIcon == null) {
        break missingId;
      }

      id = R.id.tvSportName;
      TextView tvSportName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportName == null) {
        break missingId;
      }

      id = R.id.tvSportTime;
      TextView tvSportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTime == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSportValue;
      TextView tvSportValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportValue == null) {
        break missingId;
      }

      id = R.id.ivDeviceType;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout, or this cast throws ClassCastException after
      // all six lookups have succeeded.
      return new ViewdelegateSportRecordBinding((ConstraintLayout) rootView, ivSportIcon, tvSportName, tvSportTime, tvDuration, tvSportValue, ivDeviceType);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // failure can be read without looking up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
