/*
 * Inflates dialog_launch and binds a title, tvAgreePrivacy, and negative and positive TextViews.
 * bind checks the four ids in that order and throws, naming the first one missing, and inflate
 * always ends in bind.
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

/**
 * Binding for R.layout.dialog_launch.
 */
public final class DialogLaunchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAgreePrivacy;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  /**
   * Keeps the references without checking them; bind is the path that ensures each one is present.
   */
  public DialogLaunchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvAgreePrivacy, @NonNull TextView tvNegative, @NonNull TextView tvPositive) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvAgreePrivacy = tvAgreePrivacy;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_launch, parent, false);
    // addView runs only when requested; with attachToParent true, the parent argument must not be
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLaunchBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked as tvTitle, tvAgreePrivacy, tvNegative, tvPositive; when tvNegative and
    // tvPositive are both absent, only tvNegative is reported.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvAgreePrivacy;
      TextView tvAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // All views were found; casting the root needs a LinearLayout, otherwise ClassCastException
      // is thrown.
      return new DialogLaunchBinding((LinearLayout) rootView, tvTitle, tvAgreePrivacy, tvNegative, tvPositive);
    }
    // The message ends with the entry name of the missing id, for example id/tvAgreePrivacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
