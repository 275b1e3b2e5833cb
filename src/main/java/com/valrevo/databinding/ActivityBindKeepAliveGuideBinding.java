/*
 * Binds the activity_bind_keep_alive_guide layout, a ConstraintLayout screen with a RecyclerView,
 * the toolbar, a setup-now label and hint and title text views. inflate creates the tree and
 * passes its root to bind, which checks five IDs in order. bind then builds the binding or throws
 * with the name of the first missing ID. The fields are final and set only by the constructor.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindKeepAliveGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvSetupNow;

  /**
   * The arguments come from bind in the same order as its lookups; the constructor assumes each is
   * already non-null.
   */
  public ActivityBindKeepAliveGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView hintsTextView, @NonNull TextView tvSetupNow,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvSetupNow = tvSetupNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindKeepAliveGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindKeepAliveGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams here; the attach step is done separately so
    // bind gets the layout root.
    View root = inflater.inflate(R.layout.activity_bind_keep_alive_guide, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindKeepAliveGuideBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id at the failed lookup and skips the return.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The hints text view is required; bind fails if R.id.tv_hints is absent.
      id = R.id.tv_hints;
      TextView hintsTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintsTextView == null) {
        break missingId;
      }

      id = R.id.tv_setup_now;
      TextView tvSetupNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupNow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityBindKeepAliveGuideBinding((ConstraintLayout) rootView, recyclerView,
          toolbar, hintsTextView, tvSetupNow, titleTextView);
    }
    // Builds the exception text from the missing view's full resource name rather than its integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
