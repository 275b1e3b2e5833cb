/*
 * Binds the nickname editing screen: a clearable text input, a toolbar, a done button and the
 * root. inflate creates the tree from the layout resource, then calls bind. bind requires the
 * nickname input, the toolbar and the done button, and throws if any of them is absent. The root
 * is exposed under three field names, and the input under two.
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
import com.valrevo.mvvm.base.widget.ClearEditText;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityUserEditNicknameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ClearEditText nicknameInput;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ClearEditText etNickname;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final Button tvDone;

  public ActivityUserEditNicknameBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ClearEditText etNickname, @NonNull ConstraintLayout layout,
      @NonNull TouchelxToolbar toolbar, @NonNull Button tvDone) {
    this.rootLayout = rootLayout;
    this.etNickname = etNickname;
    // nicknameInput and etNickname refer to one ClearEditText instance.
    this.nicknameInput = this.etNickname;
    this.layout = layout;
    // contentLayout is set from layout, which bind takes from the root view. So contentLayout,
    // layout and rootLayout are the same ConstraintLayout.
    this.contentLayout = this.layout;
    this.toolbar = toolbar;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUserEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true, addView attaches
    // the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_edit_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserEditNicknameBinding bind(@NonNull View rootView) {
    int id;
    // id records each view before it is searched for, so a break carries the missing one to the
    // throw. For example, a layout without the done button ends with id equal to R.id.tv_done.
    missingId: {
      id = R.id.et_nickname;
      ClearEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      // layout comes from casting the root, not from a lookup, so it never takes the break path. A
      // root of another type throws ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_done;
      Button tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      return new ActivityUserEditNicknameBinding((ConstraintLayout) rootView, etNickname, layout,
          toolbar, tvDone);
    }
    // The id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
