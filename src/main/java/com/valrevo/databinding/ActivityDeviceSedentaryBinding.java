/*
 * Gives typed access to the views of the sedentary-reminder layout. That layout holds a main
 * switch, several ConstraintLayout rows, a first and a second start/stop time pair, a
 * second-period switch and a save label. Inflation builds the tree and bind resolves fourteen
 * child views by ID, stopping with a NullPointerException at the first missing one. When all are
 * found, bind casts the root to LinearLayout and passes them to the constructor in a fixed
 * positional order.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_device_sedentary.
 */
public final class ActivityDeviceSedentaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final SwitchCompat switchSedentary;

  /**
   * Six fields share the ConstraintLayout type, so the compiler cannot detect them being passed in
   * the wrong slots. The binding depends on bind and the constructor listing them in the same
   * order.
   */
  @NonNull
  public final ConstraintLayout clThreeTime;

  @NonNull
  public final ConstraintLayout clOneTime;

  @NonNull
  public final ConstraintLayout clTwoTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStopTime;

  @NonNull
  public final ConstraintLayout clFourTime;

  /**
   * switchSedentary and switchSecondTime are both SwitchCompat. They are told apart only by their
   * position in the argument list.
   */
  @NonNull
  public final SwitchCompat switchSecondTime;

  @NonNull
  public final ConstraintLayout clSecondTime;

  @NonNull
  public final ConstraintLayout clSecondSub;

  @NonNull
  public final TextView tvSecondStartTime;

  @NonNull
  public final TextView tvSecondStopTime;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters follow bind's lookup order, not a numeric one: clThreeTime comes before clOneTime
   * and clTwoTime, and clFourTime comes later. Reordering the names to look tidy would rebind
   * views to the wrong fields.
   */
  public ActivityDeviceSedentaryBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull SwitchCompat switchSedentary, @NonNull ConstraintLayout clThreeTime, @NonNull ConstraintLayout clOneTime, @NonNull ConstraintLayout clTwoTime, @NonNull TextView tvStartTime, @NonNull TextView tvStopTime, @NonNull ConstraintLayout clFourTime, @NonNull SwitchCompat switchSecondTime, @NonNull ConstraintLayout clSecondTime, @NonNull ConstraintLayout clSecondSub, @NonNull TextView tvSecondStartTime, @NonNull TextView tvSecondStopTime, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.switchSedentary = switchSedentary;
    this.clThreeTime = clThreeTime;
    this.clOneTime = clOneTime;
    this.clTwoTime = clTwoTime;
    this.tvStartTime = tvStartTime;
    this.tvStopTime = tvStopTime;
    this.clFourTime = clFourTime;
    this.switchSecondTime = switchSecondTime;
    this.clSecondTime = clSecondTime;
    this.clSecondSub = clSecondSub;
    this.tvSecondStartTime = tvSecondStartTime;
    this.tvSecondStopTime = tvSecondStopTime;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached; the root is not added to any container.
   */
  @NonNull
  public static ActivityDeviceSedentaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only used for layout params during inflation. Attaching is done by addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityDeviceSedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_sedentary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search under the root only, so a root that is not a ViewGroup fails at the toolbar
   * lookup.
   */
  @NonNull
  public static ActivityDeviceSedentaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id before searching, so a break leaves it naming the view that failed.
    // For example, if clSecondSub is missing, the ten lookups before it succeed, the three after
    // it are skipped, and the message names clSecondSub.
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.switchSedentary;
      SwitchCompat switchSedentary = ViewBindings.findChildViewById(rootView, id);
      if (switchSedentary == null) {
        break missingId;
      }

      id = R.id.clThreeTime;
      ConstraintLayout clThreeTime = ViewBindings.findChildViewById(rootView, id);
      if (clThreeTime == null) {
        break missingId;
      }

      id = R.id.clOneTime;
      ConstraintLayout clOneTime = ViewBindings.findChildViewById(rootView, id);
      if (clOneTime == null) {
        break missingId;
      }

      id = R.id.clTwoTime;
      ConstraintLayout clTwoTime = ViewBindings.findChildViewById(rootView, id);
      if (clTwoTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStopTime;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      id = R.id.clFourTime;
      ConstraintLayout clFourTime = ViewBindings.findChildViewById(rootView, id);
      if (clFourTime == null) {
        break missingId;
      }

      id = R.id.switchSecondTime;
      SwitchCompat switchSecondTime = ViewBindings.findChildViewById(rootView, id);
      if (switchSecondTime == null) {
        break missingId;
      }

      id = R.id.clSecondTime;
      ConstraintLayout clSecondTime = ViewBindings.findChildViewById(rootView, id);
      if (clSecondTime == null) {
        break missingId;
      }

      id = R.id.clSecondSub;
      ConstraintLayout clSecondSub = ViewBindings.findChildViewById(rootView, id);
      if (clSecondSub == null) {
        break missingId;
      }

      id = R.id.tvSecondStartTime;
      TextView tvSecondStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondStartTime == null) {
        break missingId;
      }

      id = R.id.tvSecondStopTime;
      TextView tvSecondStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondStopTime == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // All fourteen views are non-null at this point. The root cast throws ClassCastException if
      // the layout's top-level view is not a LinearLayout.
      return new ActivityDeviceSedentaryBinding((LinearLayout) rootView, toolbar, switchSedentary, clThreeTime, clOneTime, clTwoTime, tvStartTime, tvStopTime, clFourTime, switchSecondTime, clSecondTime, clSecondSub, tvSecondStartTime, tvSecondStopTime, tvSave);
    }
    // Converts the unresolved ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
