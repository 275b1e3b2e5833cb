/*
 * Binds the activity_sport_map layout to typed fields: a map container, a bottom panel of
 * distance, duration and pace figures, a location image and a toolbar. inflate builds the tree and
 * passes its root to bind, which finds each child by id and hands them to the constructor. A
 * missing child makes bind throw a NullPointerException naming its resource. Ids such as
 * sport_distance and sport_pace also appear in activity_sport_execute, but each bind searches only
 * below its own root, so the two screens' views do not mix.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;
import com.valrevo.widget.HelveticaTextView;

public final class ActivitySportMapBinding implements ViewBinding {

  /**
   * The layout's root, returned by getRoot; every other field's view is found below it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout mapviewLayout;

  @NonNull
  public final HelveticaTextView sportDistance;

  @NonNull
  public final TextView sportDistanceUnit;

  @NonNull
  public final HelveticaTextView sportDuration;

  /**
   * Found under R.id.sport_map_location; mapToolbar below comes from R.id.sport_map_toolbar.
   */
  @NonNull
  public final ImageView mapLocation;

  @NonNull
  public final TouchelxToolbar mapToolbar;

  @NonNull
  public final HelveticaTextView sportPace;

  /**
   * bottomLayout and the duration and pace label views are taken but kept in no field, though bind
   * still requires them.
   */
  public ActivitySportMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout mapviewLayout,
      @NonNull HelveticaTextView sportDistance, @NonNull TextView sportDistanceUnit,
      @NonNull HelveticaTextView sportDuration, @NonNull TextView sportDurationLab,
      @NonNull ImageView sportMapLocation, @NonNull TouchelxToolbar sportMapToolbar,
      @NonNull HelveticaTextView sportPace, @NonNull TextView sportPaceLab) {
    this.root = rootView;
    this.mapviewLayout = mapviewLayout;
    this.sportDistance = sportDistance;
    this.sportDistanceUnit = sportDistanceUnit;
    this.sportDuration = sportDuration;
    this.mapLocation = sportMapLocation;
    this.mapToolbar = sportMapToolbar;
    this.sportPace = sportPace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySportMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it only after
    // inflation.
    View root = inflater.inflate(R.layout.activity_sport_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup, so a break leaves it at the first absent view. With
    // mapview_layout missing, bottomLayout was found and the error names mapview_layout.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.mapview_layout;
      FrameLayout mapviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapviewLayout == null) {
        break missingId;
      }

      id = R.id.sport_distance;
      HelveticaTextView sportDistance = ViewBindings.findChildViewById(rootView, id);
      if (sportDistance == null) {
        break missingId;
      }

      id = R.id.sport_distance_unit;
      TextView sportDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (sportDistanceUnit == null) {
        break missingId;
      }

      id = R.id.sport_duration;
      HelveticaTextView sportDuration = ViewBindings.findChildViewById(rootView, id);
      if (sportDuration == null) {
        break missingId;
      }

      id = R.id.sport_duration_lab;
      TextView sportDurationLab = ViewBindings.findChildViewById(rootView, id);
      if (sportDurationLab == null) {
        break missingId;
      }

      id = R.id.sport_map_location;
      ImageView sportMapLocation = ViewBindings.findChildViewById(rootView, id);
      if (sportMapLocation == null) {
        break missingId;
      }

      id = R.id.sport_map_toolbar;
      TouchelxToolbar sportMapToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sportMapToolbar == null) {
        break missingId;
      }

      id = R.id.sport_pace;
      HelveticaTextView sportPace = ViewBindings.findChildViewById(rootView, id);
      if (sportPace == null) {
        break missingId;
      }

      id = R.id.sport_pace_lab;
      TextView sportPaceLab = ViewBindings.findChildViewById(rootView, id);
      if (sportPaceLab == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown here.
      return new ActivitySportMapBinding((ConstraintLayout) rootView, bottomLayout, mapviewLayout,
          sportDistance, sportDistanceUnit, sportDuration, sportDurationLab, sportMapLocation,
          sportMapToolbar, sportPace, sportPaceLab);
    }
    // getResourceName yields the package:type/entry name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
