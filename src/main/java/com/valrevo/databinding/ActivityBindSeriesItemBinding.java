/*
 * Binds the series list item, a LinearLayout root that bind requires to contain views at imageView
 * and tv_text. bind checks both IDs in order and throws a NullPointerException naming the first
 * missing one. The binding it builds exposes the root through getRoot.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

public final class ActivityBindSeriesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind passes both looked-up child views here along with the cast root.
   */
  public ActivityBindSeriesItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used for layout params. Passing true for attachToParent needs a non-null parent,
   * since addView is called on it.
   */
  @NonNull
  public static ActivityBindSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_series_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSeriesItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ActivityBindSeriesItemBinding((LinearLayout) rootView, ivBg, tvText);
    }
    // Reports the full resource name of the absent ID; for example, it names tv_text when the
    // image is present but the text view is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
