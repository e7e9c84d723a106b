/*
 * Validates the sign-up form on each tap of btnLogin, then copies the fields into a new AppUsers
 * and submits it through a new UserViewModel. A progress spinner shows while the request is
 * pending. The observed result reports the server message and decides whether the screen closes.
 */
package com.app.jaapandroid.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.app.jaapandroid.R;
import com.app.jaapandroid.Utility.Util;
import com.app.jaapandroid.databinding.ActivityMainBinding;
import com.app.jaapandroid.model.AppUsers;
import com.app.jaapandroid.viewmodel.UserViewModel;

/**
 * Registration screen. Fields are checked in a fixed order and only the first failing check shows
 * a message, so the user fixes one field per tap. The assembled AppUsers is then sent through
 * UserViewModel.signup.
 */
public class Register extends BaseActivity {
    ActivityMainBinding binding;
    final String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // edtName is the field stored as Username and edtUsername below is stored as the
                // full name, so each message names the value that field fills.
                if (TextUtils.isEmpty(binding.edtName.getText().toString())) {
                    Util.showValidation(Register.this, "Please enter username");
                    return;
                }
                if (TextUtils.isEmpty(binding.edtUsername.getText().toString())) {
                    Util.showValidation(Register.this, "Please enter name");
                    return;
                }
                if (TextUtils.isEmpty(binding.edtEmail.getText().toString())) {
                    Util.showValidation(Register.this, "Please enter email-address");
                    return;
                }
                if (!isValidEmail(binding.edtEmail.getText().toString())) {
                    Util.showValidation(Register.this, "Please enter valid email-address");
                    return;
                }
                if (TextUtils.isEmpty(binding.edtPhone.getText().toString())) {
                    Util.showValidation(Register.this, "Please enter phone");
                    return;
                }
                // Only the character count is checked, not the content: "123456789" (9 characters)
                // fails, and any 10 or more characters pass, digits or not.
                if (binding.edtPhone.getText().toString().length() < 10) {
                    Util.showValidation(Register.this, "Please enter valid phone");
                    return;
                }
                if (TextUtils.isEmpty(binding.edtPassword.getText().toString())) {
                    Util.showValidation(Register.this, "Please enter password");
                    return;
                }
                // The password rule is length-only too: five characters fail and six pass.
                if (binding.edtPassword.getText().toString().length() < 6) {
                    Util.showValidation(Register.this, "Password is at least 6 character");
                    return;
                }
                // City and country are never validated. They are read as they stand below, with
                // country taken from the country picker's selected name.
                binding.progress.setVisibility(View.VISIBLE);
                UserViewModel userViewModel = new UserViewModel();
                AppUsers u = new AppUsers();
                // Only the username is trimmed. The other fields keep any surrounding spaces.
                u.Username = binding.edtName.getText().toString().trim();
                u.setFullname(binding.edtUsername.getText().toString());
                u.setPhone(binding.edtPhone.getText().toString());
                u.city = binding.edtCity.getText().toString();
                u.email = binding.edtEmail.getText().toString();
                u.country = binding.edtCountry.getSelectedCountryName();
                u.password = binding.edtPassword.getText().toString();
                userViewModel.signup(u).observe(Register.this, new Observer<AppUsers>() {
                    @Override
                    public void onChanged(@Nullable AppUsers appUsers) {
                        // Every result hides the spinner and shows the server message. The screen
                        // closes only on success, so a failed signup leaves the form filled in for
                        // another try.
                        binding.progress.setVisibility(View.GONE);
                        Util.showValidation(Register.this, appUsers.getMessage());

                        if (appUsers.isSuccess()) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }


}
