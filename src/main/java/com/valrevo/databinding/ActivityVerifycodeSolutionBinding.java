/*
 * Binds the verification-code help layout: unlike this document's toolbar screens, it exposes an
 * ImageButton and two TextViews under a LinearLayout root. inflate builds the tree, bind finds the
 * three views by id and throws on the first missing one, and getRoot gives the root to install.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.activity_verifycode_solution.
 */
public final class ActivityVerifycodeSolutionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTip;

  public ActivityVerifycodeSolutionBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack, @NonNull TextView tvSubTitle, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.tvSubTitle = tvSubTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifycodeSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifycodeSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_verifycode_solution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifycodeSolutionBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last lookup on a break; ibBack is checked first, then tvSubTitle, then tvTip,
    // so that order picks which missing view is reported.
    missingId: {
      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityVerifycodeSolutionBinding((LinearLayout) rootView, ibBack, tvSubTitle, tvTip);
    }
    // e.g. if only tvTip is absent, the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
