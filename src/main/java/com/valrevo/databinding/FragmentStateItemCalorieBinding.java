/*
 * Binds the fragment_state_item_calorie layout, a ConstraintLayout root with a
 * RoundCornerBarChart, an image and several text views. The class has no single-argument inflate,
 * so callers always give a parent and an attach flag. bind requires all seven ids, checked in a
 * fixed order, and throws a NullPointerException naming the first one missing. The constructor
 * keeps the root, the chart and two of the text views as fields.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.widget.barchart.RoundCornerBarChart;

public final class FragmentStateItemCalorieBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerBarChart calorieChart;

  @NonNull
  public final TextView noDataTxt;

  /**
   * Typed as AppCompatTextView, so the layout view with id spoTxt must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView spoTxt;

  /**
   * Parameters follow bind's lookup order. Only the views assigned below are exposed, so reaching
   * another one means adding a field and an assignment.
   */
  public FragmentStateItemCalorieBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerBarChart calorieChart, @NonNull ImageView calorieImg,
      @NonNull TextView calorieTxt, @NonNull TextView endTimeTxt, @NonNull TextView noDataTxt,
      @NonNull AppCompatTextView spoTxt, @NonNull TextView startTimeTxt) {
    this.rootView = rootView;
    this.calorieChart = calorieChart;
    this.noDataTxt = noDataTxt;
    this.spoTxt = spoTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, so callers must pass a parent (possibly null) and the attach flag.
   * A null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static FragmentStateItemCalorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_state_item_calorie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemCalorieBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // calorieChart is checked first, so its id is reported when several views are missing.
      id = R.id.calorieChart;
      RoundCornerBarChart calorieChart = ViewBindings.findChildViewById(rootView, id);
      if (calorieChart == null) {
        break missingId;
      }

      id = R.id.calorieImg;
      ImageView calorieImg = ViewBindings.findChildViewById(rootView, id);
      if (calorieImg == null) {
        break missingId;
      }

      id = R.id.calorieTxt;
      TextView calorieTxt = ViewBindings.findChildViewById(rootView, id);
      if (calorieTxt == null) {
        break missingId;
      }

      id = R.id.endTimeTxt;
      TextView endTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTxt == null) {
        break missingId;
      }

      id = R.id.noDataTxt;
      TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      // The assignment target is AppCompatTextView; a plain TextView with this id fails here with
      // ClassCastException instead of being reported as missing.
      id = R.id.spoTxt;
      AppCompatTextView spoTxt = ViewBindings.findChildViewById(rootView, id);
      if (spoTxt == null) {
        break missingId;
      }

      id = R.id.startTimeTxt;
      TextView startTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentStateItemCalorieBinding((ConstraintLayout) rootView, calorieChart,
          calorieImg, calorieTxt, endTimeTxt, noDataTxt, spoTxt, startTimeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
