/*
 * Binds the views of R.layout.activity_guide to typed fields, so callers avoid their own ID
 * lookups. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated root to bind. Both paths end in bind, which looks up each required child by ID
 * and builds the binding only when all of them are found. The root must be a ConstraintLayout
 * because bind casts it. A missing child ends in a NullPointerException naming its resource ID, so
 * a layout edit that drops a view fails at bind time.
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

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button experienceActivityGuide;

  @NonNull
  public final TextView title11Text;

  @NonNull
  public final TextView title1Text;

  @NonNull
  public final TextView title22Text;

  @NonNull
  public final TextView title2Text;

  /**
   * Takes views already resolved by bind and does no lookup or check of its own, so calling it
   * directly skips the missing-ID error.
   */
  public ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button experienceActivityGuide,
      @NonNull LinearLayout heliLayout, @NonNull TextView manPositionText,
      @NonNull TextView womanPositionText, @NonNull TextView title11Text,
      @NonNull TextView title1Text, @NonNull TextView title22Text, @NonNull TextView title2Text,
      @NonNull TextView yellowGuideText) {
    this.rootView = rootView;
    this.experienceActivityGuide = experienceActivityGuide;
    this.title11Text = title11Text;
    this.title1Text = title1Text;
    this.title22Text = title22Text;
    this.title2Text = title2Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the parent still supplies
    // layout parameters while addView below does the attaching as a separate step.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this labeled block leaves id
    // holding the first ID that was not found, which the code after the block reports.
    missingId: {
      id = R.id.experienceActivityGuide;
      Button experienceActivityGuide = ViewBindings.findChildViewById(rootView, id);
      if (experienceActivityGuide == null) {
        break missingId;
      }

      id = R.id.heli;
      LinearLayout heliLayout = ViewBindings.findChildViewById(rootView, id);
      if (heliLayout == null) {
        break missingId;
      }

      id = R.id.position_man;
      TextView manPositionText = ViewBindings.findChildViewById(rootView, id);
      if (manPositionText == null) {
        break missingId;
      }

      id = R.id.position_woman;
      TextView womanPositionText = ViewBindings.findChildViewById(rootView, id);
      if (womanPositionText == null) {
        break missingId;
      }

      id = R.id.title11_activity_guide;
      TextView title11Text = ViewBindings.findChildViewById(rootView, id);
      if (title11Text == null) {
        break missingId;
      }

      id = R.id.title1_activity_guide;
      TextView title1Text = ViewBindings.findChildViewById(rootView, id);
      if (title1Text == null) {
        break missingId;
      }

      id = R.id.title22_activity_guide;
      TextView title22Text = ViewBindings.findChildViewById(rootView, id);
      if (title22Text == null) {
        break missingId;
      }

      id = R.id.title2_activity_guide;
      TextView title2Text = ViewBindings.findChildViewById(rootView, id);
      if (title2Text == null) {
        break missingId;
      }

      id = R.id.yellow_guide_activity;
      TextView yellowGuideText = ViewBindings.findChildViewById(rootView, id);
      if (yellowGuideText == null) {
        break missingId;
      }

      return new ActivityGuideBinding((ConstraintLayout) rootView, experienceActivityGuide, heliLayout,
          manPositionText, womanPositionText, title11Text, title1Text, title22Text, title2Text,
          yellowGuideText);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing
    // title1_activity_guide is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
