/*
 * Binds the activity_connect_google_fit layout, which holds a button, two texts, an image and a
 * toolbar. inflate builds the tree, and bind looks up each child by ID before calling the
 * constructor. The constructor also exposes the button and both texts under second field names
 * that point to the same views. A missing child stops binding at the first gap with a
 * NullPointerException that names its ID, and the root must be a ConstraintLayout.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityConnectGoogleFitBinding implements ViewBinding {
  /**
   * connectContentText, connectStateText and connectButton are set in the constructor to the same
   * objects as connectContentTxt, connectStateTxt and btnSetConnectGoogleFit, so either name
   * reaches one view.
   */
  @NonNull
  public final TextView connectContentText;

  @NonNull
  public final TextView connectStateText;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSetConnectGoogleFit;

  @NonNull
  public final TextView connectContentTxt;

  @NonNull
  public final TextView connectStateTxt;

  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivityConnectGoogleFitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSetConnectGoogleFit, @NonNull TextView connectContentTxt,
      @NonNull TextView connectStateTxt, @NonNull ImageView imageView,
      @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.btnSetConnectGoogleFit = btnSetConnectGoogleFit;
    // This copies the field set on the line above, so it must stay after that assignment for the
    // alias to receive the button.
    this.connectButton = this.btnSetConnectGoogleFit;
    this.connectContentTxt = connectContentTxt;
    // This alias has the same dependency on order as the button alias: the Txt field is assigned
    // first, then copied.
    this.connectContentText = this.connectContentTxt;
    this.connectStateTxt = connectStateTxt;
    this.connectStateText = this.connectStateTxt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectGoogleFitBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectGoogleFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the root of this layout. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_connect_google_fit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectGoogleFitBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_set_connect_google_fit;
      Button btnSetConnectGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (btnSetConnectGoogleFit == null) {
        break missingId;
      }

      id = R.id.connectContentTxt;
      TextView connectContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (connectContentTxt == null) {
        break missingId;
      }

      id = R.id.connectStateTxt;
      TextView connectStateTxt = ViewBindings.findChildViewById(rootView, id);
      if (connectStateTxt == null) {
        break missingId;
      }

      // The imageView lookup must succeed for bind to reach the constructor.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityConnectGoogleFitBinding((ConstraintLayout) rootView,
          btnSetConnectGoogleFit, connectContentTxt, connectStateTxt, imageView, toolbar);
    }
    // id holds the ID of the first lookup that returned null. For example, with no toolbar the
    // message names the toolbar ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
