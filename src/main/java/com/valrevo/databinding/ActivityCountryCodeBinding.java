/*
 * Holds typed references to the views of the activity_country_code layout: a toolbar, a search
 * field, a current-country row with its name, code and selected-state icon, and a country list.
 * Callers either call inflate, which builds the layout and hands the new tree to bind, or call
 * bind on a tree they already have. bind resolves the seven child views by ID and returns a
 * binding only when every one is present, so each public field is non-null once construction
 * succeeds.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_country_code.
 */
public final class ActivityCountryCodeBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the supplied view to LinearLayout, so a root of any other type
   * fails with ClassCastException before a binding exists.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar titleBar;

  @NonNull
  public final EditText etSearchCountry;

  @NonNull
  public final RelativeLayout rlCurrentCountryCode;

  @NonNull
  public final TextView tvCurrentCountryName;

  @NonNull
  public final TextView tvCurrentCountryCode;

  @NonNull
  public final ImageView ivCurrentCountrySelected;

  @NonNull
  public final RecyclerView rvCountryCode;

  /**
   * Only stores views that were already resolved and performs no lookups or checks of its own, so
   * the non-null guarantee comes from bind, not from here.
   */
  public ActivityCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar titleBar, @NonNull EditText etSearchCountry, @NonNull RelativeLayout rlCurrentCountryCode, @NonNull TextView tvCurrentCountryName, @NonNull TextView tvCurrentCountryCode, @NonNull ImageView ivCurrentCountrySelected, @NonNull RecyclerView rvCountryCode) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.etSearchCountry = etSearchCountry;
    this.rlCurrentCountryCode = rlCurrentCountryCode;
    this.tvCurrentCountryName = tvCurrentCountryName;
    this.tvCurrentCountryCode = tvCurrentCountryCode;
    this.ivCurrentCountrySelected = ivCurrentCountrySelected;
    this.rvCountryCode = rvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot and the rootView field refer to the same object.
    return rootView;
  }

  @NonNull
  public static ActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, and attaching is done separately below; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryCodeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so an early break leaves it holding the first ID not found; if
    // tvCurrentCountryName is absent, the titleBar, etSearchCountry and rlCurrentCountryCode
    // lookups succeed and id ends as R.id.tvCurrentCountryName, while the remaining views are
    // never searched.
    int id;
    missingId: {
      id = R.id.titleBar;
      TouchelxToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.etSearchCountry;
      EditText etSearchCountry = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCountry == null) {
        break missingId;
      }

      id = R.id.rlCurrentCountryCode;
      RelativeLayout rlCurrentCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentCountryCode == null) {
        break missingId;
      }

      id = R.id.tvCurrentCountryName;
      TextView tvCurrentCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCountryName == null) {
        break missingId;
      }

      id = R.id.tvCurrentCountryCode;
      TextView tvCurrentCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCountryCode == null) {
        break missingId;
      }

      id = R.id.ivCurrentCountrySelected;
      ImageView ivCurrentCountrySelected = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentCountrySelected == null) {
        break missingId;
      }

      id = R.id.rvCountryCode;
      RecyclerView rvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryCode == null) {
        break missingId;
      }

      return new ActivityCountryCodeBinding((LinearLayout) rootView, titleBar, etSearchCountry, rlCurrentCountryCode, tvCurrentCountryName, tvCurrentCountryCode, ivCurrentCountrySelected, rvCountryCode);
    }
    // Converts the numeric ID into its resource name for the message; only the first missing view
    // is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
