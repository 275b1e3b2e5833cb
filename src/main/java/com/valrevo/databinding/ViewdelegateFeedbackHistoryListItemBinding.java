/*
 * Binds the viewdelegate_feedback_history_list_item layout: a LinearLayout root holding four
 * TextViews. An instance comes from inflate, which inflates the layout and calls bind, or from
 * bind on a root created elsewhere. bind finds the views in the order questionTxtTv,
 * questionTimeTv, replyTxtTv, replyTimeTv, and throws on the first one missing. All references are
 * final once the object is built.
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
 * Binding for R.layout.viewdelegate_feedback_history_list_item.
 */
public final class ViewdelegateFeedbackHistoryListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Non-null when the object comes from bind. The public constructor itself does not check it.
   */
  @NonNull
  public final TextView questionTxtTv;

  @NonNull
  public final TextView questionTimeTv;

  @NonNull
  public final TextView replyTxtTv;

  @NonNull
  public final TextView replyTimeTv;

  public ViewdelegateFeedbackHistoryListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView questionTxtTv, @NonNull TextView questionTimeTv, @NonNull TextView replyTxtTv, @NonNull TextView replyTimeTv) {
    this.rootView = rootView;
    this.questionTxtTv = questionTxtTv;
    this.questionTimeTv = questionTimeTv;
    this.replyTxtTv = replyTxtTv;
    this.replyTimeTv = replyTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateFeedbackHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewdelegateFeedbackHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent false, the root comes back
    // unattached and the caller adds it; with true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.viewdelegate_feedback_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateFeedbackHistoryListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.questionTxtTv;
      TextView questionTxtTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTxtTv == null) {
        break missingId;
      }

      id = R.id.questionTimeTv;
      TextView questionTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTimeTv == null) {
        break missingId;
      }

      id = R.id.replyTxtTv;
      TextView replyTxtTv = ViewBindings.findChildViewById(rootView, id);
      if (replyTxtTv == null) {
        break missingId;
      }

      id = R.id.replyTimeTv;
      TextView replyTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (replyTimeTv == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, after all four lookups. A root of another class passes
      // the lookups but fails here with ClassCastException.
      return new ViewdelegateFeedbackHistoryListItemBinding((LinearLayout) rootView, questionTxtTv, questionTimeTv, replyTxtTv, replyTimeTv);
    }
    // Example: with replyTxtTv absent, the first two lookups succeed, id holds R.id.replyTxtTv,
    // and the exception message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
