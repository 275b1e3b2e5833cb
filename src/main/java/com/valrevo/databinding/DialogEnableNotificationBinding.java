/*
 * Inflates dialog_enable_notification and binds seven child views: a title, a text and image pair
 * for each of two steps, and cancel and done TextViews. bind resolves the ids in that field order
 * and throws on the first one absent; inflate builds the tree and passes it to bind. getRoot
 * exposes the top LinearLayout.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.dialog_enable_notification.
 */
public final class DialogEnableNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvEnableStep1;

  @NonNull
  public final ImageView ivEnableStep1;

  @NonNull
  public final TextView tvEnableStep2;

  @NonNull
  public final ImageView ivEnableStep2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  /**
   * Arguments arrive in the same order bind looks them up; the constructor keeps them without
   * checks, so callers that skip bind must pass non-null views themselves.
   */
  public DialogEnableNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvEnableStep1, @NonNull ImageView ivEnableStep1, @NonNull TextView tvEnableStep2, @NonNull ImageView ivEnableStep2, @NonNull TextView tvCancel, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvEnableStep1 = tvEnableStep1;
    this.ivEnableStep1 = ivEnableStep1;
    this.tvEnableStep2 = tvEnableStep2;
    this.ivEnableStep2 = ivEnableStep2;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnableNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; getRoot() has to be added to a container separately.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnableNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attachment is decided by the flag
    // below.
    View root = inflater.inflate(R.layout.dialog_enable_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnableNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Step ids alternate text then image, so for a layout lacking iv_enable_step1 the first two
      // checks pass and the third breaks with id naming iv_enable_step1.
      id = R.id.tv_enable_step1;
      TextView tvEnableStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableStep1 == null) {
        break missingId;
      }

      id = R.id.iv_enable_step1;
      ImageView ivEnableStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnableStep1 == null) {
        break missingId;
      }

      id = R.id.tv_enable_step2;
      TextView tvEnableStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableStep2 == null) {
        break missingId;
      }

      id = R.id.iv_enable_step2;
      ImageView ivEnableStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnableStep2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new DialogEnableNotificationBinding((LinearLayout) rootView, tvTitle, tvEnableStep1, ivEnableStep1, tvEnableStep2, ivEnableStep2, tvCancel, tvDone);
    }
    // Resolves the stored id to its name for the message; if that id had no name in the resources,
    // this call would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
