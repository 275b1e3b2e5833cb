/*
 * Binds a third-party entry item, a FrameLayout root with one ImageView. bind checks for the icon
 * and throws naming its id when it is missing; inflate creates the view and optionally attaches it
 * before calling bind.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * Binding for R.layout.viewdelegate_thirdparty_item.
 */
public final class ViewdelegateThirdpartyItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivIco;

  public ViewdelegateThirdpartyItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIco) {
    this.rootView = rootView;
    this.ivIco = ivIco;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateThirdpartyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewdelegateThirdpartyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means that, when attachToParent is true, the root is attached only once, by
    // the addView below.
    View root = inflater.inflate(R.layout.viewdelegate_thirdparty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateThirdpartyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIco;
      // The one required child; a null result sends control to the throw with this id.
      ImageView ivIco = ViewBindings.findChildViewById(rootView, id);
      if (ivIco == null) {
        break missingId;
      }

      // Unlike the other item bindings, the root is cast to FrameLayout, so a root of any other
      // class throws ClassCastException.
      return new ViewdelegateThirdpartyItemBinding((FrameLayout) rootView, ivIco);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
