/*
 * Binds the fill-profile layout: a toolbar, an EditText, four LinearLayout rows each paired with a
 * TextView, and a final TextView, all under a LinearLayout root. inflate produces the tree and
 * passes its root to bind, which resolves the eleven views in layout order and stops with a
 * NullPointerException at the first id it cannot find. Only a fully resolved set reaches the
 * constructor, so every field of a returned binding holds a found view.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_user_fill_profile.
 */
public final class ActivityUserFillProfileBinding implements ViewBinding {
  /**
   * bind casts the given root to this type, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final EditText etNickname;

  /**
   * Each row and the TextView after it are separate fields found by separate ids, so a row present
   * without its text view still fails bind.
   */
  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvNext;

  /**
   * Stores the views with no checks; bind is the path that guarantees none is null.
   */
  public ActivityUserFillProfileBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull EditText etNickname, @NonNull LinearLayout llGender, @NonNull TextView tvGender, @NonNull LinearLayout llBirthday, @NonNull TextView tvBirthday, @NonNull LinearLayout llHeight, @NonNull TextView tvHeight, @NonNull LinearLayout llWeight, @NonNull TextView tvWeight, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etNickname = etNickname;
    this.llGender = llGender;
    this.tvGender = tvGender;
    this.llBirthday = llBirthday;
    this.tvBirthday = tvBirthday;
    this.llHeight = llHeight;
    this.tvHeight = tvHeight;
    this.llWeight = llWeight;
    this.tvWeight = tvWeight;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserFillProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFillProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's root, not the parent; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_fill_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFillProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and kept on a break, so the exception names the first missing
    // view in this order: toolbar, etNickname, then each row before its text view, and tvNext
    // last.
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.etNickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.llGender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.llBirthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.llHeight;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.llWeight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast fails if the root is not a
      // LinearLayout.
      return new ActivityUserFillProfileBinding((LinearLayout) rootView, toolbar, etNickname, llGender, tvGender, llBirthday, tvBirthday, llHeight, tvHeight, llWeight, tvWeight, tvNext);
    }
    // e.g. if only tvWeight is absent, nine lookups pass, the tenth breaks, and the message ends
    // with tvWeight's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
