/*
 * Binds the heart-rate item layout, which holds a line chart and several text views. inflate
 * expands the layout and passes the root to bind, which looks up seven children in a fixed order
 * and builds the binding only if all are present. The constructor keeps just the root, the chart,
 * the value text and the no-data text; the time labels, icon and title are required by bind but
 * not kept.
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

import com.github.mikephil.charting.charts.LineChart;
import com.renrolin.aqfit.R;

public final class FragmentStateItemHeartrateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * MPAndroidChart line chart found under R.id.heartrateChart; it is a required child, so bind
   * throws instead of producing a binding without it.
   */
  @NonNull
  public final LineChart heartrateChart;

  @NonNull
  public final TextView heartrateTxt;

  @NonNull
  public final TextView noDataTxt;

  public FragmentStateItemHeartrateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTimeTxt, @NonNull LineChart heartrateChart,
      @NonNull ImageView heartrateImg, @NonNull TextView heartrateTitleTxt,
      @NonNull TextView heartrateTxt, @NonNull TextView noDataTxt,
      @NonNull TextView startTimeTxt) {
    this.rootView = rootView;
    this.heartrateChart = heartrateChart;
    this.heartrateTxt = heartrateTxt;
    this.noDataTxt = noDataTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemHeartrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; when attachToParent is true the view is added to parent by hand
    // before binding, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_state_item_heartrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemHeartrateBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order listed; for example, if both heartrateImg and noDataTxt are absent,
    // the break at heartrateImg fires first and only that name is reported.
    missingId: {
      id = R.id.endTimeTxt;
      TextView endTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTxt == null) {
        break missingId;
      }

      id = R.id.heartrateChart;
      LineChart heartrateChart = ViewBindings.findChildViewById(rootView, id);
      if (heartrateChart == null) {
        break missingId;
      }

      id = R.id.heartrateImg;
      ImageView heartrateImg = ViewBindings.findChildViewById(rootView, id);
      if (heartrateImg == null) {
        break missingId;
      }

      id = R.id.heartrateTitleTxt;
      TextView heartrateTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateTitleTxt == null) {
        break missingId;
      }

      id = R.id.heartrateTxt;
      TextView heartrateTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateTxt == null) {
        break missingId;
      }

      id = R.id.noDataTxt;
      TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      id = R.id.startTimeTxt;
      TextView startTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTxt == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout; otherwise
      // this throws ClassCastException instead of the missing-view error.
      return new FragmentStateItemHeartrateBinding((ConstraintLayout) rootView, endTimeTxt,
          heartrateChart, heartrateImg, heartrateTitleTxt, heartrateTxt, noDataTxt, startTimeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
