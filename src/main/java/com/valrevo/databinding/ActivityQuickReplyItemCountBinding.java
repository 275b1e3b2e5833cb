/*
 * Binds the quick reply count item, a FrameLayout root with one required text view,
 * tv_reply_count. bind looks that view up before building the binding, and inflate returns the
 * same binding after creating the tree.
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

public final class ActivityQuickReplyItemCountBinding implements ViewBinding {
  /**
   * countText and tvReplyCount are two fields for one TextView, so setting the count through
   * either updates the same view.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvReplyCount;

  public ActivityQuickReplyItemCountBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvReplyCount) {
    this.rootView = rootView;
    this.tvReplyCount = tvReplyCount;
    this.countText = this.tvReplyCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickReplyItemCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quick_reply_item_count, parent, false);
    // The inflater gets parent only to build layout params. When attachToParent is true, the root
    // is added here with addView, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickReplyItemCountBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_reply_count;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      return new ActivityQuickReplyItemCountBinding((FrameLayout) rootView, tvReplyCount);
    }
    // Control reaches here only when tv_reply_count was absent, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
