/*
 * Exposes the root and thirty TextViews of the fragment_sport_data layout as fields. The children
 * come in ten triples, each a view ending in Lab, a view with the bare name and a view ending in
 * Unit, for Distance, Duration, Calorie, Heartrate, Pace, Fastspeed, Slowspeed, Stridefreq,
 * Striderange and Steps. The inflate overloads build the layout and pass its root to bind. bind
 * resolves all thirty IDs in triple order and either returns a complete object or throws naming
 * the first ID it could not find. Fields are final, so each instance stays tied to the views found
 * at bind time.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.fragment_sport_data.
 */
public final class FragmentSportDataBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to LinearLayout only after all thirty lookups, so
   * a root of another class fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * First field of the Distance triple. Every child here is a TextView, so the type system cannot
   * tell a Lab view from a value or Unit view if they are mixed up.
   */
  @NonNull
  public final TextView tvDistanceLab;

  /**
   * Filled from the lookup of R.id.tvDistance. Like every child field, it is non-null on any
   * object returned by bind.
   */
  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvDurationLab;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationUnit;

  @NonNull
  public final TextView tvCalorieLab;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCalorieUnit;

  @NonNull
  public final TextView tvHeartrateLab;

  @NonNull
  public final TextView tvHeartrate;

  @NonNull
  public final TextView tvHeartrateUnit;

  @NonNull
  public final TextView tvPaceLab;

  @NonNull
  public final TextView tvPace;

  @NonNull
  public final TextView tvPaceUnit;

  @NonNull
  public final TextView tvFastspeedLab;

  @NonNull
  public final TextView tvFastspeed;

  @NonNull
  public final TextView tvFastspeedUnit;

  @NonNull
  public final TextView tvSlowspeedLab;

  @NonNull
  public final TextView tvSlowspeed;

  @NonNull
  public final TextView tvSlowspeedUnit;

  @NonNull
  public final TextView tvStridefreqLab;

  @NonNull
  public final TextView tvStridefreq;

  @NonNull
  public final TextView tvStridefreqUnit;

  @NonNull
  public final TextView tvStriderangeLab;

  @NonNull
  public final TextView tvStriderange;

  @NonNull
  public final TextView tvStriderangeUnit;

  @NonNull
  public final TextView tvStepsLab;

  @NonNull
  public final TextView tvSteps;

  @NonNull
  public final TextView tvStepsUnit;

  /**
   * Apart from the root, all thirty parameters are TextView, so arguments are matched only by
   * position. Swapping two of them in a call still compiles and silently binds the wrong views.
   * The parameter order matches the field order and the order of the call in bind.
   */
  public FragmentSportDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDistanceLab, @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit, @NonNull TextView tvDurationLab, @NonNull TextView tvDuration, @NonNull TextView tvDurationUnit, @NonNull TextView tvCalorieLab, @NonNull TextView tvCalorie, @NonNull TextView tvCalorieUnit, @NonNull TextView tvHeartrateLab, @NonNull TextView tvHeartrate, @NonNull TextView tvHeartrateUnit, @NonNull TextView tvPaceLab, @NonNull TextView tvPace, @NonNull TextView tvPaceUnit, @NonNull TextView tvFastspeedLab, @NonNull TextView tvFastspeed, @NonNull TextView tvFastspeedUnit, @NonNull TextView tvSlowspeedLab, @NonNull TextView tvSlowspeed, @NonNull TextView tvSlowspeedUnit, @NonNull TextView tvStridefreqLab, @NonNull TextView tvStridefreq, @NonNull TextView tvStridefreqUnit, @NonNull TextView tvStriderangeLab, @NonNull TextView tvStriderange, @NonNull TextView tvStriderangeUnit, @NonNull TextView tvStepsLab, @NonNull TextView tvSteps, @NonNull TextView tvStepsUnit) {
    this.rootView = rootView;
    this.tvDistanceLab = tvDistanceLab;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDurationLab = tvDurationLab;
    this.tvDuration = tvDuration;
    this.tvDurationUnit = tvDurationUnit;
    this.tvCalorieLab = tvCalorieLab;
    this.tvCalorie = tvCalorie;
    this.tvCalorieUnit = tvCalorieUnit;
    this.tvHeartrateLab = tvHeartrateLab;
    this.tvHeartrate = tvHeartrate;
    this.tvHeartrateUnit = tvHeartrateUnit;
    this.tvPaceLab = tvPaceLab;
    this.tvPace = tvPace;
    this.tvPaceUnit = tvPaceUnit;
    this.tvFastspeedLab = tvFastspeedLab;
    this.tvFastspeed = tvFastspeed;
    this.tvFastspeedUnit = tvFastspeedUnit;
    this.tvSlowspeedLab = tvSlowspeedLab;
    this.tvSlowspeed = tvSlowspeed;
    this.tvSlowspeedUnit = tvSlowspeedUnit;
    this.tvStridefreqLab = tvStridefreqLab;
    this.tvStridefreq = tvStridefreq;
    this.tvStridefreqUnit = tvStridefreqUnit;
    this.tvStriderangeLab = tvStriderangeLab;
    this.tvStriderange = tvStriderange;
    this.tvStriderangeUnit = tvStriderangeUnit;
    this.tvStepsLab = tvStepsLab;
    this.tvSteps = tvSteps;
    this.tvStepsUnit = tvStepsUnit;
  }

  /**
   * Returns the stored root unchanged. Through the ViewBinding interface, callers can reach it
   * without knowing this class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. The inflated root then has no layout params taken
   * from a container.
   */
  @NonNull
  public static FragmentSportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent still shapes the layout params, and inflate
    // returns the layout root rather than the parent, which bind must receive. The root is
    // attached right after if requested.
    View root = inflater.inflate(R.layout.fragment_sport_data, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, after the layout has
    // already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportDataBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the ID of the lookup
    // that failed.
    int id;
    missingId: {
      // Lookups run in the same triple order as the fields: label, value and unit for each metric
      // in turn. The first view that cannot be found ends the block.
      id = R.id.tvDistanceLab;
      // Searches the views below rootView. The returned view is cast to TextView on assignment, so
      // a view with this ID of another class throws ClassCastException rather than breaking.
      TextView tvDistanceLab = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLab == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceUnit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tvDurationLab;
      TextView tvDurationLab = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLab == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationUnit;
      TextView tvDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationUnit == null) {
        break missingId;
      }

      id = R.id.tvCalorieLab;
      TextView tvCalorieLab = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieLab == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvCalorieUnit;
      TextView tvCalorieUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieUnit == null) {
        break missingId;
      }

      // Heartrate triple starts here. A missing view in it is reported only if all nine lookups of
      // the first three triples succeeded.
      id = R.id.tvHeartrateLab;
      TextView tvHeartrateLab = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartrateLab == null) {
        break missingId;
      }

      id = R.id.tvHeartrate;
      TextView tvHeartrate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartrate == null) {
        break missingId;
      }

      id = R.id.tvHeartrateUnit;
      TextView tvHeartrateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartrateUnit == null) {
        break missingId;
      }

      id = R.id.tvPaceLab;
      TextView tvPaceLab = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceLab == null) {
        break missingId;
      }

      id = R.id.tvPace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tvPaceUnit;
      TextView tvPaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceUnit == null) {
        break missingId;
      }

      id = R.id.tvFastspeedLab;
      TextView tvFastspeedLab = ViewBindings.findChildViewById(rootView, id);
      if (tvFastspeedLab == null) {
        break missingId;
      }

      id = R.id.tvFastspeed;
      TextView tvFastspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFastspeed == null) {
        break missingId;
      }

      id = R.id.tvFastspeedUnit;
      TextView tvFastspeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFastspeedUnit == null) {
        break missingId;
      }

      id = R.id.tvSlowspeedLab;
      TextView tvSlowspeedLab = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowspeedLab == null) {
        break missingId;
      }

      id = R.id.tvSlowspeed;
      TextView tvSlowspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowspeed == null) {
        break missingId;
      }

      id = R.id.tvSlowspeedUnit;
      TextView tvSlowspeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowspeedUnit == null) {
        break missingId;
      }

      id = R.id.tvStridefreqLab;
      TextView tvStridefreqLab = ViewBindings.findChildViewById(rootView, id);
      if (tvStridefreqLab == null) {
        break missingId;
      }

      id = R.id.tvStridefreq;
      TextView tvStridefreq = ViewBindings.findChildViewById(rootView, id);
      if (tvStridefreq == null) {
        break missingId;
      }

      id = R.id.tvStridefreqUnit;
      TextView tvStridefreqUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStridefreqUnit == null) {
        break missingId;
      }

      id = R.id.tvStriderangeLab;
      TextView tvStriderangeLab = ViewBindings.findChildViewById(rootView, id);
      if (tvStriderangeLab == null) {
        break missingId;
      }

      id = R.id.tvStriderange;
      TextView tvStriderange = ViewBindings.findChildViewById(rootView, id);
      if (tvStriderange == null) {
        break missingId;
      }

      id = R.id.tvStriderangeUnit;
      TextView tvStriderangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStriderangeUnit == null) {
        break missingId;
      }

      id = R.id.tvStepsLab;
      TextView tvStepsLab = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsLab == null) {
        break missingId;
      }

      id = R.id.tvSteps;
      TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      // Last lookup. If only this view is absent, twenty-nine lookups succeed before the break,
      // and the message reports R.id.tvStepsUnit.
      id = R.id.tvStepsUnit;
      TextView tvStepsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsUnit == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order. Because they share one type, this
      // order is the only thing tying each found view to its field.
      return new FragmentSportDataBinding((LinearLayout) rootView, tvDistanceLab, tvDistance, tvDistanceUnit, tvDurationLab, tvDuration, tvDurationUnit, tvCalorieLab, tvCalorie, tvCalorieUnit, tvHeartrateLab, tvHeartrate, tvHeartrateUnit, tvPaceLab, tvPace, tvPaceUnit, tvFastspeedLab, tvFastspeed, tvFastspeedUnit, tvSlowspeedLab, tvSlowspeed, tvSlowspeedUnit, tvStridefreqLab, tvStridefreq, tvStridefreqUnit, tvStriderangeLab, tvStriderange, tvStriderangeUnit, tvStepsLab, tvSteps, tvStepsUnit);
    }
    // id holds the value set just before the failing lookup. getResourceName turns it into a
    // readable full resource name, for example the one for R.id.tvPace when only tvPace is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
