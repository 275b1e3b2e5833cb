/*
 * Binds the activity_camerax layout to typed fields for a camera screen: a PreviewView finder, two
 * image buttons, a preview image, a count text and a background view. inflate builds the tree, and
 * bind fetches all six children by ID in the order they are declared before the constructor stores
 * them. If any child is absent, bind stops at the first missing one and throws a
 * NullPointerException that names it. The root itself must be a ConstraintLayout.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

public final class ActivityCameraxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibSwitchCamera;

  @NonNull
  public final ImageButton ibTakePhoto;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvCountTime;

  /**
   * This field is declared as a plain View, so a widget of any type that carries the
   * viewControllerBg ID is accepted.
   */
  @NonNull
  public final View viewControllerBg;

  @NonNull
  public final PreviewView viewFinder;

  public ActivityCameraxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibSwitchCamera, @NonNull ImageButton ibTakePhoto,
      @NonNull ImageView ivPreview, @NonNull TextView tvCountTime,
      @NonNull View viewControllerBg, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.ibSwitchCamera = ibSwitchCamera;
    this.ibTakePhoto = ibTakePhoto;
    this.ivPreview = ivPreview;
    this.tvCountTime = tvCountTime;
    this.viewControllerBg = viewControllerBg;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraxBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root gets no layout params derived from a
    // parent and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to inflate is always false, so inflate returns the new root. Attaching is
    // done separately and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camerax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraxBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each failed lookup jumps out of this labeled block to the shared error path below, with id
    // already set. Reaching the return means all six views were found.
    missingId: {
      id = R.id.ibSwitchCamera;
      ImageButton ibSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ibSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ibTakePhoto;
      ImageButton ibTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ibTakePhoto == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvCountTime;
      TextView tvCountTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTime == null) {
        break missingId;
      }

      id = R.id.viewControllerBg;
      View viewControllerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewControllerBg == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // If the layout root has some other type, this cast throws a ClassCastException instead of
      // the missing-view error.
      return new ActivityCameraxBinding((ConstraintLayout) rootView, ibSwitchCamera, ibTakePhoto,
          ivPreview, tvCountTime, viewControllerBg, viewFinder);
    }
    // getResourceName turns the failed int ID into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
