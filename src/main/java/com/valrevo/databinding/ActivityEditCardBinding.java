/*
 * Wraps the card editing screen: a ConstraintLayout holding a RecyclerView of cards and the
 * toolbar. inflate passes the new root to bind. bind requires rv_cards and then toolbar beneath
 * that root, and otherwise throws a NullPointerException naming the missing id. cardList is a
 * second reference to the rvCards list.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityEditCardBinding implements ViewBinding {
  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivityEditCardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCards,
      @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.rvCards = rvCards;
    // Copies the reference, not the view, so an adapter set through cardList is the one rvCards
    // shows.
    this.cardList = this.rvCards;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching afterwards keeps the inflated
    // root, rather than the parent, as the value passed to bind.
    View root = inflater.inflate(R.layout.activity_edit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCardBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, the error names rv_cards if the list is absent, even when the toolbar
    // is missing too.
    missingId: {
      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both views exist. The root must also be a ConstraintLayout, or the cast
      // throws.
      return new ActivityEditCardBinding((ConstraintLayout) rootView, rvCards, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
