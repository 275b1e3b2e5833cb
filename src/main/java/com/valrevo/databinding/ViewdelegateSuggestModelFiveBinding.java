/*
 * Binds the mail-entry suggestion form, a LinearLayout root with a content TextView, an EditText
 * and a submit TextView. bind finds the three children in that order and builds the binding only
 * when all are found. Otherwise it reports the first missing id. inflate is a thin wrapper that
 * creates the view tree first.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.viewdelegate_suggest_model_five.
 */
public final class ViewdelegateSuggestModelFiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView suggestContentTv;

  @NonNull
  public final EditText suggestMailEdt;

  /**
   * Declared as a TextView, not a Button, so only TextView members are available on it without a
   * cast.
   */
  @NonNull
  public final TextView suggestSubmitBtn;

  public ViewdelegateSuggestModelFiveBinding(@NonNull LinearLayout rootView, @NonNull TextView suggestContentTv, @NonNull EditText suggestMailEdt, @NonNull TextView suggestSubmitBtn) {
    this.rootView = rootView;
    this.suggestContentTv = suggestContentTv;
    this.suggestMailEdt = suggestMailEdt;
    this.suggestSubmitBtn = suggestSubmitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateSuggestModelFiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller owns placing the root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewdelegateSuggestModelFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewdelegate_suggest_model_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSuggestModelFiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Three lookups run in order; a failure at any of them breaks out with id set to that view's
      // id.
      id = R.id.suggestContentTv;
      TextView suggestContentTv = ViewBindings.findChildViewById(rootView, id);
      if (suggestContentTv == null) {
        break missingId;
      }

      id = R.id.suggestMailEdt;
      // The generic lookup is assigned to an EditText, so a view with this id of another class
      // throws ClassCastException instead of taking the missing-id path.
      EditText suggestMailEdt = ViewBindings.findChildViewById(rootView, id);
      if (suggestMailEdt == null) {
        break missingId;
      }

      id = R.id.suggestSubmitBtn;
      TextView suggestSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (suggestSubmitBtn == null) {
        break missingId;
      }

      // Every child is non-null here, which satisfies the constructor's @NonNull parameters.
      return new ViewdelegateSuggestModelFiveBinding((LinearLayout) rootView, suggestContentTv, suggestMailEdt, suggestSubmitBtn);
    }
    // If the id is unknown to the resources, getResourceName throws Resources.NotFoundException
    // instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
