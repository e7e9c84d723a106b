/*
 * Gives typed, non-null access to the thirteen views of a form: six edit texts, a country code
 * picker, three image views, a button, a progress bar and a text view. The subclass looks up each
 * view once and passes it to the constructor. The final fields never point elsewhere afterwards.
 */
package com.app.jaapandroid.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;

/** Views of the activity_profile layout. */
public abstract class ActivityProfileBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;

    @NonNull
    public final EditText edtCity;

    /**
     * Typed as the library's CountryCodePicker rather than EditText, so country input is read
     * through the picker's own API.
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
    public final ImageView icEdit;

    @NonNull
    public final ImageView icHome;

    @NonNull
    public final ImageView imgEditProfile;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments come in alphabetical field order, and the implementation supplies each one from
     * its numbered slot. Adding a view therefore means adding a parameter here and a matching cast
     * there.
     */
    protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnLogin,
            EditText edtCity,
            CountryCodePicker edtCountry,
            EditText edtEmail,
            EditText edtName,
            EditText edtPassword,
            EditText edtPhone,
            EditText edtUsername,
            ImageView icEdit,
            ImageView icHome,
            ImageView imgEditProfile,
            ProgressBar progress,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.edtCity = edtCity;
        this.edtCountry = edtCountry;
        this.edtEmail = edtEmail;
        this.edtName = edtName;
        this.edtPassword = edtPassword;
        this.edtPhone = edtPhone;
        this.edtUsername = edtUsername;
        this.icEdit = icEdit;
        this.icHome = icHome;
        this.imgEditProfile = imgEditProfile;
        this.progress = progress;
        this.tvTitle = tvTitle;
    }
}
