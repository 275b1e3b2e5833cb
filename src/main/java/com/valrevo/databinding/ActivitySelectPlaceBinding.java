/*
 * Inflates activity_select_place and binds its views by id, throwing a NullPointerException that
 * names the first id absent from the tree. The inflate methods only build the tree and delegate to
 * bind, which performs every lookup before calling the constructor. After that, getRoot returns
 * the cast root and the other six fields give direct access to the button, images and texts.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * 地理位置选择
 */
public final class ActivitySelectPlaceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLocation;

    @NonNull
    public final ImageView ivPlace;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvPlace;

    public ActivitySelectPlaceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomBg, @NonNull Button btnDone, @NonNull ImageView ivBack,
            @NonNull ImageView ivLocation, @NonNull ImageView ivPlace,
            @NonNull TextView tvAddress, @NonNull TextView tvPlace) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.ivBack = ivBack;
        this.ivLocation = ivLocation;
        this.ivPlace = ivPlace;
        this.tvAddress = tvAddress;
        this.tvPlace = tvPlace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the caller must place getRoot() in a
        // container or window itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectPlaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_place, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only the root's children and their descendants, so the root's own id is
        // never matched. If the root is not a ViewGroup, every lookup comes back null.
        return bind(root);
    }

    @NonNull
    public static ActivitySelectPlaceBinding bind(@NonNull View rootView) {
        // Each missing view breaks out to the exception below with its id.
        int id;
        missingId: {
            // bottomBg is the first id checked, so a layout missing it reports bottomBg no matter
            // how many later views are also gone; it must exist for bind to succeed.
            id = R.id.bottomBg;
            ConstraintLayout bottomBg = ViewBindings.findChildViewById(rootView, id);
            if (bottomBg == null) {
                break missingId;
            }

            id = R.id.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivLocation;
            ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.ivPlace;
            ImageView ivPlace = ViewBindings.findChildViewById(rootView, id);
            if (ivPlace == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvPlace;
            TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
            if (tvPlace == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout; any other root type throws
            // ClassCastException here, after every child lookup has already succeeded.
            return new ActivitySelectPlaceBinding((ConstraintLayout) rootView, bottomBg, btnDone,
                    ivBack, ivLocation, ivPlace, tvAddress, tvPlace);
        }
        // Reached only through a break, so id here is the one that failed its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
