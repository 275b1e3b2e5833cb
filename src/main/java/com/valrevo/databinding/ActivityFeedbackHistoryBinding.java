/*
 * Gives typed access to the feedback history screen: inflate loads
 * R.layout.activity_feedback_history, and bind looks up a toolbar, a nested ConstraintLayout and a
 * RecyclerView in that order, building the binding only when all three are found. The toolbar and
 * the list are each stored under two field names for one view, and a missing view makes bind throw
 * a NullPointerException naming the first absent ID.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityFeedbackHistoryBinding implements ViewBinding {
    /**
     * Same toolbar as backActivityFeedback; the constructor copies it after that field is
     * assigned.
     */
    @NonNull
    public final TouchelxToolbar backToolbar;

    /**
     * Same RecyclerView as recyclerView.
     */
    @NonNull
    public final RecyclerView historyList;

    /**
     * The inflated root cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TouchelxToolbar backActivityFeedback;
    @NonNull
    public final RecyclerView recyclerView;

    public ActivityFeedbackHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TouchelxToolbar backActivityFeedback, @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backActivityFeedback = backActivityFeedback;
        this.backToolbar = this.backActivityFeedback;
        this.recyclerView = recyclerView;
        this.historyList = this.recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Inflated without attaching so the layout's own root comes back; attaching is a separate
        // addView, which needs a non-null container.
        View root = inflater.inflate(R.layout.activity_feedback_history, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackHistoryBinding bind(@NonNull View root) {
        // id names the lookup in progress; if recyclerView is missing, id is R.id.recyclerView
        // when the throw runs, and getResourceName puts its name in the message.
        int id = R.id.back_activity_feedback;
        TouchelxToolbar backActivityFeedback = (TouchelxToolbar) ViewBindings.findChildViewById(root, R.id.back_activity_feedback);
        if (backActivityFeedback != null) {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.constraintLayout);
            if (constraintLayout != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
                if (recyclerView != null) {
                    // The root itself is cast rather than looked up, so a root that is not a
                    // ConstraintLayout raises ClassCastException instead of the missing-view
                    // message.
                    return new ActivityFeedbackHistoryBinding((ConstraintLayout) root, backActivityFeedback, constraintLayout, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
