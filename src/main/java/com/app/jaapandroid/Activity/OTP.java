/*
 * Verifies a four-box one-time code for the phone number passed in the "phone" extra, then stores
 * the returned user in preferences and moves on. The boxes ed1 to ed4 pass focus forward as each
 * one gets a character. btnSave checks them in order, joins them and sends them with the phone
 * number through UserViewModel.verifyOTP. A 30-second CountDownTimer keeps tvResend disabled, and
 * a successful resend through getOTP starts it again. Each network call shows the progress view
 * until its LiveData emits, and onDestroy cancels the running timer.
 */
package com.app.jaapandroid.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.app.jaapandroid.MyApplication;
import com.app.jaapandroid.OtpParser;
import com.app.jaapandroid.R;
import com.app.jaapandroid.Utility.KeyBoardHandling;
import com.app.jaapandroid.Utility.Util;
import com.app.jaapandroid.databinding.ActivityOtpBinding;
import com.app.jaapandroid.model.AppUsers;
import com.app.jaapandroid.viewmodel.UserViewModel;

public class OTP extends BaseActivity {
    ActivityOtpBinding binding;
    final String TAG = this.getClass().getName();
    /**
     * Stays empty when the activity starts without extras; every resend and every verification
     * sends this value.
     */
    String phoneNumber = "";
    View firstEmptyBox;
    boolean validation;
    /**
     * Holds the most recently started countdown so that onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp);
        if (getIntent().getExtras() != null) {
            phoneNumber = getIntent().getStringExtra("phone");

        }
        // The box listeners are attached before the first countdown starts at the end of onCreate.
        clickOtp();
        binding.tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardHandling.hideSoftKeyboard(OTP.this);
                // The progress view stays visible until the getOTP LiveData emits its reply.
                binding.progress.setVisibility(View.VISIBLE);
                // Each click makes a new UserViewModel. Its LiveData is observed with this
                // activity as lifecycle owner, so the observer is removed when the activity is
                // destroyed.
                UserViewModel viewModel = new UserViewModel();
                viewModel.getOTP(phoneNumber).observe(OTP.this, new Observer<AppUsers>() {
                    @Override
                    public void onChanged(AppUsers users) {
                        binding.progress.setVisibility(View.GONE);
                        // Only a successful resend starts the 30-second countdown again; both
                        // outcomes show the server's message.
                        if (users.isSuccess()) {
                            timer();
                            Util.showValidation(OTP.this, users.getMessage());
                        } else {
                            Util.showValidation(OTP.this, users.getMessage());
                        }
                    }
                });
            }
        });
        // The first countdown starts as soon as the screen opens, so resend is held back for its
        // 30 seconds.
        timer();
    }

    public void timer() {
        // Runs for 30000 ms and ticks every 1000 ms. Each tick shows the whole seconds left by
        // integer division; for example, 14600 ms left shows 14 Seconds.
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Resend is disabled again on every tick and is enabled only when the countdown
                // finishes.
                binding.tvResend.setEnabled(false);
                binding.tvText.setText("Didn't receive the OTP? \n Request for a new one in " + millisUntilFinished / 1000 + " Seconds");
            }

            public void onFinish() {
                binding.tvResend.setEnabled(true);
                binding.tvResend.setText("done!");
            }

        }.start();
    }

    private void clickOtp() {
        // Each box switches to the press_otp background when it gains focus; these listeners do
        // nothing when focus leaves.
        binding.ed1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.ed1.setBackgroundResource(R.drawable.press_otp);
                }
            }
        });
        binding.ed2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.ed2.setBackgroundResource(R.drawable.press_otp);
                }
            }
        });
        binding.ed3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.ed3.setBackgroundResource(R.drawable.press_otp);
                }
            }
        });
        binding.ed4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.ed4.setBackgroundResource(R.drawable.press_otp);
                }
            }
        });

        // Typing moves focus forward: once a box holds exactly one character, the next box
        // requests focus (ed1 to ed2, ed2 to ed3, ed3 to ed4). ed4 has no watcher, so input ends
        // there.
        binding.ed1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The check uses the whole length, so deleting back to empty, or growing past one
                // character, leaves focus where it is.
                if (charSequence.length() == 1) {
                    binding.ed2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.ed2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    binding.ed3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.ed3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    binding.ed4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Boxes are checked in order ed1 to ed4. The first empty one gets focus and the required
        // message, so firstEmptyBox is always set when validation is true.
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.ed1.getText())) {
                    validation = true;
                    firstEmptyBox = binding.ed1;
                } else if (TextUtils.isEmpty(binding.ed2.getText())) {
                    validation = true;
                    firstEmptyBox = binding.ed2;
                } else if (TextUtils.isEmpty(binding.ed3.getText())) {
                    validation = true;
                    firstEmptyBox = binding.ed3;
                } else if (TextUtils.isEmpty(binding.ed4.getText())) {
                    validation = true;
                    firstEmptyBox = binding.ed4;
                } else {
                    validation = false;
                }
                if (validation) {
                    firstEmptyBox.requestFocus();
                    Util.showValidation(OTP.this, getString(R.string.required_otp));
                } else {
                    // All four boxes are non-empty at this point.
                    KeyBoardHandling.hideSoftKeyboard(OTP.this);
                    // Without a network connection no request is made, and the internet_connection
                    // message is shown instead.
                    if (MyApplication.getInstance().isNetworkAvailable()) {
                        // The boxes are joined in order; for example, boxes holding 4, 7, 1 and 9
                        // give "4719".
                        String otp = binding.ed1.getText().toString() + binding.ed2.getText().toString() + binding.ed3.getText().toString() + binding.ed4.getText().toString();
                        binding.progress.setVisibility(View.VISIBLE);
                        // The button stays disabled while the request runs so the code can't be
                        // sent twice. It is enabled again when the reply arrives, whether it
                        // succeeded or not.
                        binding.btnSave.setEnabled(false);
                        UserViewModel viewModel = new UserViewModel();
                        // verifyOTP gets the stored phone number and the joined code, and the
                        // reply is observed on this activity's lifecycle.
                        viewModel.verifyOTP(phoneNumber, otp).observe(OTP.this, new Observer<OtpParser>() {
                            @Override
                            public void onChanged(OtpParser data) {
                                binding.progress.setVisibility(View.GONE);
                                binding.btnSave.setEnabled(true);
                                // On success every branch writes the same eight preference keys;
                                // the email decides only which screen opens next.
                                if (data.isSuccess()) {
                                    // A user with a non-empty email goes to HomeScreen; a null or
                                    // empty email sends them to Profile.
                                    if (data.users.email != null) {
                                        if (!data.users.email.isEmpty()) {
                                            // Profile reads these keys: EMAIL decides whether its
                                            // home icon may leave, and USERID identifies the user
                                            // when saving.
                                            appPreferences.set("USERID", data.users.getUserID());
                                            appPreferences.set("FULL_NAME", data.users.getFullname());
                                            appPreferences.set("EMAIL", data.users.email);
                                            appPreferences.set("PHONE", data.users.getPhone());
                                            appPreferences.set("CITY", data.users.city);
                                            appPreferences.set("USERNAME", data.users.Username);
                                            appPreferences.set("TOKEN", data.users.token);
                                            appPreferences.set("profile_image", data.users.image);
                                            // finish removes this screen from the back stack, so
                                            // pressing back on the next screen does not return to
                                            // code entry.
                                            finish();
                                            startActivity(new Intent(OTP.this, HomeScreen.class));
                                        } else {
                                            appPreferences.set("USERID", data.users.getUserID());
                                            appPreferences.set("FULL_NAME", data.users.getFullname());
                                            appPreferences.set("EMAIL", data.users.email);
                                            appPreferences.set("PHONE", data.users.getPhone());
                                            appPreferences.set("CITY", data.users.city);
                                            appPreferences.set("USERNAME", data.users.Username);
                                            appPreferences.set("TOKEN", data.users.token);
                                            appPreferences.set("profile_image", data.users.image);
                                            finish();
                                            startActivity(new Intent(OTP.this, Profile.class));
                                        }
                                    } else {
                                        appPreferences.set("USERID", data.users.getUserID());
                                        appPreferences.set("FULL_NAME", data.users.getFullname());
                                        appPreferences.set("EMAIL", data.users.email);
                                        appPreferences.set("PHONE", data.users.getPhone());
                                        appPreferences.set("CITY", data.users.city);
                                        appPreferences.set("USERNAME", data.users.Username);
                                        appPreferences.set("TOKEN", data.users.token);
                                        appPreferences.set("profile_image", data.users.image);
                                        finish();
                                        startActivity(new Intent(OTP.this, Profile.class));

                                    }
                                } else {
                                    // A failed verification leaves the boxes as typed and shows
                                    // the server's message.
                                    Util.showValidation(OTP.this, data.getMessage());
                                }


                            }
                        });
                    } else {
                        Util.showValidation(OTP.this, getString(R.string.internet_connection));

                    }

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // A countdown still running when the screen goes is cancelled with it.
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


}
