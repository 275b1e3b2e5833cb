/*
 * Binds R.layout.activity_language_set, a ConstraintLayout with an included reload layout, a
 * RecyclerView and a toolbar, to typed fields. bind looks up the three IDs in order, wraps the
 * included reload view in LayoutReloadBinding and passes everything to the constructor. The first
 * ID it cannot find is reported by name in a NullPointerException.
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

public final class ActivityLanguageSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the binding of the included layout rather than the included view; that binding's getRoot
   * gives the view itself.
   */
  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivityLanguageSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutReloadBinding reloadLayoutBinding, @NonNull RecyclerView recyclerView,
      @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.reloadLayout = reloadLayoutBinding;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reload_layout;
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      // The nested bind runs before rv_list and toolbar are looked up, so any error it raises
      // comes before those two IDs are checked.
      LayoutReloadBinding reloadLayoutBinding = LayoutReloadBinding.bind(reloadLayout);

      // The RecyclerView is found under rv_list, while the field is named recyclerView.
      id = R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLanguageSetBinding((ConstraintLayout) rootView, reloadLayoutBinding,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
