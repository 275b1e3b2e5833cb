/*
 * Binds the fragment_state layout, a LinearLayout root with a SmartRefreshLayout, a RecyclerView
 * and toolbar image and text views. Either inflate overload inflates the layout and passes the
 * root to bind. bind requires ten ids, looked up in order, before it calls the constructor, which
 * keeps the root, the refresh layout, the list and four toolbar views as fields. The first absent
 * id is reported by name in a NullPointerException, so an instance is never partly bound.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrolin.aqfit.R;
import com.valrevo.widget.NoneFalsifyHeader;

public final class FragmentStateBinding implements ViewBinding {
  /**
   * Refers to the same RecyclerView instance as rvRemainingBody, so either name can be used to
   * reach the list.
   */
  @NonNull
  public final RecyclerView remainingBodyList;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRemainingBody;

  @NonNull
  public final ImageView toolbarRefresh;

  @NonNull
  public final ImageView toolbarRightBtn;

  @NonNull
  public final TextView toolbarRightTxt;

  @NonNull
  public final TextView toolbarSubTitle;

  /**
   * Takes every view that bind resolved, in the same order as the lookups. Only the views assigned
   * below become fields, so exposing another view needs both a new field and an assignment here.
   */
  public FragmentStateBinding(@NonNull LinearLayout rootView,
      @NonNull NoneFalsifyHeader falsifyHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRemainingBody, @NonNull LinearLayout subTitleLayout,
      @NonNull ImageView toolbarImageExpanded, @NonNull ImageView toolbarRefresh,
      @NonNull ImageView toolbarRightBtn, @NonNull TextView toolbarRightTxt,
      @NonNull TextView toolbarSubTitle, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvRemainingBody = rvRemainingBody;
    // Reads the field set on the line above, so this assignment must stay after it to give both
    // names the same list.
    this.remainingBodyList = this.rvRemainingBody;
    this.toolbarRefresh = toolbarRefresh;
    this.toolbarRightBtn = toolbarRightBtn;
    this.toolbarRightTxt = toolbarRightTxt;
    this.toolbarSubTitle = toolbarSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so root layout attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_state, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // falsifyHeader is looked up first, so a layout missing this header is reported under its id
      // before any other missing view.
      id = R.id.falsifyHeader;
      NoneFalsifyHeader falsifyHeader = ViewBindings.findChildViewById(rootView, id);
      if (falsifyHeader == null) {
        break missingId;
      }

      // refreshLayout uses a camel-case id while the toolbar ids use underscores, so the layout
      // must keep these exact spellings.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_remaining_body;
      RecyclerView rvRemainingBody = ViewBindings.findChildViewById(rootView, id);
      if (rvRemainingBody == null) {
        break missingId;
      }

      id = R.id.sub_title_layout;
      LinearLayout subTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_image_expanded;
      ImageView toolbarImageExpanded = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImageExpanded == null) {
        break missingId;
      }

      id = R.id.toolbar_refresh;
      ImageView toolbarRefresh = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_right_txt;
      TextView toolbarRightTxt = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightTxt == null) {
        break missingId;
      }

      id = R.id.toolbar_sub_title;
      TextView toolbarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or ClassCastException is
      // thrown even when every child is found.
      return new FragmentStateBinding((LinearLayout) rootView, falsifyHeader, refreshLayout,
          rvRemainingBody, subTitleLayout, toolbarImageExpanded, toolbarRefresh, toolbarRightBtn,
          toolbarRightTxt, toolbarSubTitle, toolbarTitle);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
