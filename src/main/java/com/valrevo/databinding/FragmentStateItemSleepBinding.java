/*
 * Binds the sleep item layout, which contains a SleepView inside a RoundFrameLayout along with
 * total, start and end time text views. inflate expands the layout resource and defers to bind,
 * which looks up eight children and builds the binding only when every one is found. The
 * constructor keeps five of them plus the root as fields; the icon, title and rounded frame are
 * checked by bind but not stored, so code that needs the frame must look it up itself.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.RoundFrameLayout;
import com.valrevo.state.sleep.SleepView;

public final class FragmentStateItemSleepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView endTimeTxt;

  @NonNull
  public final TextView noDataTxt;

  /**
   * Typed as AppCompatTextView rather than TextView, so the layout element under this ID must be
   * that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView sleepTotalTxt;

  @NonNull
  public final SleepView sleepView;

  @NonNull
  public final TextView startTimeTxt;

  public FragmentStateItemSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTimeTxt, @NonNull TextView noDataTxt, @NonNull ImageView sleepImg,
      @NonNull TextView sleepTitleTxt, @NonNull AppCompatTextView sleepTotalTxt,
      @NonNull SleepView sleepView, @NonNull RoundFrameLayout sleepViewLayout,
      @NonNull TextView startTimeTxt) {
    this.rootView = rootView;
    this.endTimeTxt = endTimeTxt;
    this.noDataTxt = noDataTxt;
    this.sleepTotalTxt = sleepTotalTxt;
    this.sleepView = sleepView;
    this.startTimeTxt = startTimeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same sequence as the other item bindings: inflate without attaching, optionally add the view
    // to parent, then bind the root.
    View root = inflater.inflate(R.layout.fragment_state_item_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemSleepBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.endTimeTxt;
      TextView endTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTxt == null) {
        break missingId;
      }

      id = R.id.noDataTxt;
      TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      id = R.id.sleepImg;
      ImageView sleepImg = ViewBindings.findChildViewById(rootView, id);
      if (sleepImg == null) {
        break missingId;
      }

      id = R.id.sleepTitleTxt;
      TextView sleepTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (sleepTitleTxt == null) {
        break missingId;
      }

      id = R.id.sleepTotalTxt;
      AppCompatTextView sleepTotalTxt = ViewBindings.findChildViewById(rootView, id);
      if (sleepTotalTxt == null) {
        break missingId;
      }

      id = R.id.sleepView;
      // The generic lookup takes its type from the assignment, so a view of a different class
      // under this ID fails with ClassCastException here rather than through the missing-ID path.
      SleepView sleepView = ViewBindings.findChildViewById(rootView, id);
      if (sleepView == null) {
        break missingId;
      }

      // sleepViewLayout is required even though the constructor does not store it, so removing it
      // from the layout makes bind throw.
      id = R.id.sleepViewLayout;
      RoundFrameLayout sleepViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepViewLayout == null) {
        break missingId;
      }

      id = R.id.startTimeTxt;
      TextView startTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTxt == null) {
        break missingId;
      }

      return new FragmentStateItemSleepBinding((ConstraintLayout) rootView, endTimeTxt, noDataTxt,
          sleepImg, sleepTitleTxt, sleepTotalTxt, sleepView, sleepViewLayout, startTimeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
