/*
 * Inflates the activity_select_city layout and gathers seven of its views into final fields on one
 * object. Both inflate overloads build the tree and pass its root to bind, which looks up each
 * required id under that root in a fixed order. If all are found, bind hands them to the
 * constructor; otherwise it throws a NullPointerException naming the first id it could not find.
 * The object holds only these references and no other state.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;
import com.talbeto.sidebar.SideBarLayout;

/**
 * 选择城市布局
 */
public final class ActivitySelectCityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final RecyclerView rvCities;

    @NonNull
    public final SideBarLayout sidebar;

    @NonNull
    public final TouchelxToolbar toolbar;

    @NonNull
    public final TextView tvLocal;

    @NonNull
    public final TextView tvRelocate;

    public ActivitySelectCityBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etSearch, @NonNull RecyclerView rvCities,
            @NonNull SideBarLayout sidebar, @NonNull TouchelxToolbar toolbar,
            @NonNull TextView tvLocal, @NonNull TextView tvLocalLab,
            @NonNull TextView tvRelocate) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.rvCities = rvCities;
        this.sidebar = sidebar;
        this.toolbar = toolbar;
        this.tvLocal = tvLocal;
        this.tvRelocate = tvRelocate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater never attaches anything, yet a non-null parent still
        // lends the root its layout params. Attaching on the next line keeps root as the tree's
        // own top view, since inflating with attachToRoot true would return the parent instead.
        View root = inflater.inflate(R.layout.activity_select_city, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, because addView is called on it
            // directly; the view stays attached even if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectCityBinding bind(@NonNull View rootView) {
        // Each missing view breaks out to the exception below with its id.
        int id;
        // Each failed lookup breaks out of this block with id still set to that view's id. If both
        // etSearch and tvRelocate are absent, only etSearch is reported, because it is checked
        // first.
        missingId: {
            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.rvCities;
            RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
            if (rvCities == null) {
                break missingId;
            }

            id = R.id.sidebar;
            SideBarLayout sidebar = ViewBindings.findChildViewById(rootView, id);
            if (sidebar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvLocal;
            TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
            if (tvLocal == null) {
                break missingId;
            }

            id = R.id.tvLocalLab;
            TextView tvLocalLab = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalLab == null) {
                break missingId;
            }

            id = R.id.tvRelocate;
            TextView tvRelocate = ViewBindings.findChildViewById(rootView, id);
            if (tvRelocate == null) {
                break missingId;
            }

            return new ActivitySelectCityBinding((ConstraintLayout) rootView, etSearch, rvCities,
                    sidebar, toolbar, tvLocal, tvLocalLab, tvRelocate);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message shows
        // the id as written in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
