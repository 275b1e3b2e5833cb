/*
 * Binds a unit-picking dialog: a title, a picker and cancel and done actions inside a
 * LinearLayout. inflate creates it detached and delegates to bind. bind looks up the four children
 * in order inside a labeled block, updating id before each lookup, and on the first null it breaks
 * out to a throw that names that ID.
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
import com.valrevo.persondata.view.PickView;

/**
 * Binding for R.layout.view_activity_unit_set_dialog.
 */
public final class ViewActivityUnitSetDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleUnitSet;

  /**
   * The lookup is typed as PickView, so a view of another type at this ID throws
   * ClassCastException rather than yielding null.
   */
  @NonNull
  public final PickView pickViewUnitSet;

  /**
   * This field and the next use the same ID names as the area-set dialog's actions. Lookups search
   * only below this root, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView cancelViewActivityAreaSetDialog;

  @NonNull
  public final TextView doneViewActivityAreaSetDialog;

  /**
   * The three TextView arguments are only told apart by position, so passing them in the wrong
   * order would still compile.
   */
  public ViewActivityUnitSetDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleUnitSet, @NonNull PickView pickViewUnitSet, @NonNull TextView cancelViewActivityAreaSetDialog, @NonNull TextView doneViewActivityAreaSetDialog) {
    this.rootView = rootView;
    this.titleUnitSet = titleUnitSet;
    this.pickViewUnitSet = pickViewUnitSet;
    this.cancelViewActivityAreaSetDialog = cancelViewActivityAreaSetDialog;
    this.doneViewActivityAreaSetDialog = doneViewActivityAreaSetDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityUnitSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attach, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityUnitSetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the LinearLayout root as the result that bind casts.
    View root = inflater.inflate(R.layout.view_activity_unit_set_dialog, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityUnitSetDialogBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error path can report exactly which one failed.
    int id;
    missingId: {
      id = R.id.title_unit_set;
      TextView titleUnitSet = ViewBindings.findChildViewById(rootView, id);
      if (titleUnitSet == null) {
        break missingId;
      }

      // Reached only if the title was found, so a layout missing both the title and the picker
      // reports the title.
      id = R.id.pickView_unit_set;
      PickView pickViewUnitSet = ViewBindings.findChildViewById(rootView, id);
      if (pickViewUnitSet == null) {
        break missingId;
      }

      // With the title and picker found, a missing cancel view reports
      // cancel_view_activity_area_set_dialog.
      id = R.id.cancel_view_activity_area_set_dialog;
      TextView cancelViewActivityAreaSetDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelViewActivityAreaSetDialog == null) {
        break missingId;
      }

      id = R.id.done_view_activity_area_set_dialog;
      TextView doneViewActivityAreaSetDialog = ViewBindings.findChildViewById(rootView, id);
      if (doneViewActivityAreaSetDialog == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast is the last step that can fail.
      return new ViewActivityUnitSetDialogBinding((LinearLayout) rootView, titleUnitSet, pickViewUnitSet, cancelViewActivityAreaSetDialog, doneViewActivityAreaSetDialog);
    }
    // The throw runs only after a break, with id set to the ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
