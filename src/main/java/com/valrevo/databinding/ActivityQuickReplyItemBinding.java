/*
 * Binds a single quick reply row: a FrameLayout root with an edit icon, a delete text and the
 * reply text. The three-argument inflate ends in bind, which requires iv_edit, tv_del and tv_text
 * in that order before building the binding.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

public final class ActivityQuickReplyItemBinding implements ViewBinding {
  /**
   * contentText is another name for tvText and refers to the same TextView.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvText;

  public ActivityQuickReplyItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEdit,
      @NonNull TextView tvDel, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvDel = tvDel;
    this.tvText = tvText;
    // This is set after tvText because the final field must be assigned before it is read.
    this.contentText = this.tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quick_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickReplyItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // iv_edit is checked first, so a row layout missing both iv_edit and tv_text reports
      // iv_edit.
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for any other root type, and it runs only
      // after all three lookups have succeeded.
      return new ActivityQuickReplyItemBinding((FrameLayout) rootView, ivEdit, tvDel, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
