/*
 * Binds the activity_device_drinking layout: a toolbar, an enable switch, start, stop and interval
 * rows each paired with a TextView, a divider and a layout, a second switch with a second start
 * and stop pair, and a save label, all under a LinearLayout root. inflate builds the layout and
 * hands it to bind. bind resolves the sixteen children in a fixed order and returns a binding only
 * when every one is found, so each field is non-null on a constructed binding. A missing view
 * stops the lookups and raises an exception naming its ID.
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
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_device_drinking.
 */
public final class ActivityDeviceDrinkingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * SwitchCompat comes from AppCompat; the lookup for R.id.btnDrinkingEnable must find that class
   * or the inferred cast fails.
   */
  @NonNull
  public final SwitchCompat btnDrinkingEnable;

  /**
   * Each itemX row field pairs with the tvX TextView after it; both the row and its text are
   * looked up separately and both are required.
   */
  @NonNull
  public final LinearLayout itemStartTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final LinearLayout itemStopTime;

  @NonNull
  public final TextView tvStopTime;

  @NonNull
  public final LinearLayout itemInterval;

  @NonNull
  public final TextView tvInterval;

  /**
   * Held as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View noonBreakDivider;

  @NonNull
  public final LinearLayout noonBreakLayout;

  @NonNull
  public final SwitchCompat btnRemindSecondary;

  @NonNull
  public final LinearLayout itemSecondStartTime;

  @NonNull
  public final TextView tvSecondStartTime;

  @NonNull
  public final LinearLayout itemSecondStopTime;

  @NonNull
  public final TextView tvSecondStopTime;

  /**
   * Declared as a TextView although its name starts with btn, so the view with R.id.btnSave must
   * be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnSave;

  /**
   * Seventeen parameters: the root, then the sixteen children in the exact order bind looks them
   * up; nothing is checked here.
   */
  public ActivityDeviceDrinkingBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull SwitchCompat btnDrinkingEnable, @NonNull LinearLayout itemStartTime, @NonNull TextView tvStartTime, @NonNull LinearLayout itemStopTime, @NonNull TextView tvStopTime, @NonNull LinearLayout itemInterval, @NonNull TextView tvInterval, @NonNull View noonBreakDivider, @NonNull LinearLayout noonBreakLayout, @NonNull SwitchCompat btnRemindSecondary, @NonNull LinearLayout itemSecondStartTime, @NonNull TextView tvSecondStartTime, @NonNull LinearLayout itemSecondStopTime, @NonNull TextView tvSecondStopTime, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.btnDrinkingEnable = btnDrinkingEnable;
    this.itemStartTime = itemStartTime;
    this.tvStartTime = tvStartTime;
    this.itemStopTime = itemStopTime;
    this.tvStopTime = tvStopTime;
    this.itemInterval = itemInterval;
    this.tvInterval = tvInterval;
    this.noonBreakDivider = noonBreakDivider;
    this.noonBreakLayout = noonBreakLayout;
    this.btnRemindSecondary = btnRemindSecondary;
    this.itemSecondStartTime = itemSecondStartTime;
    this.tvSecondStartTime = tvSecondStartTime;
    this.itemSecondStopTime = itemSecondStopTime;
    this.tvSecondStopTime = tvSecondStopTime;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDrinkingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no container LayoutParams apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDrinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false and attachment is left to addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_drinking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDrinkingBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the sixteen lookups; if tvSecondStopTime is missing, the
    // first fourteen resolve, id ends as R.id.tvSecondStopTime, and btnSave is never searched.
    int id;
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.btnDrinkingEnable;
      // The result type is inferred from the variable, so a view with this ID that is not a
      // SwitchCompat throws ClassCastException here instead of returning null.
      SwitchCompat btnDrinkingEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnDrinkingEnable == null) {
        break missingId;
      }

      id = R.id.itemStartTime;
      LinearLayout itemStartTime = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.itemStopTime;
      LinearLayout itemStopTime = ViewBindings.findChildViewById(rootView, id);
      if (itemStopTime == null) {
        break missingId;
      }

      id = R.id.tvStopTime;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      id = R.id.itemInterval;
      LinearLayout itemInterval = ViewBindings.findChildViewById(rootView, id);
      if (itemInterval == null) {
        break missingId;
      }

      id = R.id.tvInterval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.noonBreakDivider;
      // Because the target type is View, this lookup can only fail by the ID being absent, never
      // by a class mismatch.
      View noonBreakDivider = ViewBindings.findChildViewById(rootView, id);
      if (noonBreakDivider == null) {
        break missingId;
      }

      id = R.id.noonBreakLayout;
      LinearLayout noonBreakLayout = ViewBindings.findChildViewById(rootView, id);
      if (noonBreakLayout == null) {
        break missingId;
      }

      id = R.id.btnRemindSecondary;
      SwitchCompat btnRemindSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindSecondary == null) {
        break missingId;
      }

      id = R.id.itemSecondStartTime;
      LinearLayout itemSecondStartTime = ViewBindings.findChildViewById(rootView, id);
      if (itemSecondStartTime == null) {
        break missingId;
      }

      id = R.id.tvSecondStartTime;
      TextView tvSecondStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondStartTime == null) {
        break missingId;
      }

      id = R.id.itemSecondStopTime;
      LinearLayout itemSecondStopTime = ViewBindings.findChildViewById(rootView, id);
      if (itemSecondStopTime == null) {
        break missingId;
      }

      id = R.id.tvSecondStopTime;
      TextView tvSecondStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondStopTime == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityDeviceDrinkingBinding((LinearLayout) rootView, toolbar, btnDrinkingEnable, itemStartTime, tvStartTime, itemStopTime, tvStopTime, itemInterval, tvInterval, noonBreakDivider, noonBreakLayout, btnRemindSecondary, itemSecondStartTime, tvSecondStartTime, itemSecondStopTime, tvSecondStopTime, btnSave);
    }
    // Only reached via a break, so id names the first missing view, and getResourceName gives its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
