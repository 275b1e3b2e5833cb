/*
 * Binds one suggestion list row, a LinearLayout root with a single TextView. inflate hands the new
 * view to bind, which finds the text view and throws a NullPointerException naming its id when it
 * is absent.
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
 * Binding for R.layout.viewdelegate_suggest_list_item.
 */
public final class ViewdelegateSuggestListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView suggestItemTv;

  public ViewdelegateSuggestListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView suggestItemTv) {
    this.rootView = rootView;
    this.suggestItemTv = suggestItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateSuggestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewdelegateSuggestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.viewdelegate_suggest_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSuggestListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search runs below rootView; the root itself is not matched by this id.
      id = R.id.suggestItemTv;
      TextView suggestItemTv = ViewBindings.findChildViewById(rootView, id);
      if (suggestItemTv == null) {
        break missingId;
      }

      // The found text view and the cast root go into the final fields, so the binding never holds
      // a missing child.
      return new ViewdelegateSuggestListItemBinding((LinearLayout) rootView, suggestItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
