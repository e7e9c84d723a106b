/*
 * Abstract base exposing the nine views of the activity_main layout as public final fields, set
 * once from the constructor arguments that ActivityMainBindingImpl supplies. The parameters run
 * alphabetically by field name, not in the order the views appear in the layout.
 */
package com.app.jaapandroid.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;

/** Views of the activity_main layout. */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;

    @NonNull
    public final EditText edtCity;

    /**
     * Typed as CountryCodePicker, not EditText, and the Impl casts slot 7 to that type.
     */
    @NonNull
    public final CountryCodePicker edtCountry;

    @NonNull
    public final EditText edtEmail;

    @NonNull
    public final EditText edtName;

    @NonNull
    public final EditText edtPassword;

    @NonNull
    public final EditText edtPhone;

    @NonNull
    public final EditText edtUsername;

    @NonNull
    public final ProgressBar progress;

    /**
     * _localFieldCount is the number of observable fields the subclass watches.
     * ActivityMainBindingImpl passes 0.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnLogin,
            EditText edtCity,
            CountryCodePicker edtCountry,
            EditText edtEmail,
            EditText edtName,
            EditText edtPassword,
            EditText edtPhone,
            EditText edtUsername,
            ProgressBar progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.edtCity = edtCity;
        this.edtCountry = edtCountry;
        this.edtEmail = edtEmail;
        this.edtName = edtName;
        this.edtPassword = edtPassword;
        this.edtPhone = edtPhone;
        this.edtUsername = edtUsername;
        this.progress = progress;
    }
}
