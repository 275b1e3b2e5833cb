/*
 * Inflates dialog_user_expr_impr_plan and binds a SwitchCompat and a tvPositive TextView. bind
 * checks the two ids in order and throws, naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.dialog_user_expr_impr_plan.
 */
public final class DialogUserExprImprPlanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view at R.id.scUserExprImpPlan must be a SwitchCompat or subclass; another widget class
   * fails the cast in bind.
   */
  @NonNull
  public final SwitchCompat scUserExprImpPlan;

  @NonNull
  public final TextView tvPositive;

  public DialogUserExprImprPlanBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat scUserExprImpPlan, @NonNull TextView tvPositive) {
    this.rootView = rootView;
    this.scUserExprImpPlan = scUserExprImpPlan;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserExprImprPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserExprImprPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params, then attached only when the flag is true; a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_expr_impr_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserExprImprPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the switch is missing, control breaks here and tvPositive is never looked up, so the
      // message names only id/scUserExprImpPlan.
      id = R.id.scUserExprImpPlan;
      SwitchCompat scUserExprImpPlan = ViewBindings.findChildViewById(rootView, id);
      if (scUserExprImpPlan == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      return new DialogUserExprImprPlanBinding((LinearLayout) rootView, scUserExprImpPlan, tvPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
