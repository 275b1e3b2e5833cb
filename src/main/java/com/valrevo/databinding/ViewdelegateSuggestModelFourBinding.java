/*
 * Binds the result suggestion layout, a LinearLayout root with a result TextView and two nested
 * LinearLayouts, each paired with an image view and a name text view. bind resolves all seven
 * children in field order and stops at the first one that is missing. It then throws with that
 * id's resource name. inflate only creates the views and may attach them before calling bind.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.viewdelegate_suggest_model_four.
 */
public final class ViewdelegateSuggestModelFourBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView resultText;

  /**
   * A LinearLayout found by id beneath the root, distinct from rootView, which is the root itself.
   */
  @NonNull
  public final LinearLayout resolvedLayout;

  @NonNull
  public final ImageView resolvedIcon;

  @NonNull
  public final TextView resolvedName;

  @NonNull
  public final LinearLayout unresolvedLayout;

  @NonNull
  public final ImageView unresolvedIcon;

  @NonNull
  public final TextView unresolvedName;

  public ViewdelegateSuggestModelFourBinding(@NonNull LinearLayout rootView, @NonNull TextView resultText, @NonNull LinearLayout resolvedLayout, @NonNull ImageView resolvedIcon, @NonNull TextView resolvedName, @NonNull LinearLayout unresolvedLayout, @NonNull ImageView unresolvedIcon, @NonNull TextView unresolvedName) {
    this.rootView = rootView;
    this.resultText = resultText;
    this.resolvedLayout = resolvedLayout;
    this.resolvedIcon = resolvedIcon;
    this.resolvedName = resolvedName;
    this.unresolvedLayout = unresolvedLayout;
    this.unresolvedIcon = unresolvedIcon;
    this.unresolvedName = unresolvedName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateSuggestModelFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewdelegateSuggestModelFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and it is attached only by the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.viewdelegate_suggest_model_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSuggestModelFourBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Seven lookups follow in the same order as the fields. If, say, resolvedName fails,
      // resultText, resolvedLayout and resolvedIcon were already found but are discarded.
      id = R.id.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.resolvedLayout;
      // The generic lookup result is assigned to LinearLayout, so a view with this id of another
      // class throws ClassCastException rather than reaching the missing-id path.
      LinearLayout resolvedLayout = ViewBindings.findChildViewById(rootView, id);
      if (resolvedLayout == null) {
        break missingId;
      }

      id = R.id.resolvedIcon;
      ImageView resolvedIcon = ViewBindings.findChildViewById(rootView, id);
      if (resolvedIcon == null) {
        break missingId;
      }

      id = R.id.resolvedName;
      TextView resolvedName = ViewBindings.findChildViewById(rootView, id);
      if (resolvedName == null) {
        break missingId;
      }

      id = R.id.unresolvedLayout;
      // Found from rootView like the others, so its lookup does not depend on resolvedLayout
      // having been found first.
      LinearLayout unresolvedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unresolvedLayout == null) {
        break missingId;
      }

      id = R.id.unresolvedIcon;
      ImageView unresolvedIcon = ViewBindings.findChildViewById(rootView, id);
      if (unresolvedIcon == null) {
        break missingId;
      }

      id = R.id.unresolvedName;
      TextView unresolvedName = ViewBindings.findChildViewById(rootView, id);
      if (unresolvedName == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed, so no field is ever left null.
      return new ViewdelegateSuggestModelFourBinding((LinearLayout) rootView, resultText, resolvedLayout, resolvedIcon, resolvedName, unresolvedLayout, unresolvedIcon, unresolvedName);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
