/*
 * Binds the body-height screen: a ConstraintLayout root with a toolbar, a height PickerView and a
 * next button. bind looks up back_activity_bodyheight, height_activity_bodyheight and
 * next_activity_height in that order. It throws a NullPointerException naming the first one
 * missing. The toolbar and the picker each appear under two field names that share one reference.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;
import com.valrevo.persondata.view.PickerView;

public final class ActivityBodyheightBinding implements ViewBinding {
  /**
   * Alias for backActivityBodyheight, assigned from it in the constructor.
   */
  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Alias for heightActivityBodyheight; both names refer to the same picker.
   */
  @NonNull
  public final PickerView heightPicker;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar backActivityBodyheight;

  @NonNull
  public final PickerView heightActivityBodyheight;

  public ActivityBodyheightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar backActivityBodyheight,
      @NonNull PickerView heightActivityBodyheight, @NonNull Button nextActivityHeight) {
    this.rootView = rootView;
    this.backActivityBodyheight = backActivityBodyheight;
    this.toolbar = this.backActivityBodyheight;
    this.heightActivityBodyheight = heightActivityBodyheight;
    this.heightPicker = this.heightActivityBodyheight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBodyheightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBodyheightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout's root. parent, if given, only provides
    // layout params before addView.
    View root = inflater.inflate(R.layout.activity_bodyheight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBodyheightBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.back_activity_bodyheight;
      TouchelxToolbar backActivityBodyheight = ViewBindings.findChildViewById(rootView, id);
      if (backActivityBodyheight == null) {
        break missingId;
      }

      id = R.id.height_activity_bodyheight;
      PickerView heightActivityBodyheight = ViewBindings.findChildViewById(rootView, id);
      if (heightActivityBodyheight == null) {
        break missingId;
      }

      // The button's ID is next_activity_height, without the bodyheight suffix the other two IDs
      // carry, and a layout must use exactly this ID.
      id = R.id.next_activity_height;
      Button nextActivityHeight = ViewBindings.findChildViewById(rootView, id);
      if (nextActivityHeight == null) {
        break missingId;
      }

      return new ActivityBodyheightBinding((ConstraintLayout) rootView, backActivityBodyheight,
          heightActivityBodyheight, nextActivityHeight);
    }
    // For example, a layout with the toolbar and the picker but no next_activity_height fails on
    // the third lookup and names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
