/*
 * Inflates activity_set_contact_number with a LinearLayout root and binds seven child views to
 * final fields. Both inflate paths end in bind, which requires every id to resolve, in declaration
 * order, before the constructor runs. The first missing id stops the search and is reported by
 * name in a NullPointerException.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * 设置联系电话
 */
public final class ActivitySetContactNumberBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnCompletar;

    /**
     * Declared as plain View, so whatever widget type carries editTextStatusView in the layout is
     * accepted without a cast failure.
     */
    @NonNull
    public final View editTextStatusView;

    @NonNull
    public final EditText etNumber;

    @NonNull
    public final TouchelxToolbar toolbar;

    @NonNull
    public final TextView tvCurrentNumber;

    @NonNull
    public final TextView tvNumberHint;

    @NonNull
    public final TextView tvRegionCode;

    public ActivitySetContactNumberBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCompletar, @NonNull View editTextStatusView,
            @NonNull EditText etNumber, @NonNull TouchelxToolbar toolbar,
            @NonNull TextView tvCurrentNumber, @NonNull TextView tvNumberHint,
            @NonNull TextView tvRegionCode) {
        this.rootView = rootView;
        this.btnCompletar = btnCompletar;
        this.editTextStatusView = editTextStatusView;
        this.etNumber = etNumber;
        this.toolbar = toolbar;
        this.tvCurrentNumber = tvCurrentNumber;
        this.tvNumberHint = tvNumberHint;
        this.tvRegionCode = tvRegionCode;
    }

    /**
     * Returns LinearLayout rather than View, narrowing the ViewBinding return type so callers can
     * use LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetContactNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetContactNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false whatever the flag says; a supplied parent
        // still shapes the root's layout params, and the flag is honoured next by addView.
        View root = inflater.inflate(R.layout.activity_set_contact_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetContactNumberBinding bind(@NonNull View rootView) {
        // Each missing view breaks out to the exception below with its id.
        int id;
        missingId: {
            // btnCompletar is the first lookup, so it is the id reported whenever it is missing,
            // regardless of later gaps.
            id = R.id.btnCompletar;
            Button btnCompletar = ViewBindings.findChildViewById(rootView, id);
            if (btnCompletar == null) {
                break missingId;
            }

            id = R.id.editTextStatusView;
            View editTextStatusView = ViewBindings.findChildViewById(rootView, id);
            if (editTextStatusView == null) {
                break missingId;
            }

            id = R.id.etNumber;
            EditText etNumber = ViewBindings.findChildViewById(rootView, id);
            if (etNumber == null) {
                break missingId;
            }

            id = R.id.toolbar;
            TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvCurrentNumber;
            TextView tvCurrentNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentNumber == null) {
                break missingId;
            }

            id = R.id.tvNumberHint;
            TextView tvNumberHint = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberHint == null) {
                break missingId;
            }

            id = R.id.tvRegionCode;
            TextView tvRegionCode = ViewBindings.findChildViewById(rootView, id);
            if (tvRegionCode == null) {
                break missingId;
            }

            // Casting here requires the layout's top element to be a LinearLayout, matching the
            // declared type of rootView and getRoot.
            return new ActivitySetContactNumberBinding((LinearLayout) rootView, btnCompletar,
                    editTextStatusView, etNumber, toolbar, tvCurrentNumber, tvNumberHint,
                    tvRegionCode);
        }
        // The message is built from the id that broke out of the block and gives its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
