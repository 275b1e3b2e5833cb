/*
 * Holds typed references to the views of the fragment_stress layout, so callers skip repeated id
 * lookups. Callers either inflate the layout through one of the inflate methods, which end in
 * bind, or pass an already inflated root straight to bind. bind finds each required child by id,
 * stops at the first one that is absent, and otherwise hands all of them to the constructor in one
 * call. The fields are final and set once, and two of them are second names for views already held
 * in other fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.renrolin.aqfit.R;

public final class FragmentStressBinding implements ViewBinding {
  /**
   * Holds the same TextView object as tvDateTxt, copied from it in the constructor, so text set
   * through either name shows on one view.
   */
  @NonNull
  public final TextView dateText;

  /**
   * Holds the same TextView object as tvStressValueLab, so either name reaches one view.
   */
  @NonNull
  public final TextView stressValueLabel;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibLast;

  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivStressRem;

  @NonNull
  public final BarChart stressChart;

  /**
   * Holds a nested binding for the included stress level layout rather than a raw view, which
   * gives typed access to that layout's own children.
   */
  @NonNull
  public final LayoutStressLevelBinding stressLevelLayout;

  @NonNull
  public final TextView tvDateTxt;

  @NonNull
  public final TextView tvStressValue;

  @NonNull
  public final TextView tvStressValueLab;

  public FragmentStressBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibLast,
      @NonNull ImageButton ibNext, @NonNull ImageView ivNoData, @NonNull ImageView ivStressRem,
      @NonNull BarChart stressChart, @NonNull LayoutStressLevelBinding stressLevelLayout,
      @NonNull TextView tvDateTxt, @NonNull TextView tvStressValue,
      @NonNull TextView tvStressValueLab) {
    this.rootView = rootView;
    this.ibLast = ibLast;
    this.ibNext = ibNext;
    this.ivNoData = ivNoData;
    this.ivStressRem = ivStressRem;
    this.stressChart = stressChart;
    this.stressLevelLayout = stressLevelLayout;
    this.tvDateTxt = tvDateTxt;
    // This must stay after the tvDateTxt assignment, because the compiler rejects reading a final
    // field before it is set.
    this.dateText = this.tvDateTxt;
    this.tvStressValue = tvStressValue;
    this.tvStressValueLab = tvStressValueLab;
    this.stressValueLabel = this.tvStressValueLab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout parameters, and addView
    // attaches the root only when asked. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_stress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup leaves the block at the first missing view, so the error names the earliest
    // absent id in this order. For example, if both ibLast and ibNext are missing, only ibLast's
    // resource name is reported.
    missingId: {
      id = R.id.ibLast;
      ImageButton ibLast = ViewBindings.findChildViewById(rootView, id);
      if (ibLast == null) {
        break missingId;
      }

      id = R.id.ibNext;
      ImageButton ibNext = ViewBindings.findChildViewById(rootView, id);
      if (ibNext == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ivStressRem;
      ImageView ivStressRem = ViewBindings.findChildViewById(rootView, id);
      if (ivStressRem == null) {
        break missingId;
      }

      id = R.id.stressChart;
      BarChart stressChart = ViewBindings.findChildViewById(rootView, id);
      if (stressChart == null) {
        break missingId;
      }

      id = R.id.stressLevelLayout;
      View stressLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (stressLevelLayout == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's bind, and the constructor stores that
      // binding, not the raw view.
      LayoutStressLevelBinding binding_stressLevelLayout = LayoutStressLevelBinding.bind(stressLevelLayout);

      id = R.id.tvDateTxt;
      TextView tvDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTxt == null) {
        break missingId;
      }

      id = R.id.tvStressValue;
      TextView tvStressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStressValue == null) {
        break missingId;
      }

      id = R.id.tvStressValueLab;
      TextView tvStressValueLab = ViewBindings.findChildViewById(rootView, id);
      if (tvStressValueLab == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new FragmentStressBinding((LinearLayout) rootView, ibLast, ibNext, ivNoData,
          ivStressRem, stressChart, binding_stressLevelLayout, tvDateTxt, tvStressValue,
          tvStressValueLab);
    }
    // Reached only through a break, with id still set to the lookup that failed. The full resource
    // name of that id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
