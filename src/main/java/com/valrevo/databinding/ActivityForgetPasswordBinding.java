/*
 * Gives typed access to the forget-password screen: inflate loads
 * R.layout.activity_forget_password, and bind looks up a toolbar, two TextViews and four EditTexts
 * in a fixed order, building the binding only after all seven are found. The constructor keeps
 * each view in a final field and also exposes the toolbar and the security-code input under second
 * names for the same objects. If any required view is absent, bind stops at that ID and throws a
 * NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityForgetPasswordBinding implements ViewBinding {
    /**
     * Same EditText as securityCodeActivityForgetPassword; the constructor copies it after that
     * field is set.
     */
    @NonNull
    public final EditText securityCodeInput;

    /**
     * Same toolbar as backActivityRegister, which is found under R.id.back_activity_register in
     * this layout.
     */
    @NonNull
    public final TouchelxToolbar backToolbar;

    /**
     * The inflated root cast to ConstraintLayout; it is what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TouchelxToolbar backActivityRegister;
    /**
     * TextView found under R.id.compresss_activity_forget_password.
     */
    @NonNull
    public final TextView compresssActivityForgetPassword;
    /**
     * TextView, not an EditText, found under R.id.get_security_code_activity_forget_password.
     */
    @NonNull
    public final TextView getSecurityCodeActivityForgetPassword;
    /**
     * EditText found under R.id.number_or_email_activity_forget_password.
     */
    @NonNull
    public final EditText numberOrEmailActivityForgetPassword;
    /**
     * A separate EditText from passwordActivityForgetPassword; the two are found under different
     * IDs and are never aliased to each other.
     */
    @NonNull
    public final EditText password2ActivityForgetPassword;
    @NonNull
    public final EditText passwordActivityForgetPassword;
    @NonNull
    public final EditText securityCodeActivityForgetPassword;

    /**
     * Each alias is assigned only after its source field, because Java rejects reading a final
     * field before it is definitely assigned; both names of a pair stay bound to one view for the
     * binding's lifetime.
     */
    public ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TouchelxToolbar backActivityRegister, @NonNull TextView compresssActivityForgetPassword, @NonNull TextView getSecurityCodeActivityForgetPassword, @NonNull EditText numberOrEmailActivityForgetPassword, @NonNull EditText password2ActivityForgetPassword, @NonNull EditText passwordActivityForgetPassword, @NonNull EditText securityCodeActivityForgetPassword) {
        this.rootView = rootView;
        this.backActivityRegister = backActivityRegister;
        this.backToolbar = this.backActivityRegister;
        this.compresssActivityForgetPassword = compresssActivityForgetPassword;
        this.getSecurityCodeActivityForgetPassword = getSecurityCodeActivityForgetPassword;
        this.numberOrEmailActivityForgetPassword = numberOrEmailActivityForgetPassword;
        this.password2ActivityForgetPassword = password2ActivityForgetPassword;
        this.passwordActivityForgetPassword = passwordActivityForgetPassword;
        this.securityCodeActivityForgetPassword = securityCodeActivityForgetPassword;
        this.securityCodeInput = this.securityCodeActivityForgetPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root ConstraintLayout; the other fields are views found under it.
        return this.rootView;
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout's root is what gets bound; attaching is a
        // separate addView that needs a non-null container.
        View root = inflater.inflate(R.layout.activity_forget_password, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View root) {
        // id is set before every lookup so the final message names the exact failing ID; for
        // example, if password2_activity_forget_password is missing, the first four views are
        // found, id is R.id.password2_activity_forget_password at the throw, and the last two IDs
        // are never searched.
        int id = R.id.back_activity_register;
        // findChildViewById returns null for an ID with no view under root, which ends the chain;
        // the cast expects the view declared under that ID to be a TouchelxToolbar.
        TouchelxToolbar backActivityRegister = (TouchelxToolbar) ViewBindings.findChildViewById(root, R.id.back_activity_register);
        if (backActivityRegister != null) {
            id = R.id.compresss_activity_forget_password;
            TextView compresssActivityForgetPassword = (TextView) ViewBindings.findChildViewById(root, R.id.compresss_activity_forget_password);
            if (compresssActivityForgetPassword != null) {
                id = R.id.get_security_code_activity_forget_password;
                TextView getSecurityCodeActivityForgetPassword = (TextView) ViewBindings.findChildViewById(root, R.id.get_security_code_activity_forget_password);
                if (getSecurityCodeActivityForgetPassword != null) {
                    id = R.id.number_or_email_activity_forget_password;
                    EditText numberOrEmailActivityForgetPassword = (EditText) ViewBindings.findChildViewById(root, R.id.number_or_email_activity_forget_password);
                    if (numberOrEmailActivityForgetPassword != null) {
                        id = R.id.password2_activity_forget_password;
                        EditText password2ActivityForgetPassword = (EditText) ViewBindings.findChildViewById(root, R.id.password2_activity_forget_password);
                        if (password2ActivityForgetPassword != null) {
                            id = R.id.password_activity_forget_password;
                            EditText passwordActivityForgetPassword = (EditText) ViewBindings.findChildViewById(root, R.id.password_activity_forget_password);
                            if (passwordActivityForgetPassword != null) {
                                id = R.id.security_code_activity_forget_password;
                                EditText securityCodeActivityForgetPassword = (EditText) ViewBindings.findChildViewById(root, R.id.security_code_activity_forget_password);
                                if (securityCodeActivityForgetPassword != null) {
                                    // Reached only after all seven lookups succeed; the root is
                                    // cast directly, so a root of another type raises
                                    // ClassCastException instead of the missing-view message.
                                    return new ActivityForgetPasswordBinding((ConstraintLayout) root, backActivityRegister, compresssActivityForgetPassword, getSecurityCodeActivityForgetPassword, numberOrEmailActivityForgetPassword, password2ActivityForgetPassword, passwordActivityForgetPassword, securityCodeActivityForgetPassword);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs when any lookup returned null; the exception reports a missing view by its resource
        // name, not a null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
