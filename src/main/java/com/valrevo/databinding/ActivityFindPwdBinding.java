/*
 * Gives typed access to the find-password screen: inflate loads R.layout.activity_find_pwd, and
 * bind searches six IDs in order, btnNext, etAccount, ibBack, tvBindAccountTitle, tvRegion and
 * tvRegionTag, building the binding only if each one is found. The fields use one name per view,
 * with no aliases. The first missing ID ends the search and is named in a NullPointerException, so
 * callers never receive a binding with absent views.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

public final class ActivityFindPwdBinding implements ViewBinding {
    /**
     * The inflated root itself, cast to ConstraintLayout in bind rather than found by ID.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final TextView tvRegion;
    @NonNull
    public final TextView tvRegionTag;

    /**
     * Copies rootView, btnNext, etAccount, ibBack, tvRegion and tvRegionTag into the fields of the
     * same names.
     */
    public ActivityFindPwdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext, @NonNull EditText etAccount, @NonNull ImageButton ibBack, @NonNull TextView tvBindAccountTitle, @NonNull TextView tvRegion, @NonNull TextView tvRegionTag) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etAccount = etAccount;
        this.ibBack = ibBack;
        this.tvRegion = tvRegion;
        this.tvRegionTag = tvRegionTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root ConstraintLayout for the caller to place on screen or in a parent.
        return this.rootView;
    }

    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Inflated detached so the layout's root, not the container, is returned; attaching
        // afterwards needs a non-null container.
        View root = inflater.inflate(R.layout.activity_find_pwd, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFindPwdBinding bind(@NonNull View root) {
        // id tracks the current lookup; for example, if ibBack is absent, btnNext and etAccount
        // are found, id is R.id.ibBack when that lookup returns null, and the three later IDs are
        // never searched.
        int id = R.id.btnNext;
        Button btnNext = (Button) ViewBindings.findChildViewById(root, R.id.btnNext);
        if (btnNext != null) {
            id = R.id.etAccount;
            EditText etAccount = (EditText) ViewBindings.findChildViewById(root, R.id.etAccount);
            if (etAccount != null) {
                id = R.id.ibBack;
                // The cast requires the layout to declare ibBack as an ImageButton; another type
                // fails with ClassCastException rather than the missing-view message.
                ImageButton ibBack = (ImageButton) ViewBindings.findChildViewById(root, R.id.ibBack);
                if (ibBack != null) {
                    id = R.id.tvBindAccountTitle;
                    TextView tvBindAccountTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvBindAccountTitle);
                    if (tvBindAccountTitle != null) {
                        id = R.id.tvRegion;
                        TextView tvRegion = (TextView) ViewBindings.findChildViewById(root, R.id.tvRegion);
                        if (tvRegion != null) {
                            id = R.id.tvRegionTag;
                            TextView tvRegionTag = (TextView) ViewBindings.findChildViewById(root, R.id.tvRegionTag);
                            if (tvRegionTag != null) {
                                // Reached only when all six lookups succeeded.
                                return new ActivityFindPwdBinding((ConstraintLayout) root, btnNext, etAccount, ibBack, tvBindAccountTitle, tvRegion, tvRegionTag);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing integer ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
