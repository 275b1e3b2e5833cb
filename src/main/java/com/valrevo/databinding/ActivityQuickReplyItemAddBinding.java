/*
 * Binds one add-reply item layout, whose FrameLayout root holds a single required text view.
 * inflate creates the view, and bind confirms that tv_add_reply is present before wrapping the
 * root.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

public final class ActivityQuickReplyItemAddBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityQuickReplyItemAddBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvAddReply) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists for this layout, so every caller must supply a parent,
   * which may be null, and choose whether to attach.
   */
  @NonNull
  public static ActivityQuickReplyItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quick_reply_item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickReplyItemAddBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_add_reply;
      TextView tvAddReply = ViewBindings.findChildViewById(rootView, id);
      // If tv_add_reply is missing, control leaves the block and the error names that id;
      // otherwise the found view is passed to the constructor.
      if (tvAddReply == null) {
        break missingId;
      }

      return new ActivityQuickReplyItemAddBinding((FrameLayout) rootView, tvAddReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
