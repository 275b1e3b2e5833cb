/*
 * Wraps the watch-dial classification detail layout and exposes its root ConstraintLayout and
 * toolbar as typed fields. Both inflate overloads end in bind. bind checks that each required
 * child id exists before it builds the object. The caller therefore gets either a fully populated
 * binding or a NullPointerException naming the first missing id.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceWatchDialClassificationDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivityDeviceWatchDialClassificationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContent, @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWatchDialClassificationDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the XML layout_ attributes on the root have no
    // container to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWatchDialClassificationDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always happens detached, and any attaching is done by hand. With attachToRoot set
    // to true, LayoutInflater would return the parent instead of the new root, and bind needs the
    // new root. A parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_watch_dial_classification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWatchDialClassificationDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before testing the result. A break therefore leaves id
    // naming the view that was not found, and the code after the block turns it into the message.
    missingId: {
      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDeviceWatchDialClassificationDetailBinding((ConstraintLayout) rootView,
          fragmentContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
