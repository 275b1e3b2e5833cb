/*
 * Connects the device-target layout to typed fields: a toolbar, a label and RulerView pair for
 * steps, another pair for calories, and a save text view. inflate builds the view tree, and bind
 * resolves the six child IDs one by one before wrapping them with the LinearLayout root. The first
 * ID that cannot be found stops the work, and bind throws a NullPointerException that names it. A
 * caller keeps the returned object and reads its final fields directly.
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
import com.valrevo.mvvm.base.widget.RulerView;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_device_target.
 */
public final class ActivityDeviceTargetBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot and not found by ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar titleBar;

  @NonNull
  public final TextView tvStep;

  /**
   * The step and calorie rulers are separate fields of the same type, so each must keep its own ID
   * in the layout.
   */
  @NonNull
  public final RulerView rulerStep;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final RulerView rulerCalorie;

  @NonNull
  public final TextView tvSave;

  /**
   * Only assigns the fields; nothing is looked up or checked here.
   */
  public ActivityDeviceTargetBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar titleBar, @NonNull TextView tvStep, @NonNull RulerView rulerStep, @NonNull TextView tvCalorie, @NonNull RulerView rulerCalorie, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvStep = tvStep;
    this.rulerStep = rulerStep;
    this.tvCalorie = tvCalorie;
    this.rulerCalorie = rulerCalorie;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can work out layout params. Adding the view
    // happens in the next step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTargetBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID the error names. For example, if both tvStep and
    // tvSave are missing, the block exits at the second lookup and the message names tvStep.
    missingId: {
      id = R.id.titleBar;
      TouchelxToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.rulerStep;
      RulerView rulerStep = ViewBindings.findChildViewById(rootView, id);
      if (rulerStep == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.rulerCalorie;
      RulerView rulerCalorie = ViewBindings.findChildViewById(rootView, id);
      if (rulerCalorie == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // This line is reached only after all six views were found. The cast then requires the
      // layout's root to be a LinearLayout.
      return new ActivityDeviceTargetBinding((LinearLayout) rootView, titleBar, tvStep, rulerStep, tvCalorie, rulerCalorie, tvSave);
    }
    // The ID is turned into its full resource name so the exception text identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
