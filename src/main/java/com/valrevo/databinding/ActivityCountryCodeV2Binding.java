/*
 * Binds the activity_country_code_v2 layout, which needs only a toolbar, a search field and a
 * single RecyclerView under a LinearLayout root. inflate builds the layout and passes it to bind.
 * bind looks up the three views in a fixed order and either returns a binding with every field set
 * or throws naming the first missing ID.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Binding for R.layout.activity_country_code_v2.
 */
public final class ActivityCountryCodeV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar titleBar;

  @NonNull
  public final EditText etSearchCountry;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the root followed by the three children in the order bind finds them; it does no
   * validation itself.
   */
  public ActivityCountryCodeV2Binding(@NonNull LinearLayout rootView, @NonNull TouchelxToolbar titleBar, @NonNull EditText etSearchCountry, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.etSearchCountry = etSearchCountry;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryCodeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryCodeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below rather than to the inflater; a true attachToParent
    // needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_country_code_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryCodeV2Binding bind(@NonNull View rootView) {
    // Holds the ID being searched; with recyclerView absent, titleBar and etSearchCountry resolve
    // and id stays R.id.recyclerView when the block is left.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityCountryCodeV2Binding((LinearLayout) rootView, titleBar, etSearchCountry, recyclerView);
    }
    // Reached only through a break, so id is always one of the three IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
