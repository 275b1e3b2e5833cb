/*
 * Binds a row with one TextView inside a LinearLayout. inflate creates the layout detached and
 * calls bind. bind runs its lookup inside a labeled block: success returns from inside the block,
 * and failure breaks out to code that names the missing ID and throws.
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
 * Binding for R.layout.item_problem_type.
 */
public final class ItemProblemTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view whose ID is text_item_problem_tyle; the field name mirrors that ID.
   */
  @NonNull
  public final TextView textItemProblemTyle;

  public ItemProblemTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView textItemProblemTyle) {
    this.rootView = rootView;
    this.textItemProblemTyle = textItemProblemTyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProblemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProblemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the LinearLayout root as the return value for bind's cast.
    View root = inflater.inflate(R.layout.item_problem_type, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProblemTypeBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so the throw after the block can name it.
    int id;
    // A successful lookup returns from inside this block; code after it runs only after a break.
    missingId: {
      id = R.id.text_item_problem_tyle;
      TextView textItemProblemTyle = ViewBindings.findChildViewById(rootView, id);
      if (textItemProblemTyle == null) {
        // The break skips the return, and control goes straight to building the error message.
        break missingId;
      }

      return new ItemProblemTypeBinding((LinearLayout) rootView, textItemProblemTyle);
    }
    // getResourceName turns the numeric ID back into its resource name, so the message shows the
    // readable ID name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
