/*
 * Inflates activity_sleep_details and binds a TabLayout, a toolbar and a ViewPager2 to final
 * fields, after bind confirms that they and titleLayout all exist under the root. A missing id
 * stops the checks and is reported by name in a NullPointerException; otherwise the root is cast
 * and everything goes to the constructor.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * 睡眠详情
 */
public final class ActivitySleepDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tableLayout;

    @NonNull
    public final TouchelxToolbar toolbar;

    @NonNull
    public final ViewPager2 viewPage;

    public ActivitySleepDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout tableLayout, @NonNull FrameLayout titleLayout,
            @NonNull TouchelxToolbar toolbar, @NonNull ViewPager2 viewPage) {
        this.rootView = rootView;
        this.tableLayout = tableLayout;
        this.toolbar = toolbar;
        this.viewPage = viewPage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySleepDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places getRoot() into its window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySleepDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so this call returns the inflated root itself; a non-null
        // parent only lends layout params here.
        View root = inflater.inflate(R.layout.activity_sleep_details, parent, false);
        if (attachToParent) {
            // addView runs before bind, so a later missing-id exception leaves the new view inside
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySleepDetailsBinding bind(@NonNull View rootView) {
        // Each missing view breaks out to the exception below with its id.
        int id;
        // Checks run in the order tableLayout, titleLayout, toolbar, viewPage; if titleLayout and
        // viewPage are both absent, titleLayout is the one named.
        missingId: {
            id = R.id.tableLayout;
            TabLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
            if (tableLayout == null) {
                break missingId;
            }

            // titleLayout must exist for bind to succeed, even though the binding gives no field
            // for it.
            id = R.id.titleLayout;
            FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPage;
            ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
            if (viewPage == null) {
                break missingId;
            }

            return new ActivitySleepDetailsBinding((ConstraintLayout) rootView, tableLayout,
                    titleLayout, toolbar, viewPage);
        }
        // The reported name comes from the root's Resources, which turn the failing int id into
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
