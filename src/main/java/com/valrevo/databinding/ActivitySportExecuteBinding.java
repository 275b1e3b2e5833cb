/*
 * Binds the activity_sport_execute layout, a screen of workout figures, status icons and control
 * buttons, to typed fields. inflate creates the view tree and passes its root to bind. bind looks
 * up each required child by id in a fixed order and hands all of them to the constructor. The
 * constructor keeps only part of them in public final fields; the rest must exist but are then
 * dropped. If any lookup fails, bind throws a NullPointerException naming the first missing
 * resource, so no instance exists with absent views.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.widget.HelveticaTextView;

public final class ActivitySportExecuteBinding implements ViewBinding {

  /**
   * The layout's root view, returned by getRoot and cast from the inflated view in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View dataLayoutBottomDivider;

  @NonNull
  public final View dataLayoutTopDivider;

  @NonNull
  public final HelveticaTextView sportCalorie;

  @NonNull
  public final HelveticaTextView sportDistance;

  @NonNull
  public final TextView sportDistanceUnit;

  @NonNull
  public final HelveticaTextView sportDuration;

  /**
   * Found under R.id.sport_gps_status_iv; the text view with the matching _tv id is not kept.
   */
  @NonNull
  public final ImageView gpsStatusIcon;

  @NonNull
  public final ImageView lockButton;

  @NonNull
  public final HelveticaTextView sportPace;

  @NonNull
  public final HelveticaTextView startCountdown;

  /**
   * The three control fields map, in order, to R.id.sport_tast_pause_btn, sport_tast_start_btn and
   * sport_tast_stop_btn.
   */
  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final ImageView startButton;

  @NonNull
  public final ImageView stopButton;

  @NonNull
  public final TextView sportType;

  @NonNull
  public final TextView unlockHint;

  /**
   * Typed as ImageButton, unlike the other controls, which bind looks up as ImageView.
   */
  @NonNull
  public final ImageButton viewDetailButton;

  /**
   * Parameters follow bind's lookup order. dataLayout, image1 to image3, the calorie unit, the
   * device status and the gps, duration and pace label views are accepted without being stored.
   */
  public ActivitySportExecuteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dataLayout, @NonNull View dataLayoutBottomDivider,
      @NonNull View dataLayoutTopDivider, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull HelveticaTextView sportCalorie,
      @NonNull TextView sportCalorieUnit, @NonNull TextView sportDeviceStatus,
      @NonNull HelveticaTextView sportDistance, @NonNull TextView sportDistanceUnit,
      @NonNull HelveticaTextView sportDuration, @NonNull TextView sportDurationLab,
      @NonNull ImageView sportGpsStatusIv, @NonNull TextView sportGpsStatusTv,
      @NonNull ImageView sportLockBtn, @NonNull HelveticaTextView sportPace,
      @NonNull TextView sportPaceLab, @NonNull HelveticaTextView sportStartCountdown,
      @NonNull ImageView sportTastPauseBtn, @NonNull ImageView sportTastStartBtn,
      @NonNull ImageView sportTastStopBtn, @NonNull TextView sportType,
      @NonNull TextView sportUnlockHint, @NonNull ImageButton sportViewDetail) {
    // Only the root and the sixteen stored views are assigned. Every field is final, so the set of
    // views is fixed once bound.
    this.root = rootView;
    this.dataLayoutBottomDivider = dataLayoutBottomDivider;
    this.dataLayoutTopDivider = dataLayoutTopDivider;
    this.sportCalorie = sportCalorie;
    this.sportDistance = sportDistance;
    this.sportDistanceUnit = sportDistanceUnit;
    this.sportDuration = sportDuration;
    this.gpsStatusIcon = sportGpsStatusIv;
    this.lockButton = sportLockBtn;
    this.sportPace = sportPace;
    this.startCountdown = sportStartCountdown;
    this.pauseButton = sportTastPauseBtn;
    this.startButton = sportTastStartBtn;
    this.stopButton = sportTastStopBtn;
    this.sportType = sportType;
    this.unlockHint = sportUnlockHint;
    this.viewDetailButton = sportViewDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySportExecuteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportExecuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below. attachToParent true
    // needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_sport_execute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportExecuteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the constructor's parameter order, so with several views absent the first one
    // wins. If sport_pace and sport_type are both missing, the break at sport_pace fires and the
    // message names sport_pace.
    missingId: {
      // findChildViewById searches below rootView and returns null when no view has the id; each
      // null check turns that into a break.
      id = R.id.dataLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.dataLayoutBottomDivider;
      View dataLayoutBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (dataLayoutBottomDivider == null) {
        break missingId;
      }

      id = R.id.dataLayoutTopDivider;
      View dataLayoutTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (dataLayoutTopDivider == null) {
        break missingId;
      }

      // The three images are checked and passed on, but like dataLayout they end in no field.
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.sport_calorie;
      HelveticaTextView sportCalorie = ViewBindings.findChildViewById(rootView, id);
      if (sportCalorie == null) {
        break missingId;
      }

      // Of the unit views only the distance unit is kept. This calorie unit view and the device
      // status view below are required but dropped.
      id = R.id.sport_calorie_unit;
      TextView sportCalorieUnit = ViewBindings.findChildViewById(rootView, id);
      if (sportCalorieUnit == null) {
        break missingId;
      }

      id = R.id.sport_device_status;
      TextView sportDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (sportDeviceStatus == null) {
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

      id = R.id.sport_gps_status_iv;
      ImageView sportGpsStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (sportGpsStatusIv == null) {
        break missingId;
      }

      id = R.id.sport_gps_status_tv;
      TextView sportGpsStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (sportGpsStatusTv == null) {
        break missingId;
      }

      id = R.id.sport_lock_btn;
      ImageView sportLockBtn = ViewBindings.findChildViewById(rootView, id);
      if (sportLockBtn == null) {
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

      id = R.id.sport_start_countdown;
      HelveticaTextView sportStartCountdown = ViewBindings.findChildViewById(rootView, id);
      if (sportStartCountdown == null) {
        break missingId;
      }

      // The pause, start and stop buttons are assigned as ImageView, so their layout entries must
      // be ImageView or a subclass or the assignment throws ClassCastException.
      id = R.id.sport_tast_pause_btn;
      ImageView sportTastPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (sportTastPauseBtn == null) {
        break missingId;
      }

      id = R.id.sport_tast_start_btn;
      ImageView sportTastStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (sportTastStartBtn == null) {
        break missingId;
      }

      id = R.id.sport_tast_stop_btn;
      ImageView sportTastStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (sportTastStopBtn == null) {
        break missingId;
      }

      id = R.id.sport_type;
      TextView sportType = ViewBindings.findChildViewById(rootView, id);
      if (sportType == null) {
        break missingId;
      }

      id = R.id.sport_unlock_hint;
      TextView sportUnlockHint = ViewBindings.findChildViewById(rootView, id);
      if (sportUnlockHint == null) {
        break missingId;
      }

      id = R.id.sport_view_detail;
      ImageButton sportViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (sportViewDetail == null) {
        break missingId;
      }

      // The cast assumes the root of activity_sport_execute is a ConstraintLayout. Any other root
      // type throws ClassCastException here rather than the missing-view error.
      return new ActivitySportExecuteBinding((ConstraintLayout) rootView, dataLayout,
          dataLayoutBottomDivider, dataLayoutTopDivider, image1, image2, image3, sportCalorie,
          sportCalorieUnit, sportDeviceStatus, sportDistance, sportDistanceUnit, sportDuration,
          sportDurationLab, sportGpsStatusIv, sportGpsStatusTv, sportLockBtn, sportPace,
          sportPaceLab, sportStartCountdown, sportTastPauseBtn, sportTastStartBtn,
          sportTastStopBtn, sportType, sportUnlockHint, sportViewDetail);
    }
    // getResourceName gives the package:type/entry form, so the message shows a readable id name
    // instead of its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
