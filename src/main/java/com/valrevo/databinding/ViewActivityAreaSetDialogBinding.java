/*
 * Binds a dialog layout with cancel and done TextViews inside a LinearLayout. inflate creates it
 * detached, optionally attaches it, and calls bind. bind finds both actions within a labeled
 * block, updating id before each lookup. A failed lookup breaks out to a throw that names the last
 * ID tried.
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
 * Binding for R.layout.view_activity_area_set_dialog.
 */
public final class ViewActivityAreaSetDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelViewActivityAreaSetDialog;

  @NonNull
  public final TextView doneViewActivityAreaSetDialog;

  /**
   * Argument order is cancel then done. Both are TextView, so swapping them would compile but
   * would wire the actions to the wrong views.
   */
  public ViewActivityAreaSetDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelViewActivityAreaSetDialog, @NonNull TextView doneViewActivityAreaSetDialog) {
    this.rootView = rootView;
    this.cancelViewActivityAreaSetDialog = cancelViewActivityAreaSetDialog;
    this.doneViewActivityAreaSetDialog = doneViewActivityAreaSetDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityAreaSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityAreaSetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the LinearLayout root itself, not the parent.
    View root = inflater.inflate(R.layout.view_activity_area_set_dialog, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityAreaSetDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, which is the one that failed if the block
    // is left by break.
    int id;
    // Successful binding returns from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.cancel_view_activity_area_set_dialog;
      TextView cancelViewActivityAreaSetDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelViewActivityAreaSetDialog == null) {
        break missingId;
      }

      // id is reassigned before this lookup. If cancel is found but done is missing, the message
      // names done_view_activity_area_set_dialog, not cancel.
      id = R.id.done_view_activity_area_set_dialog;
      TextView doneViewActivityAreaSetDialog = ViewBindings.findChildViewById(rootView, id);
      if (doneViewActivityAreaSetDialog == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed.
      return new ViewActivityAreaSetDialogBinding((LinearLayout) rootView, cancelViewActivityAreaSetDialog, doneViewActivityAreaSetDialog);
    }
    // The numeric ID is turned back into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
