/*
 * Binds the activity_customize_feedback layout: a toolbar, a NestedScrollView with a container, a
 * text field with a counter label, an image, phone and email fields, a row holding a checkbox, and
 * a submit label. inflate builds the layout and passes it to bind. bind resolves the eleven child
 * views in a fixed order and returns a binding only when all are found; otherwise it throws with
 * the name of the first missing ID. Every public field is therefore non-null on a constructed
 * binding.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_customize_feedback.
 */
public final class ActivityCustomizeFeedbackBinding implements ViewBinding {
  /**
   * The root is a LinearLayout; bind casts to it, so a differently typed root throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar titleBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout feedbackContainer;

  @NonNull
  public final EditText uploadLogActivityFeedback;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final ImageView feedbackPlusActivityFeedbackChild;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final LinearLayout uploadLogLayout;

  @NonNull
  public final CheckBox uploadLogCheckBox;

  /**
   * The field name keeps the spelling of its layout ID, R.id.submitActicityFeedback, which bind
   * uses for the lookup.
   */
  @NonNull
  public final TextView submitActicityFeedback;

  /**
   * Parameters follow the order of the lookups in bind, with the root first, for twelve in total;
   * nothing is checked here.
   */
  public ActivityCustomizeFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar titleBar, @NonNull NestedScrollView scrollView, @NonNull LinearLayout feedbackContainer, @NonNull EditText uploadLogActivityFeedback, @NonNull TextView textCount, @NonNull ImageView feedbackPlusActivityFeedbackChild, @NonNull EditText phoneEdit, @NonNull EditText emailEdit, @NonNull LinearLayout uploadLogLayout, @NonNull CheckBox uploadLogCheckBox, @NonNull TextView submitActicityFeedback) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.scrollView = scrollView;
    this.feedbackContainer = feedbackContainer;
    this.uploadLogActivityFeedback = uploadLogActivityFeedback;
    this.textCount = textCount;
    this.feedbackPlusActivityFeedbackChild = feedbackPlusActivityFeedbackChild;
    this.phoneEdit = phoneEdit;
    this.emailEdit = emailEdit;
    this.uploadLogLayout = uploadLogLayout;
    this.uploadLogCheckBox = uploadLogCheckBox;
    this.submitActicityFeedback = submitActicityFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container LayoutParams apply and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that attaching happens only through the explicit addView
    // below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_customize_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeFeedbackBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path knows which view was missing; if phoneEdit is
    // absent, the six lookups before it succeed, id holds R.id.phoneEdit, and emailEdit through
    // submitActicityFeedback are never searched.
    int id;
    missingId: {
      id = R.id.titleBar;
      // findChildViewById's result type is inferred from the variable, so a view that has the
      // right ID but a different class fails with ClassCastException here rather than returning
      // null.
      TouchelxToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.feedbackContainer;
      LinearLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.uploadLogActivityFeedback;
      EditText uploadLogActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogActivityFeedback == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.feedbackPlusActivityFeedbackChild;
      ImageView feedbackPlusActivityFeedbackChild = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPlusActivityFeedbackChild == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.uploadLogLayout;
      LinearLayout uploadLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogLayout == null) {
        break missingId;
      }

      id = R.id.uploadLogCheckBox;
      CheckBox uploadLogCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogCheckBox == null) {
        break missingId;
      }

      id = R.id.submitActicityFeedback;
      TextView submitActicityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (submitActicityFeedback == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new ActivityCustomizeFeedbackBinding((LinearLayout) rootView, titleBar, scrollView, feedbackContainer, uploadLogActivityFeedback, textCount, feedbackPlusActivityFeedbackChild, phoneEdit, emailEdit, uploadLogLayout, uploadLogCheckBox, submitActicityFeedback);
    }
    // getResourceName turns the stored ID into its name for the message; only one missing view is
    // reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
