/*
 * Binds a login pop-up dialog with two clickable option containers, both LinearLayouts, inside a
 * LinearLayout root. inflate creates it detached and calls bind. bind finds the two containers in
 * order inside a labeled block, setting id before each lookup. On the first null it breaks out to
 * a throw that names that ID.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.view_login_activity_pop_dialog.
 */
public final class ViewLoginActivityPopDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with this ID must be a LinearLayout, not just any clickable
   * view.
   */
  @NonNull
  public final LinearLayout facebookViewLoginActivityPopDialog;

  @NonNull
  public final LinearLayout lineViewLoginActivityPopDialog;

  /**
   * Root and both containers share one type, so only their position tells them apart; swapping the
   * two options would compile.
   */
  public ViewLoginActivityPopDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout facebookViewLoginActivityPopDialog, @NonNull LinearLayout lineViewLoginActivityPopDialog) {
    this.rootView = rootView;
    this.facebookViewLoginActivityPopDialog = facebookViewLoginActivityPopDialog;
    this.lineViewLoginActivityPopDialog = lineViewLoginActivityPopDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginActivityPopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attach, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginActivityPopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the LinearLayout root itself, which bind casts.
    View root = inflater.inflate(R.layout.view_login_activity_pop_dialog, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginActivityPopDialogBinding bind(@NonNull View rootView) {
    // id records the ID of the lookup in progress for the error path.
    int id;
    missingId: {
      id = R.id.facebook_view_login_activity_pop_dialog;
      // The generic lookup casts on assignment, so a view of another type at this ID throws
      // ClassCastException rather than breaking out.
      LinearLayout facebookViewLoginActivityPopDialog = ViewBindings.findChildViewById(rootView, id);
      if (facebookViewLoginActivityPopDialog == null) {
        break missingId;
      }

      // Reached only when the first container exists. If this lookup fails, the message names
      // line_view_login_activity_pop_dialog.
      id = R.id.line_view_login_activity_pop_dialog;
      LinearLayout lineViewLoginActivityPopDialog = ViewBindings.findChildViewById(rootView, id);
      if (lineViewLoginActivityPopDialog == null) {
        break missingId;
      }

      // The root cast runs only after both containers are found.
      return new ViewLoginActivityPopDialogBinding((LinearLayout) rootView, facebookViewLoginActivityPopDialog, lineViewLoginActivityPopDialog);
    }
    // Runs only after a break, with id holding the ID that returned null, and turns it into its
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
