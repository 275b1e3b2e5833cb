/*
 * Binds the views of the fragment_state_item_stress layout to typed fields. inflate builds the
 * view tree from that layout and passes its root to bind. bind looks up seven required child views
 * by id and hands them to the constructor, or throws a NullPointerException naming the first id it
 * cannot find. A binding object therefore only exists when every required view is present. Only
 * the root, the no-data text, the chart and the stress text are kept as fields.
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
import com.valrevo.widget.barchart.RoundCornerBarChart;

public final class FragmentStateItemStressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RoundCornerBarChart stressChart;

  @NonNull
  public final TextView stressText;

  /**
   * Receives all seven views bind finds but stores four; endTimeTxt, startTimeTxt, stressIco and
   * stressTitle are only required to exist, not kept.
   */
  public FragmentStateItemStressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTimeTxt, @NonNull TextView noDataTxt, @NonNull TextView startTimeTxt,
      @NonNull RoundCornerBarChart stressChart, @NonNull ImageView stressIco,
      @NonNull TextView stressTitle, @NonNull TextView stressTxt) {
    this.rootView = rootView;
    // Field names end in Text while the layout ids end in Txt: noDataText holds the view with id
    // noDataTxt, and stressText the one with id stressTxt.
    this.noDataText = noDataTxt;
    this.stressChart = stressChart;
    this.stressText = stressTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemStressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies the root's
    // layout parameters here and the attach happens below. With attachToParent true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_state_item_stress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing, the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemStressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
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

      id = R.id.startTimeTxt;
      TextView startTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTxt == null) {
        break missingId;
      }

      id = R.id.stressChart;
      RoundCornerBarChart stressChart = ViewBindings.findChildViewById(rootView, id);
      if (stressChart == null) {
        break missingId;
      }

      id = R.id.stressIco;
      ImageView stressIco = ViewBindings.findChildViewById(rootView, id);
      if (stressIco == null) {
        break missingId;
      }

      id = R.id.stressTitle;
      TextView stressTitle = ViewBindings.findChildViewById(rootView, id);
      if (stressTitle == null) {
        break missingId;
      }

      id = R.id.stressTxt;
      TextView stressTxt = ViewBindings.findChildViewById(rootView, id);
      if (stressTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type gives a
      // ClassCastException.
      return new FragmentStateItemStressBinding((ConstraintLayout) rootView, endTimeTxt, noDataTxt,
          startTimeTxt, stressChart, stressIco, stressTitle, stressTxt);
    }
    // Reached only through a break, with id holding the lookup that returned null. Checks run in a
    // fixed order, so if both noDataTxt and stressTxt are missing, the message names noDataTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
