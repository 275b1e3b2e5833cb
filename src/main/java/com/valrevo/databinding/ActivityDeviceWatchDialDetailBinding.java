/*
 * Wraps the watch-dial detail screen: a progress bar, a cover image, a toolbar, and text views for
 * apply, delete, download and name. Creation runs from inflate to bind to the constructor. bind
 * can also be called alone on a view tree inflated elsewhere, provided every required id sits
 * beneath that root. nameText and tvName share one TextView.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceWatchDialDetailBinding implements ViewBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar barProgress;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvName;

  public ActivityDeviceWatchDialDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar barProgress, @NonNull ImageView ivCover,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvApply, @NonNull TextView tvDelete,
      @NonNull TextView tvDownload, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.ivCover = ivCover;
    this.toolbar = toolbar;
    this.tvApply = tvApply;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
    this.tvName = tvName;
    // Reads tvName after it has been set, so nameText is the same object and not a second widget.
    // Keep this line below the tvName assignment.
    this.nameText = this.tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWatchDialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The root's layout_ attributes are then not turned
    // into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWatchDialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to true, inflate would hand back the parent rather than the new root.
    // The new root is what bind must search, so the code attaches after inflating. That path needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_watch_dial_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWatchDialDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it survives the break and still names the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.bar_progress;
      ProgressBar barProgress = ViewBindings.findChildViewById(rootView, id);
      // If bar_progress is absent, the block exits at once, no later lookups run, and the error
      // names bar_progress even if other views are also missing.
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityDeviceWatchDialDetailBinding((ConstraintLayout) rootView, barProgress,
          ivCover, toolbar, tvApply, tvDelete, tvDownload, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID: " followed by the
    // package:id/tv_delete form, so the caller can see which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
