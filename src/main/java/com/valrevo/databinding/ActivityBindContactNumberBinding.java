/*
 * Wraps the activity_bind_contact_number layout so callers reach its buttons, text fields,
 * region-code labels, radio group and toolbar through typed final fields instead of repeated
 * lookups. The inflate overloads build the view tree and pass its root to bind. bind finds each
 * required child by ID in a fixed order and either builds the binding or throws, naming the first
 * ID it could not find. Every field is set once in the constructor and points at a view inside the
 * tree held by rootView.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindContactNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSkip;

  /**
   * This is the button that bind finds under R.id.btnCompletar, not under an ID named after the
   * field.
   */
  @NonNull
  public final Button completeButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final EditText fixedTelephoneEditText;

  @NonNull
  public final EditText phoneNumberEditText;

  @NonNull
  public final LinearLayout fixedTelephoneLayout;

  @NonNull
  public final LinearLayout phoneEditorLayout;

  @NonNull
  public final RadioGroup contactNumberTypeGroup;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView fixedTelephoneRegionCode;

  @NonNull
  public final TextView phoneRegionCode;

  /**
   * Only bind calls this in the shown code, and it passes views it has already found and checked
   * for null. The constructor does no checks of its own, so any other caller must pass views from
   * the same inflated tree.
   */
  public ActivityBindContactNumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button completeButton, @NonNull Button skipButton,
      @NonNull EditText fixedTelephoneEditText, @NonNull EditText phoneNumberEditText,
      @NonNull LinearLayout fixedTelephoneLayout, @NonNull LinearLayout phoneEditorLayout,
      @NonNull RadioButton fixedTelephoneRadioButton, @NonNull RadioButton phoneNumberRadioButton,
      @NonNull RadioGroup contactNumberTypeGroup, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView fixedTelephoneRegionCode, @NonNull TextView phoneRegionCode) {
    this.rootView = rootView;
    // btnSkip receives the skipButton argument, so btnSkip and skipButton are two names for the
    // one Button found under R.id.btnSkip.
    this.btnSkip = skipButton;
    this.completeButton = completeButton;
    this.skipButton = skipButton;
    this.fixedTelephoneEditText = fixedTelephoneEditText;
    this.phoneNumberEditText = phoneNumberEditText;
    this.fixedTelephoneLayout = fixedTelephoneLayout;
    this.phoneEditorLayout = phoneEditorLayout;
    this.contactNumberTypeGroup = contactNumberTypeGroup;
    this.toolbar = toolbar;
    this.fixedTelephoneRegionCode = fixedTelephoneRegionCode;
    this.phoneRegionCode = phoneRegionCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no LayoutParams to build for the root, so the root's own
   * layout_* attributes take effect only once it is added to a container, such as through
   * setContentView.
   */
  @NonNull
  public static ActivityBindContactNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindContactNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies the
    // root's LayoutParams. Attaching by hand below means bind always receives the layout's own
    // root. Passing true would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_bind_contact_number, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if every required child of rootView is present. Otherwise it throws
   * NullPointerException for the first missing one in lookup order. For example, if both btnSkip
   * and toolbar are absent, the message names btnSkip because it is checked earlier.
   */
  @NonNull
  public static ActivityBindContactNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, and the code after the block uses it for the error. The return inside the block is
    // reached only when all twelve lookups succeed.
    missingId: {
      id = R.id.btnCompletar;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.etFixedTelephone;
      EditText fixedTelephoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (fixedTelephoneEditText == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.llFixedTelephone;
      LinearLayout fixedTelephoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedTelephoneLayout == null) {
        break missingId;
      }

      id = R.id.llPhoneEditor;
      LinearLayout phoneEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditorLayout == null) {
        break missingId;
      }

      // The two radio buttons are required as well, so bind fails if either is missing from the
      // layout.
      id = R.id.rbFixedTelephone;
      RadioButton fixedTelephoneRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fixedTelephoneRadioButton == null) {
        break missingId;
      }

      id = R.id.rbPhoneNumber;
      RadioButton phoneNumberRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberRadioButton == null) {
        break missingId;
      }

      id = R.id.rgContactNumberType;
      RadioGroup contactNumberTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberTypeGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFixedTelephoneRegionCode;
      TextView fixedTelephoneRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (fixedTelephoneRegionCode == null) {
        break missingId;
      }

      id = R.id.tvPhoneRegionCode;
      TextView phoneRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneRegionCode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBindContactNumberBinding((LinearLayout) rootView, completeButton,
          skipButton, fixedTelephoneEditText, phoneNumberEditText, fixedTelephoneLayout,
          phoneEditorLayout, fixedTelephoneRadioButton, phoneNumberRadioButton,
          contactNumberTypeGroup, toolbar, fixedTelephoneRegionCode, phoneRegionCode);
    }
    // getResourceName gives the full package:type/entry name, so the message shows a readable ID
    // rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
