/*
 * Binds the nickname screen layout: inflate creates the tree, and bind resolves a toolbar, a
 * LinearLayout container, an EditText, two LinearLayout rows each followed by an ImageView, and a
 * closing TextView. The constructor keeps these eight beside the LinearLayout root. bind either
 * returns a binding with every view present or throws naming the first one it could not find.
 * Callers install getRoot and work through the final fields.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_nickname.
 */
public final class ActivityNicknameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * This view and the ones after it are each found beneath the root by their own id, so lookup
   * does not depend on whether they sit inside contentLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText nicknameEdit;

  @NonNull
  public final LinearLayout manActivityNickname;

  @NonNull
  public final ImageView manCheck;

  @NonNull
  public final LinearLayout womanActivityNickname;

  @NonNull
  public final ImageView womanCheck;

  @NonNull
  public final TextView nextActivityNickname;

  /**
   * No null checks; bind is the route that ensures every argument is a found view.
   */
  public ActivityNicknameBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull LinearLayout contentLayout, @NonNull EditText nicknameEdit, @NonNull LinearLayout manActivityNickname, @NonNull ImageView manCheck, @NonNull LinearLayout womanActivityNickname, @NonNull ImageView womanCheck, @NonNull TextView nextActivityNickname) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.nicknameEdit = nicknameEdit;
    this.manActivityNickname = manActivityNickname;
    this.manCheck = manCheck;
    this.womanActivityNickname = womanActivityNickname;
    this.womanCheck = womanCheck;
    this.nextActivityNickname = nextActivityNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the returned view is the layout root that bind casts; a
    // parent only lends layout params, and attachToParent true without a parent fails in addView.
    View root = inflater.inflate(R.layout.activity_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNicknameBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup and left unchanged on a break, so it carries the first
    // missing view's id; manCheck is tried after manActivityNickname, so if both are absent the
    // report names manActivityNickname.
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.nicknameEdit;
      EditText nicknameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEdit == null) {
        break missingId;
      }

      id = R.id.manActivityNickname;
      LinearLayout manActivityNickname = ViewBindings.findChildViewById(rootView, id);
      if (manActivityNickname == null) {
        break missingId;
      }

      id = R.id.manCheck;
      ImageView manCheck = ViewBindings.findChildViewById(rootView, id);
      if (manCheck == null) {
        break missingId;
      }

      id = R.id.womanActivityNickname;
      LinearLayout womanActivityNickname = ViewBindings.findChildViewById(rootView, id);
      if (womanActivityNickname == null) {
        break missingId;
      }

      id = R.id.womanCheck;
      ImageView womanCheck = ViewBindings.findChildViewById(rootView, id);
      if (womanCheck == null) {
        break missingId;
      }

      id = R.id.nextActivityNickname;
      TextView nextActivityNickname = ViewBindings.findChildViewById(rootView, id);
      if (nextActivityNickname == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a LinearLayout.
      return new ActivityNicknameBinding((LinearLayout) rootView, toolbar, contentLayout, nicknameEdit, manActivityNickname, manCheck, womanActivityNickname, womanCheck, nextActivityNickname);
    }
    // e.g. a layout lacking only nextActivityNickname passes seven lookups and the message ends
    // with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
