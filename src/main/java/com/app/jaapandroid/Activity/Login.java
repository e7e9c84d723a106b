/*
 * Sign-in screen with two modes chosen by radio buttons: a one-time code sent to a phone number,
 * or email with a password. The login button validates only the fields of the checked mode, hides
 * the keyboard, shows a progress view, and observes a UserViewModel request, hiding the progress
 * view when it answers. A successful code request passes the phone number to the OTP screen. A
 * successful email login stores the returned user fields, including TOKEN, for later screens and
 * opens HomeScreen, or opens Profile when the reply has no email. Each success closes this screen
 * before the next one starts.
 */
package com.app.jaapandroid.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.app.jaapandroid.OtpParser;
import com.app.jaapandroid.R;
import com.app.jaapandroid.Utility.KeyBoardHandling;
import com.app.jaapandroid.Utility.Util;
import com.app.jaapandroid.databinding.LoginBinding;
import com.app.jaapandroid.model.AppUsers;
import com.app.jaapandroid.viewmodel.UserViewModel;

public class Login extends BaseActivity {
    LoginBinding binding;
    final String TAG = getClass().getName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.login);
        setSupportActionBar(binding.toolbar);
        // The action bar shows its home icon but no title.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Register starts on top, so this screen stays open beneath it.
                startActivity(new Intent(Login.this, Register.class));
            }
        });

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone branch rejects an empty field, then anything shorter than ten
                // characters; "98765" is five long and gets "Please enter valid phone". Only the
                // length is checked, so longer input passes.
                if (binding.radOtp.isChecked()) {
                    if (TextUtils.isEmpty(binding.edtPhone.getText().toString())) {
                        Util.showValidation(Login.this,"Please enter phone number");
                    }else if (binding.edtPhone.getText().toString().length()<10) {
                        Util.showValidation(Login.this,"Please enter valid phone");
                    }

                   else {
                        KeyBoardHandling.hideSoftKeyboard(Login.this);
                        binding.progress.setVisibility(View.VISIBLE);
                        // The typed number is sent for the code request. The field is read again
                        // in the callback for the "phone" extra, so the extra is whatever the
                        // field holds when the reply arrives.
                        new UserViewModel().getOTP(binding.edtPhone.getText().toString()).observe(Login.this, new Observer<AppUsers>() {
                            @Override
                            public void onChanged(AppUsers appUsers) {

                                binding.progress.setVisibility(View.GONE);
                                // Both outcomes show the server's message, and only success moves
                                // on.
                                if (appUsers.isSuccess()) {
                                    Util.showValidation(Login.this,appUsers.getMessage());
                                    finish();
                                    startActivity(new Intent(Login.this, OTP.class).putExtra("phone",binding.edtPhone.getText().toString()));
                                }else {
                                    Util.showValidation(Login.this,appUsers.getMessage());

                                }
                            }
                        });
                    }

                } else if (binding.radEmail.isChecked()) {
                    // An empty email gets its own message first, though isValidEmail would also
                    // reject it. Only a well-formed address reaches the password check.
                    if (TextUtils.isEmpty(binding.edtEmail.getText().toString()))
                    {
                        Util.showValidation(Login.this,"Please enter email-address");
                    }
                    else if (!isValidEmail(binding.edtEmail.getText().toString())) {
                        Util.showValidation(Login.this,"Please enter valid email-address");
                    } else if (TextUtils.isEmpty(binding.edtPassword.getText().toString())) {
                        Util.showValidation(Login.this,"Please enter password");
                    } else {

                        KeyBoardHandling.hideSoftKeyboard(Login.this);
                        binding.progress.setVisibility(View.VISIBLE);
                        new UserViewModel().login(binding.edtEmail.getText().toString(),binding.edtPassword.getText().toString()).observe(Login.this, new Observer<OtpParser>() {
                            @Override
                            public void onChanged(OtpParser otpParser) {
                                binding.progress.setVisibility(View.GONE);
                                if (otpParser.isSuccess()) {
                                    // A user with a non-empty email has id, name, email, phone,
                                    // city, username, TOKEN and profile_image saved; HomeScreen's
                                    // settings and logout requests read TOKEN. Without an email
                                    // nothing is stored and Profile opens instead.
                                    if (otpParser.users.email!=null && !otpParser.users.email.isEmpty()) {
                                        appPreferences.set("USERID", otpParser.users.getUserID());
                                        appPreferences.set("FULL_NAME", otpParser.users.getFullname());
                                        appPreferences.set("EMAIL", otpParser.users.email);
                                        appPreferences.set("PHONE", otpParser.users.getPhone());
                                        appPreferences.set("CITY", otpParser.users.city);
                                        appPreferences.set("USERNAME", otpParser.users.Username);
                                        appPreferences.set("TOKEN", otpParser.users.token);
                                        appPreferences.set("profile_image", otpParser.users.image);
                                        finish();
                                        startActivity(new Intent(Login.this, HomeScreen.class));
                                    }else {
                                        finish();
                                        startActivity(new Intent(Login.this, Profile.class));
                                    }

                                } else {
                                    Util.showValidation(Login.this,otpParser.getMessage());

                                }
                            }
                        });

                    }

                } else {
                    // Reached when neither radio button is checked.
                    Util.showValidation(Login.this,"Please select any one option for login");

                }
            }
        });
        binding.radOtp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only the newly checked button reacts, and an uncheck event changes nothing.
                // Phone mode hides the email and password rows and shows the phone field and its
                // container.
                if (isChecked) {
                    binding.llEmail.setVisibility(View.GONE);
                    binding.llPass.setVisibility(View.GONE);
                    binding.edtPhone.setVisibility(View.VISIBLE);
                    binding.tiPhone.setVisibility(View.VISIBLE);
                }

            }
        });
        binding.radEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Email mode is the reverse of phone mode: the email and password rows are shown,
                // and the phone field and its container are hidden.
                if (isChecked) {
                    binding.llEmail.setVisibility(View.VISIBLE);
                    binding.llPass.setVisibility(View.VISIBLE);
                    binding.edtPhone.setVisibility(View.GONE);
                    binding.tiPhone.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen directly instead of calling super.
        finish();

    }
}
