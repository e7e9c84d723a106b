/*
 * Gives typed, non-null access to twelve views of one form: three edit texts, two radio buttons,
 * two linear layouts, a Material TextInputLayout, two buttons, a progress bar and a toolbar. The
 * subclass supplies each view through the constructor. The fields are final, so they refer to the
 * same view objects throughout.
 */
package com.app.jaapandroid.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

/** Views of the login layout. */
public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;

    @NonNull
    public final Button btnRegister;

    @NonNull
    public final EditText edtEmail;

    @NonNull
    public final EditText edtPassword;

    @NonNull
    public final EditText edtPhone;

    @NonNull
    public final LinearLayout llEmail;

    @NonNull
    public final LinearLayout llPass;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RadioButton radEmail;

    @NonNull
    public final RadioButton radOtp;

    /**
     * A Material Components TextInputLayout, which holds its own hint and error state apart from
     * the EditText fields.
     */
    @NonNull
    public final TextInputLayout tiPhone;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters are ordered alphabetically by field name. The subclass must pass them in this
     * order, taking each from its numbered slot.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnLogin,
            Button btnRegister,
            EditText edtEmail,
            EditText edtPassword,
            EditText edtPhone,
            LinearLayout llEmail,
            LinearLayout llPass,
            ProgressBar progress,
            RadioButton radEmail,
            RadioButton radOtp,
            TextInputLayout tiPhone,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.edtEmail = edtEmail;
        this.edtPassword = edtPassword;
        this.edtPhone = edtPhone;
        this.llEmail = llEmail;
        this.llPass = llPass;
        this.progress = progress;
        this.radEmail = radEmail;
        this.radOtp = radOtp;
        this.tiPhone = tiPhone;
        this.toolbar = toolbar;
    }
}
