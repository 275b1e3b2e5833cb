/*
 * Binds one row of the sport-record detail layout: type, time, duration and distance text views
 * plus a divider, a line and a right-arrow icon inside a LinearLayout. inflate expands the layout
 * and passes it to bind, which checks eight children in order and builds the binding once all are
 * found. The constructor stores each of the four text views twice, under its ID-derived name and
 * under a shorter alias, so both names always point to the same TextView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

public final class FragmentStateItemSportrecordDetailBinding implements ViewBinding {
  /**
   * Alias of tvSportDur assigned in the constructor; setting text through either field changes the
   * same view.
   */
  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView typeText;

  /**
   * Alias of tvSportDistance; like the other three aliases it is not looked up separately, and
   * because both fields are final it can never come to point at a different view.
   */
  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvSportDistance;

  @NonNull
  public final TextView tvSportDur;

  @NonNull
  public final TextView tvSportType;

  @NonNull
  public final TextView tvTypeTime;

  public FragmentStateItemSportrecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView ivSportRightArrow, @NonNull View lineView,
      @NonNull LinearLayout sportLayout, @NonNull TextView tvSportDistance,
      @NonNull TextView tvSportDur, @NonNull TextView tvSportType, @NonNull TextView tvTypeTime) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.lineView = lineView;
    this.tvSportDistance = tvSportDistance;
    // Reads the field just assigned rather than the parameter; this must stay after the assignment
    // above, since Java rejects reading a blank final field through this before it is definitely
    // assigned.
    this.distanceText = this.tvSportDistance;
    this.tvSportDur = tvSportDur;
    this.durationText = this.tvSportDur;
    this.tvSportType = tvSportType;
    this.typeText = this.tvSportType;
    this.tvTypeTime = tvTypeTime;
    this.timeText = this.tvTypeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemSportrecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_state_item_sportrecord_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemSportrecordDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The arrow icon is required by bind even though no field keeps it, so a row layout without
      // it fails here.
      id = R.id.iv_sport_right_arrow;
      ImageView ivSportRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSportRightArrow == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.sportLayout;
      LinearLayout sportLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportLayout == null) {
        break missingId;
      }

      // From here the four text views correspond to the aliased fields; a missing one reports its
      // snake_case ID, for example tv_sport_dur.
      id = R.id.tv_sport_distance;
      TextView tvSportDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDistance == null) {
        break missingId;
      }

      id = R.id.tv_sport_dur;
      TextView tvSportDur = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDur == null) {
        break missingId;
      }

      id = R.id.tv_sport_type;
      TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
        break missingId;
      }

      id = R.id.tv_type_time;
      TextView tvTypeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTime == null) {
        break missingId;
      }

      return new FragmentStateItemSportrecordDetailBinding((ConstraintLayout) rootView, bottomDivider,
          ivSportRightArrow, lineView, sportLayout, tvSportDistance, tvSportDur, tvSportType,
          tvTypeTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
