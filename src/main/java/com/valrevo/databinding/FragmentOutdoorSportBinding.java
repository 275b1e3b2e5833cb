/*
 * Wraps the fragment_outdoor_sport layout in a binding whose fields point at its button, two image
 * views and a RoundFrameLayout. inflate produces the view tree and hands its root to bind. bind
 * checks five child ids in order, throws on the first one missing, and otherwise builds the
 * binding around the ConstraintLayout root.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.RoundFrameLayout;

public final class FragmentOutdoorSportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button setSportTargetButton;

  @NonNull
  public final ImageView gotButton;

  @NonNull
  public final ImageView gpsStatusIcon;

  @NonNull
  public final RoundFrameLayout mapViewLayout;

  /**
   * gpsStatusText comes from bind but no field keeps it, so callers needing the status text must
   * find it under getRoot; bind still requires sport_gps_status_tv to exist.
   */
  public FragmentOutdoorSportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button setSportTargetButton, @NonNull ImageView gotButton,
      @NonNull ImageView gpsStatusIcon, @NonNull TextView gpsStatusText,
      @NonNull RoundFrameLayout mapViewLayout) {
    this.rootView = rootView;
    this.setSportTargetButton = setSportTargetButton;
    this.gotButton = gotButton;
    this.gpsStatusIcon = gpsStatusIcon;
    this.mapViewLayout = mapViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutdoorSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutdoorSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. attachToParent is handled below so that bind
    // receives the layout's own root, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_outdoor_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutdoorSportBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_set_sport_target;
      Button setSportTargetButton = ViewBindings.findChildViewById(rootView, id);
      if (setSportTargetButton == null) {
        break missingId;
      }

      // gotButton is an ImageView, not a Button, despite its field name; sport_got_btn must stay
      // an ImageView or subclass, or the generic lookup's assignment throws ClassCastException.
      id = R.id.sport_got_btn;
      ImageView gotButton = ViewBindings.findChildViewById(rootView, id);
      if (gotButton == null) {
        break missingId;
      }

      id = R.id.sport_gps_status_iv;
      ImageView gpsStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (gpsStatusIcon == null) {
        break missingId;
      }

      id = R.id.sport_gps_status_tv;
      TextView gpsStatusText = ViewBindings.findChildViewById(rootView, id);
      if (gpsStatusText == null) {
        break missingId;
      }

      id = R.id.sport_mapview_layout;
      RoundFrameLayout mapViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapViewLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the ConstraintLayout cast fails with
      // ClassCastException if the layout root changes type.
      return new FragmentOutdoorSportBinding((ConstraintLayout) rootView, setSportTargetButton,
          gotButton, gpsStatusIcon, gpsStatusText, mapViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
