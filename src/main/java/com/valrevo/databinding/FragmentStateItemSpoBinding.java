/*
 * Binds the spo item layout, which is built around a ScatterChart. inflate expands the layout
 * without attaching, optionally adds it to the parent, and passes the root to bind, which checks
 * seven children in a fixed order and throws on the first one missing. The finished binding
 * exposes the root, the chart, the value text and the no-data text; the time labels, icon and
 * title are only checked for presence.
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

import com.github.mikephil.charting.charts.ScatterChart;
import com.renrolin.aqfit.R;

public final class FragmentStateItemSpoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lower-case spelling mirrors R.id.nodataTxt used in bind, unlike noDataTxt in the
   * heart-rate and sleep bindings.
   */
  @NonNull
  public final TextView nodataTxt;

  @NonNull
  public final ScatterChart spoChart;

  @NonNull
  public final TextView spoTxt;

  public FragmentStateItemSpoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTimeTxt, @NonNull TextView nodataTxt, @NonNull ScatterChart spoChart,
      @NonNull ImageView spoImg, @NonNull TextView spoTitleTxt, @NonNull TextView spoTxt,
      @NonNull TextView startTimeTxt) {
    this.rootView = rootView;
    this.nodataTxt = nodataTxt;
    this.spoChart = spoChart;
    this.spoTxt = spoTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemSpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout parameters here; it must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_state_item_spo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemSpoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.endTimeTxt;
      TextView endTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTxt == null) {
        break missingId;
      }

      // Uses R.id.nodataTxt, a different ID from the noDataTxt used by other item layouts;
      // renaming only one side, in the layout or here, breaks the lookup.
      id = R.id.nodataTxt;
      TextView nodataTxt = ViewBindings.findChildViewById(rootView, id);
      if (nodataTxt == null) {
        break missingId;
      }

      id = R.id.spoChart;
      ScatterChart spoChart = ViewBindings.findChildViewById(rootView, id);
      if (spoChart == null) {
        break missingId;
      }

      id = R.id.spoImg;
      ImageView spoImg = ViewBindings.findChildViewById(rootView, id);
      if (spoImg == null) {
        break missingId;
      }

      id = R.id.spoTitleTxt;
      TextView spoTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (spoTitleTxt == null) {
        break missingId;
      }

      id = R.id.spoTxt;
      TextView spoTxt = ViewBindings.findChildViewById(rootView, id);
      if (spoTxt == null) {
        break missingId;
      }

      id = R.id.startTimeTxt;
      TextView startTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTxt == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; swapping two TextView
      // arguments would still compile but wire the wrong views to nodataTxt or spoTxt.
      return new FragmentStateItemSpoBinding((ConstraintLayout) rootView, endTimeTxt, nodataTxt,
          spoChart, spoImg, spoTitleTxt, spoTxt, startTimeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
