/*
 * Gives typed access to the views of the feedback screen. The inflate overloads load
 * R.layout.activity_feedback and pass its root to bind, which looks up each required child by
 * resource ID in a fixed order and calls the constructor only after every lookup succeeds. The
 * constructor keeps the found views in final fields, several of them under two names that point at
 * the same object, so code can use either name. When a required view is absent, bind throws a
 * NullPointerException naming the first ID it failed to find, so a caller gets either a fully
 * populated binding or an exception, never a partial one.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * The ViewBinding contract asks only for getRoot; all other access goes through the public final
 * fields, which cannot be reassigned once the constructor has run.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Short name for fontCountsActivityFeedback; the constructor copies that field here, so both
     * names always hold the same TextView.
     */
    @NonNull
    public final TextView fontCountsText;

    /**
     * Same ScrollView as scrollActivityFeedback, found under R.id.scroll_activity_feedback.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * Same LinearLayout as parent, the view found under R.id.parent.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Same toolbar as backActivityFeedback, which is the first view bind looks up.
     */
    @NonNull
    public final TouchelxToolbar backToolbar;

    /**
     * Same EditText as uploadLogActivityFeedback, not the TextView uploadLogActicityFeedback,
     * whose name differs by a single letter.
     */
    @NonNull
    public final EditText uploadLogInput;

    /**
     * Same EditText as emailActivityFeedback.
     */
    @NonNull
    public final EditText emailInput;

    /**
     * Same RecyclerView as problemTypeGridviewActivityFeedback.
     */
    @NonNull
    public final RecyclerView problemTypeGrid;

    /**
     * Same EditText as phoneNumberActivityFeedback.
     */
    @NonNull
    public final EditText phoneInput;

    /**
     * Same TextView as problemTyleAbnormalActivityFeedback.
     */
    @NonNull
    public final TextView abnormalTypeText;

    /**
     * Same TextView as problemTyleSuggestActivityFeedback, found under
     * R.id.problem_tyle_suggest_activity_feedback, and not the view found under
     * R.id.problem_tyle_activity_feedback.
     */
    @NonNull
    public final TextView problemTypeText;

    /**
     * Same TextView as problemTyleOtherActivityFeedback.
     */
    @NonNull
    public final TextView otherTypeText;

    /**
     * Same CheckBox as feekbackChoice0ActicityFeedback.
     */
    @NonNull
    public final CheckBox choice0Box;

    /**
     * Top-level view returned by getRoot; when the binding comes from bind it is the inflated root
     * cast to ConstraintLayout, and rootLayout holds the same object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TouchelxToolbar backActivityFeedback;
    @NonNull
    public final EditText emailActivityFeedback;
    @NonNull
    public final ImageView feedbackPlusActivityFeedbackChild;
    @NonNull
    public final LinearLayout feedbackPlusActivityFeedbackChildParent;
    @NonNull
    public final CheckBox feekbackChoice0ActicityFeedback;
    @NonNull
    public final TextView fontCountsActivityFeedback;
    @NonNull
    public final LinearLayout parent;
    /**
     * Not looked up by ID: bind casts root itself and passes that one object both here and as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EditText phoneNumberActivityFeedback;
    @NonNull
    public final TextView problemTyleAbnormalActivityFeedback;
    @NonNull
    public final TextView problemTyleOtherActivityFeedback;
    @NonNull
    public final TextView problemTyleSuggestActivityFeedback;
    @NonNull
    public final RecyclerView problemTypeGridviewActivityFeedback;
    @NonNull
    public final ScrollView scrollActivityFeedback;
    @NonNull
    public final Button submitActicityFeedback;
    /**
     * A TextView, distinct from the EditText uploadLogActivityFeedback that backs uploadLogInput.
     */
    @NonNull
    public final TextView uploadLogActicityFeedback;
    @NonNull
    public final EditText uploadLogActivityFeedback;
    /**
     * Holds the view found under R.id.update_photo_activity_feedback; unlike the other short
     * names, it has no long-named twin field.
     */
    @NonNull
    public final TextView updatePhotoText;

    /**
     * Each long-named field is assigned first and then copied into its short alias; the order
     * matters because Java rejects reading a final field before it is definitely assigned. Since
     * both fields of a pair are final, the two names can never come to point at different views.
     */
    public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TouchelxToolbar backActivityFeedback, @NonNull TextView contactInformationActivityFeedback, @NonNull EditText emailActivityFeedback, @NonNull HorizontalScrollView feedbackPlusActivityFeedback, @NonNull ImageView feedbackPlusActivityFeedbackChild, @NonNull LinearLayout feedbackPlusActivityFeedbackChildParent, @NonNull CheckBox feekbackChoice0ActicityFeedback, @NonNull TextView fontCountsActivityFeedback, @NonNull TextView line1ActicityFeedback, @NonNull TextView line2ActicityFeedback, @NonNull LinearLayout llProblemType, @NonNull LinearLayout parent, @NonNull ConstraintLayout rootLayout, @NonNull EditText phoneNumberActivityFeedback, @NonNull TextView problemTyleAbnormalActivityFeedback, @NonNull TextView problemTyleActivityFeedback, @NonNull TextView problemTyleOtherActivityFeedback, @NonNull TextView problemTyleSuggestActivityFeedback, @NonNull RecyclerView problemTypeGridviewActivityFeedback, @NonNull ScrollView scrollActivityFeedback, @NonNull Button submitActicityFeedback, @NonNull TextView updatePhotoActivityFeedback, @NonNull TextView uploadLogActicityFeedback, @NonNull EditText uploadLogActivityFeedback) {
        this.rootView = rootView;
        this.backActivityFeedback = backActivityFeedback;
        this.backToolbar = this.backActivityFeedback;
        this.emailActivityFeedback = emailActivityFeedback;
        this.emailInput = this.emailActivityFeedback;
        this.feedbackPlusActivityFeedbackChild = feedbackPlusActivityFeedbackChild;
        this.feedbackPlusActivityFeedbackChildParent = feedbackPlusActivityFeedbackChildParent;
        this.feekbackChoice0ActicityFeedback = feekbackChoice0ActicityFeedback;
        this.choice0Box = this.feekbackChoice0ActicityFeedback;
        this.fontCountsActivityFeedback = fontCountsActivityFeedback;
        this.fontCountsText = this.fontCountsActivityFeedback;
        this.parent = parent;
        this.contentLayout = this.parent;
        this.rootLayout = rootLayout;
        this.phoneNumberActivityFeedback = phoneNumberActivityFeedback;
        this.phoneInput = this.phoneNumberActivityFeedback;
        this.problemTyleAbnormalActivityFeedback = problemTyleAbnormalActivityFeedback;
        this.abnormalTypeText = this.problemTyleAbnormalActivityFeedback;
        this.problemTyleOtherActivityFeedback = problemTyleOtherActivityFeedback;
        this.otherTypeText = this.problemTyleOtherActivityFeedback;
        this.problemTyleSuggestActivityFeedback = problemTyleSuggestActivityFeedback;
        this.problemTypeText = this.problemTyleSuggestActivityFeedback;
        this.problemTypeGridviewActivityFeedback = problemTypeGridviewActivityFeedback;
        this.problemTypeGrid = this.problemTypeGridviewActivityFeedback;
        this.scrollActivityFeedback = scrollActivityFeedback;
        this.scrollView = this.scrollActivityFeedback;
        this.submitActicityFeedback = submitActicityFeedback;
        this.uploadLogActicityFeedback = uploadLogActicityFeedback;
        this.uploadLogActivityFeedback = uploadLogActivityFeedback;
        this.uploadLogInput = this.uploadLogActivityFeedback;
        this.updatePhotoText = updatePhotoActivityFeedback;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the top-level ConstraintLayout, the view a caller places on screen or into a
        // parent; every other field is a view found at or below it.
        return this.rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container and no attachment, so the root's layout parameters from the
        // XML are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because LayoutInflater would
        // otherwise return the container rather than the layout's own root; a given container is
        // still used to build the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_feedback, container, false);
        // Attachment is a separate explicit step after inflation, so a caller passing true must
        // also pass a non-null container.
        if (attachToParent) {
            container.addView(root);
        }
        // bind behaves the same on an attached or detached root, since it only searches from root
        // downward.
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View root) {
        // id always names the lookup in progress and is updated before each search, so the throw
        // at the end reports the exact ID that failed; for example, if email_activity_feedback is
        // missing, id holds R.id.email_activity_feedback and no later ID is ever searched.
        int id = R.id.back_activity_feedback;
        // findChildViewById returns null when no view under root carries the ID; the cast assumes
        // the layout declares that view with the stated type, and a different type raises
        // ClassCastException instead of the missing-view message.
        TouchelxToolbar backActivityFeedback = (TouchelxToolbar) ViewBindings.findChildViewById(root, R.id.back_activity_feedback);
        if (backActivityFeedback != null) {
            id = R.id.contact_information_activity_feedback;
            TextView contactInformationActivityFeedback = (TextView) ViewBindings.findChildViewById(root, R.id.contact_information_activity_feedback);
            if (contactInformationActivityFeedback != null) {
                id = R.id.email_activity_feedback;
                EditText emailActivityFeedback = (EditText) ViewBindings.findChildViewById(root, R.id.email_activity_feedback);
                if (emailActivityFeedback != null) {
                    id = R.id.feedback_plus_activity_feedback;
                    HorizontalScrollView feedbackPlusActivityFeedback = (HorizontalScrollView) ViewBindings.findChildViewById(root, R.id.feedback_plus_activity_feedback);
                    if (feedbackPlusActivityFeedback != null) {
                        id = R.id.feedback_plus_activity_feedback_child;
                        ImageView feedbackPlusActivityFeedbackChild = (ImageView) ViewBindings.findChildViewById(root, R.id.feedback_plus_activity_feedback_child);
                        if (feedbackPlusActivityFeedbackChild != null) {
                            id = R.id.feedback_plus_activity_feedback_child_parent;
                            LinearLayout feedbackPlusActivityFeedbackChildParent = (LinearLayout) ViewBindings.findChildViewById(root, R.id.feedback_plus_activity_feedback_child_parent);
                            if (feedbackPlusActivityFeedbackChildParent != null) {
                                id = R.id.feekback_choice0_acticity_feedback;
                                CheckBox feekbackChoice0ActicityFeedback = (CheckBox) ViewBindings.findChildViewById(root, R.id.feekback_choice0_acticity_feedback);
                                if (feekbackChoice0ActicityFeedback != null) {
                                    id = R.id.font_counts_activity_feedback;
                                    TextView fontCountsActivityFeedback = (TextView) ViewBindings.findChildViewById(root, R.id.font_counts_activity_feedback);
                                    if (fontCountsActivityFeedback != null) {
                                        id = R.id.line1_acticity_feedback;
                                        TextView line1ActicityFeedback = (TextView) ViewBindings.findChildViewById(root, R.id.line1_acticity_feedback);
                                        if (line1ActicityFeedback != null) {
                                            id = R.id.line2_acticity_feedback;
                                            TextView line2ActicityFeedback = (TextView) ViewBindings.findChildViewById(root, R.id.line2_acticity_feedback);
                                            if (line2ActicityFeedback != null) {
                                                id = R.id.ll_problem_type;
                                                LinearLayout llProblemType = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_problem_type);
                                                if (llProblemType != null) {
                                                    id = R.id.parent;
                                                    LinearLayout parent = (LinearLayout) ViewBindings.findChildViewById(root, R.id.parent);
                                                    if (parent != null) {
                                                        // The root itself is cast to ConstraintLayout
                                                        // without a lookup and without changing id, so a
                                                        // root of another type fails with
                                                        // ClassCastException, not the missing-view message.
                                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                        id = R.id.phone_number_activity_feedback;
                                                        EditText phoneNumberActivityFeedback = (EditText) ViewBindings.findChildViewById(root, R.id.phone_number_activity_feedback);
                                                        if (phoneNumberActivityFeedback != null) {
                                                            id = R.id.problem_tyle_abnormal_activity_feedback;
                                                            TextView problemTyleAbnormalActivityFeedback = (TextView) ViewBindings.findChildViewById(root, R.id.problem_tyle_abnormal_activity_feedback);
                                                            if (problemTyleAbnormalActivityFeedback != null) {
                                                                id = R.id.problem_tyle_activity_feedback;
                                                                TextView problemTyleActivityFeedback = (TextView) ViewBindings.findChildViewById(root, R.id.problem_tyle_activity_feedback);
                                                                if (problemTyleActivityFeedback != null) {
                                                                    id = R.id.problem_tyle_other_activity_feedback;
                                                                    TextView problemTyleOtherActivityFeedback = (TextView) ViewBindings.findChildViewById(root, R.id.problem_tyle_other_activity_feedback);
                                                                    if (problemTyleOtherActivityFeedback != null) {
                                                                        id = R.id.problem_tyle_suggest_activity_feedback;
                                                                        TextView problemTyleSuggestActivityFeedback = (TextView) ViewBindings.findChildViewById(root, R.id.problem_tyle_suggest_activity_feedback);
                                                                        if (problemTyleSuggestActivityFeedback != null) {
                                                                            id = R.id.problem_type_gridview_activity_feedback;
                                                                            RecyclerView problemTypeGridviewActivityFeedback = (RecyclerView) ViewBindings.findChildViewById(root, R.id.problem_type_gridview_activity_feedback);
                                                                            if (problemTypeGridviewActivityFeedback != null) {
                                                                                id = R.id.scroll_activity_feedback;
                                                                                ScrollView scrollActivityFeedback = (ScrollView) ViewBindings.findChildViewById(root, R.id.scroll_activity_feedback);
                                                                                if (scrollActivityFeedback != null) {
                                                                                    id = R.id.submit_acticity_feedback;
                                                                                    Button submitActicityFeedback = (Button) ViewBindings.findChildViewById(root, R.id.submit_acticity_feedback);
                                                                                    if (submitActicityFeedback != null) {
                                                                                        id = R.id.update_photo_activity_feedback;
                                                                                        TextView updatePhotoActivityFeedback = (TextView) ViewBindings.findChildViewById(root, R.id.update_photo_activity_feedback);
                                                                                        if (updatePhotoActivityFeedback != null) {
                                                                                            id = R.id.upload_log_acticity_feedback;
                                                                                            TextView uploadLogActicityFeedback = (TextView) ViewBindings.findChildViewById(root, R.id.upload_log_acticity_feedback);
                                                                                            if (uploadLogActicityFeedback != null) {
                                                                                                id = R.id.upload_log_activity_feedback;
                                                                                                EditText uploadLogActivityFeedback = (EditText) ViewBindings.findChildViewById(root, R.id.upload_log_activity_feedback);
                                                                                                if (uploadLogActivityFeedback != null) {
                                                                                                    // Reached only after all twenty-one lookups returned
                                                                                                    // views; rootLayout is passed twice, filling both
                                                                                                    // the rootView and rootLayout parameters.
                                                                                                    return new ActivityFeedbackBinding(rootLayout, backActivityFeedback, contactInformationActivityFeedback, emailActivityFeedback, feedbackPlusActivityFeedback, feedbackPlusActivityFeedbackChild, feedbackPlusActivityFeedbackChildParent, feekbackChoice0ActicityFeedback, fontCountsActivityFeedback, line1ActicityFeedback, line2ActicityFeedback, llProblemType, parent, rootLayout, phoneNumberActivityFeedback, problemTyleAbnormalActivityFeedback, problemTyleActivityFeedback, problemTyleOtherActivityFeedback, problemTyleSuggestActivityFeedback, problemTypeGridviewActivityFeedback, scrollActivityFeedback, submitActicityFeedback, updatePhotoActivityFeedback, uploadLogActicityFeedback, uploadLogActivityFeedback);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs when any lookup returned null; getResourceName turns the integer in id into its
        // full resource name for the message, so the exception signals a missing view rather than
        // a null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
