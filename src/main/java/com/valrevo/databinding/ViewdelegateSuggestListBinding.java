/*
 * Binds the suggestion list container, a LinearLayout root around one RecyclerView. Callers
 * inflate it or bind an existing view, and in both cases bind confirms the RecyclerView is present
 * and throws otherwise.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.viewdelegate_suggest_list.
 */
public final class ViewdelegateSuggestListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView suggestRv;

  public ViewdelegateSuggestListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView suggestRv) {
    this.rootView = rootView;
    this.suggestRv = suggestRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateSuggestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewdelegateSuggestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked, so parent is
    // required only in that case.
    View root = inflater.inflate(R.layout.viewdelegate_suggest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSuggestListBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup is made, so on failure the message always names suggestRv.
    missingId: {
      id = R.id.suggestRv;
      RecyclerView suggestRv = ViewBindings.findChildViewById(rootView, id);
      if (suggestRv == null) {
        break missingId;
      }

      // Reaching this line means the RecyclerView was found; the root cast can still fail if the
      // root is not a LinearLayout.
      return new ViewdelegateSuggestListBinding((LinearLayout) rootView, suggestRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
