/*
 * Connects the search-guide screen's layout to typed view references. inflate builds the view tree
 * from R.layout.activity_bind_search_guide and hands its root to bind. bind looks up thirteen
 * child views by ID in a fixed order and stops with a NullPointerException naming the first one
 * that is absent. Only when every lookup succeeds does bind cast the root to LinearLayout and
 * construct the binding, so an instance returned by bind holds views that were all found.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindSearchGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View contentBg;

  @NonNull
  public final View divider;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvStartSearch;

  /**
   * Receives the views in the same order bind looks them up, with rootView already cast, so code
   * constructing this directly must pass the layout's root LinearLayout.
   */
  public ActivityBindSearchGuideBinding(@NonNull LinearLayout rootView, @NonNull View contentBg,
      @NonNull View divider, @NonNull ImageView ivShowIcon, @NonNull NestedScrollView svContent,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvContent1, @NonNull TextView tvContent21,
      @NonNull TextView tvContent22, @NonNull TextView tvContent23, @NonNull TextView tvContent24,
      @NonNull TextView tvStartSearch, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.contentBg = contentBg;
    this.divider = divider;
    this.toolbar = toolbar;
    this.tvStartSearch = tvStartSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSearchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSearchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, because LayoutInflater.inflate would otherwise
    // return parent instead of the layout's own root, which bind needs. A non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_bind_search_guide, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSearchGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw
    // below with id still set to the absent view's ID. For example, if content_bg is found but
    // divider is not, id equals R.id.divider and the message names divider.
    missingId: {
      id = R.id.content_bg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView ivShowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShowIcon == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content21;
      TextView tvContent21 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent21 == null) {
        break missingId;
      }

      id = R.id.tv_content22;
      TextView tvContent22 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent22 == null) {
        break missingId;
      }

      id = R.id.tv_content23;
      TextView tvContent23 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent23 == null) {
        break missingId;
      }

      id = R.id.tv_content24;
      TextView tvContent24 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent24 == null) {
        break missingId;
      }

      id = R.id.tv_start_search;
      TextView tvStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSearch == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the passed view is not a LinearLayout,
      // as when bind is given a view from another layout.
      return new ActivityBindSearchGuideBinding((LinearLayout) rootView, contentBg, divider,
          ivShowIcon, svContent, toolbar, tvContent1, tvContent21, tvContent22, tvContent23,
          tvContent24, tvStartSearch, tvTitle1, tvTitle2);
    }
    // getResourceName gives the full package:type/entry form of the ID, and the message reports
    // that form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
