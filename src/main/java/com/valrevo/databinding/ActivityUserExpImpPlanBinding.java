/*
 * Wraps the user experience plan screen, including a reload section that has its own nested
 * binding. inflate creates the tree and calls bind. bind finds the reload container and wraps it
 * with LayoutReloadBinding.bind, then looks up the switch, toolbar, divider and two text views. If
 * any lookup finds nothing, bind throws with that view's resource name. Only the root, the nested
 * binding, the switch, the toolbar and the divider are kept in fields.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityUserExpImpPlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * reloadLayout holds a nested binding, not a view, so its children are reached through that
   * binding's own fields.
   */
  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final SwitchCompat scUserExprImpPlan;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final View topDivider;

  /**
   * The two text views are required by bind, but the constructor keeps neither of them.
   */
  public ActivityUserExpImpPlanBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LayoutReloadBinding reloadLayout, @NonNull SwitchCompat scUserExprImpPlan,
      @NonNull TouchelxToolbar toolbar, @NonNull View topDivider,
      @NonNull TextView tvJoinUserExpImpPlan, @NonNull TextView tvJoinUserExpImpPlanHint) {
    this.rootLayout = rootLayout;
    this.reloadLayout = reloadLayout;
    this.scUserExprImpPlan = scUserExprImpPlan;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUserExpImpPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserExpImpPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent. Attaching is done by addView only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_exp_imp_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserExpImpPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reloadLayout;
      // The reload container is fetched as a plain View, because LayoutReloadBinding.bind below
      // takes a View.
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the remaining
      // lookups run.
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

      id = R.id.scUserExprImpPlan;
      SwitchCompat scUserExprImpPlan = ViewBindings.findChildViewById(rootView, id);
      if (scUserExprImpPlan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topDivider;
      // topDivider is kept as a plain View, so no specific widget type is assumed for it.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvJoinUserExpImpPlan;
      TextView tvJoinUserExpImpPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinUserExpImpPlan == null) {
        break missingId;
      }

      // Each lookup sets id first. If the hint text is missing, for example, the block exits with
      // id equal to R.id.tvJoinUserExpImpPlanHint.
      id = R.id.tvJoinUserExpImpPlanHint;
      TextView tvJoinUserExpImpPlanHint = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinUserExpImpPlanHint == null) {
        break missingId;
      }

      return new ActivityUserExpImpPlanBinding((ConstraintLayout) rootView, binding_reloadLayout,
          scUserExprImpPlan, toolbar, topDivider, tvJoinUserExpImpPlan, tvJoinUserExpImpPlanHint);
    }
    // The failing id's resource name goes into the NullPointerException message, which points to
    // the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
