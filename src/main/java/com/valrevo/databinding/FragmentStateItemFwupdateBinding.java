/*
 * Binds the firmware-update item layout: inflate expands the layout resource and hands its root to
 * bind, which checks that three child views exist before building the binding. Only the root and
 * tvUpdate are kept as fields; the icon and title views are checked for presence but not stored.
 * Going through inflate or bind rather than the constructor is what enforces the presence checks.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

public final class FragmentStateItemFwupdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUpdate;

  public FragmentStateItemFwupdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWatchIco, @NonNull TextView tvFwUpdateTitle,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemFwupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters; attaching
    // is done explicitly below, and bind then always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_state_item_fwupdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemFwupdateBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // ID; reaching the return means all three views were found.
    missingId: {
      id = R.id.ivWatchIco;
      ImageView ivWatchIco = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchIco == null) {
        break missingId;
      }

      id = R.id.tvFwUpdateTitle;
      TextView tvFwUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFwUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      return new FragmentStateItemFwupdateBinding((ConstraintLayout) rootView, ivWatchIco,
          tvFwUpdateTitle, tvUpdate);
    }
    // getResourceName yields a string of the form package:type/entry, so a missing title gives a
    // message ending in id/tvFwUpdateTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
