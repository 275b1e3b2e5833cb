/*
 * Connects the main screen's layout to typed fields: a FrameLayout content area, a
 * FloatSettingView and a RadioGroup with four RadioButtons, all under a ConstraintLayout root.
 * inflate builds the tree and bind resolves the seven children in declared order. bind returns the
 * holder only if every child exists and otherwise throws a NullPointerException naming the first
 * absent ID.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.widget.FloatSettingView;

/**
 * Binding for R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root here is a ConstraintLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flcontent;

  @NonNull
  public final FloatSettingView floatSettingView;

  /**
   * The group and its four buttons are separate fields, each found by its own ID rather than taken
   * from the group's children.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton stateRb;

  @NonNull
  public final RadioButton sportRb;

  @NonNull
  public final RadioButton deviceRb;

  @NonNull
  public final RadioButton mineRb;

  /**
   * Stores the eight references unchecked; bind is the path that guarantees they come from one
   * tree.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flcontent, @NonNull FloatSettingView floatSettingView, @NonNull RadioGroup radioGroup, @NonNull RadioButton stateRb, @NonNull RadioButton sportRb, @NonNull RadioButton deviceRb, @NonNull RadioButton mineRb) {
    this.rootView = rootView;
    this.flcontent = flcontent;
    this.floatSettingView = floatSettingView;
    this.radioGroup = radioGroup;
    this.stateRb = stateRb;
    this.sportRb = sportRb;
    this.deviceRb = deviceRb;
    this.mineRb = mineRb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent only shapes layout params; the view is added below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null breaks out with id still set to that view's
    // ID.
    missingId: {
      id = R.id.flcontent;
      FrameLayout flcontent = ViewBindings.findChildViewById(rootView, id);
      if (flcontent == null) {
        break missingId;
      }

      id = R.id.floatSettingView;
      FloatSettingView floatSettingView = ViewBindings.findChildViewById(rootView, id);
      if (floatSettingView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.stateRb;
      RadioButton stateRb = ViewBindings.findChildViewById(rootView, id);
      if (stateRb == null) {
        break missingId;
      }

      id = R.id.sportRb;
      RadioButton sportRb = ViewBindings.findChildViewById(rootView, id);
      if (sportRb == null) {
        break missingId;
      }

      id = R.id.deviceRb;
      RadioButton deviceRb = ViewBindings.findChildViewById(rootView, id);
      if (deviceRb == null) {
        break missingId;
      }

      id = R.id.mineRb;
      RadioButton mineRb = ViewBindings.findChildViewById(rootView, id);
      if (mineRb == null) {
        break missingId;
      }

      // Reached only when all seven children were found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, flcontent, floatSettingView, radioGroup, stateRb, sportRb, deviceRb, mineRb);
    }
    // The resource name of the failing ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
