/*
 * Binds R.layout.activity_height, which nests two included sub-layouts, to typed fields. bind
 * resolves, in order, the toolbar, the two includes, a button, a picker container and two unit
 * labels. Each include is found as a plain View and then wrapped by its own binding class, whose
 * object is exposed as imperialBinding or metricBinding. Both inflate methods end in bind, the
 * root must be a ConstraintLayout, and the first absent ID is reported in a NullPointerException.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityHeightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final ViewHeightImperialBinding imperialBinding;

  @NonNull
  public final ViewHeightMetricBinding metricBinding;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView unitImperial;

  @NonNull
  public final TextView metricUnitText;

  public ActivityHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar toolbar, @NonNull ViewHeightImperialBinding imperialBinding,
      @NonNull ViewHeightMetricBinding metricBinding, @NonNull Button nextButton,
      @NonNull LinearLayout pickerLayout, @NonNull TextView unitImperial,
      @NonNull TextView metricUnitText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.imperialBinding = imperialBinding;
    this.metricBinding = metricBinding;
    this.nextButton = nextButton;
    this.unitImperial = unitImperial;
    this.metricUnitText = metricUnitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar field is looked up under the ID back_activity_height, not toolbar, so renaming
      // that ID in the layout means changing this line.
      id = R.id.back_activity_height;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.include_imperial;
      // An include is looked up by the ID given on the include tag and typed as View; the included
      // layout's own binding then resolves its children.
      View includeImperial = ViewBindings.findChildViewById(rootView, id);
      if (includeImperial == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups, so its own checks on
      // the included layout run even if a later ID turns out to be missing.
      ViewHeightImperialBinding imperialBinding = ViewHeightImperialBinding.bind(includeImperial);

      id = R.id.include_metric;
      View includeMetric = ViewBindings.findChildViewById(rootView, id);
      if (includeMetric == null) {
        break missingId;
      }
      ViewHeightMetricBinding metricBinding = ViewHeightMetricBinding.bind(includeMetric);

      id = R.id.next_activity_height;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.parent_ickerView;
      LinearLayout pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.id.unit_imperial;
      TextView unitImperial = ViewBindings.findChildViewById(rootView, id);
      if (unitImperial == null) {
        break missingId;
      }

      id = R.id.unit_metric;
      TextView metricUnitText = ViewBindings.findChildViewById(rootView, id);
      if (metricUnitText == null) {
        break missingId;
      }

      return new ActivityHeightBinding((ConstraintLayout) rootView, toolbar, imperialBinding,
          metricBinding, nextButton, pickerLayout, unitImperial, metricUnitText);
    }
    // id holds the ID of the first lookup that failed; an include that is missing entirely is
    // reported by its include ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
