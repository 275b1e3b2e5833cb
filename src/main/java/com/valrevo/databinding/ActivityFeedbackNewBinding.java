/*
 * Gives typed access to the feedback list screen: inflate loads R.layout.activity_feedback_new,
 * and bind searches for a toolbar, a nested ConstraintLayout, the TextView under
 * R.id.feedbackTipTxt and a RecyclerView, in that order. Only when all four are found does it call
 * the constructor, which keeps the toolbar and the list each under two field names for the same
 * view. The first missing ID stops the search and is reported in a NullPointerException.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityFeedbackNewBinding implements ViewBinding {
    /**
     * Same RecyclerView as recyclerView, so either name can be used to attach an adapter or read
     * the list.
     */
    @NonNull
    public final RecyclerView feedbackList;

    /**
     * Same toolbar as backActivityFeedback.
     */
    @NonNull
    public final TouchelxToolbar backToolbar;

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TouchelxToolbar backActivityFeedback;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each alias is assigned after its source field, as Java requires before a final field can be
     * read.
     */
    public ActivityFeedbackNewBinding(@NonNull ConstraintLayout rootView, @NonNull TouchelxToolbar backActivityFeedback, @NonNull ConstraintLayout constraintLayout, @NonNull TextView feedbackTipTxt, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backActivityFeedback = backActivityFeedback;
        this.backToolbar = this.backActivityFeedback;
        this.recyclerView = recyclerView;
        this.feedbackList = this.recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the inflated root, which bind casts to ConstraintLayout.
        return this.rootView;
    }

    @NonNull
    public static ActivityFeedbackNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // attachToRoot stays false so the layout's own root is returned; a true attachToParent
        // then adds it to the container explicitly.
        View root = inflater.inflate(R.layout.activity_feedback_new, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackNewBinding bind(@NonNull View root) {
        // id is updated before each lookup; for example, if feedbackTipTxt is absent, the toolbar
        // and constraintLayout are found, id is R.id.feedbackTipTxt at the throw, and recyclerView
        // is never searched.
        int id = R.id.back_activity_feedback;
        TouchelxToolbar backActivityFeedback = (TouchelxToolbar) ViewBindings.findChildViewById(root, R.id.back_activity_feedback);
        if (backActivityFeedback != null) {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.constraintLayout);
            if (constraintLayout != null) {
                id = R.id.feedbackTipTxt;
                TextView feedbackTipTxt = (TextView) ViewBindings.findChildViewById(root, R.id.feedbackTipTxt);
                if (feedbackTipTxt != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
                    if (recyclerView != null) {
                        // Reached only after all four lookups succeed; the root is cast directly,
                        // so a root of another type raises ClassCastException.
                        return new ActivityFeedbackNewBinding((ConstraintLayout) root, backActivityFeedback, constraintLayout, feedbackTipTxt, recyclerView);
                    }
                }
            }
        }
        // Builds the message from the resource name of whichever ID failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
