/*
 * Wraps the FAQ screen: a toolbar, a RecyclerView, a NestedScrollView and an image view with id
 * scrollTopImg. bind requires six ids before construction, among them banner_img and an inner view
 * with id constraintLayout. It throws a NullPointerException naming the first one that is absent.
 * scrollView is another name for scrollActivityFaq.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar backActivityFaq;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollActivityFaq;

  @NonNull
  public final ImageView scrollTopImg;

  public ActivityFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar backActivityFaq, @NonNull ImageView bannerImg,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollActivityFaq, @NonNull ImageView scrollTopImg) {
    this.rootView = rootView;
    this.backActivityFaq = backActivityFaq;
    this.recyclerView = recyclerView;
    this.scrollActivityFaq = scrollActivityFaq;
    // Set right after scrollActivityFaq so that both fields reach one NestedScrollView. Scrolling
    // through either name moves the same view.
    this.scrollView = this.scrollActivityFaq;
    this.scrollTopImg = scrollTopImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by hand when requested. That path requires a non-null
    // parent, and bind always gets the new root.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    int id;
    // The search starts at the root's children. If the root is not a ViewGroup, every lookup
    // returns null and the error names back_activity_faq.
    missingId: {
      id = R.id.back_activity_faq;
      TouchelxToolbar backActivityFaq = ViewBindings.findChildViewById(rootView, id);
      if (backActivityFaq == null) {
        break missingId;
      }

      id = R.id.banner_img;
      ImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      // This nested ConstraintLayout must be a descendant of the root. A root whose own id matched
      // would not be found, because only the children's subtrees are searched.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_activity_faq;
      NestedScrollView scrollActivityFaq = ViewBindings.findChildViewById(rootView, id);
      if (scrollActivityFaq == null) {
        break missingId;
      }

      id = R.id.scrollTopImg;
      ImageView scrollTopImg = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopImg == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root must be a ConstraintLayout,
      // or this cast throws.
      return new ActivityFaqBinding((ConstraintLayout) rootView, backActivityFaq, bannerImg,
          constraintLayout, recyclerView, scrollActivityFaq, scrollTopImg);
    }
    // id still holds whichever of the six ids failed, so the message names that one view, for
    // example the package:id/scrollTopImg form when only that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
