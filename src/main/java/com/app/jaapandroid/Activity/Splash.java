/*
 * Shows the splash layout and, two seconds after each resume, routes by stored preferences: no
 * USERID goes to Login, a USERID without EMAIL goes to Profile, and otherwise HomeScreen. onStop
 * removes the pending callback, so leaving early cancels the route and the next resume starts a
 * new two-second wait.
 */
package com.app.jaapandroid.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.app.jaapandroid.R;
import com.app.jaapandroid.databinding.SplashBinding;

public class Splash extends BaseActivity {
    SplashBinding binding;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler = new Handler();
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (runnable != null && handler != null)
            handler.removeCallbacks(runnable);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Every branch finishes before starting the next screen, so the splash is not left on
            // the back stack.
            if (TextUtils.isEmpty(appPreferences.getString("USERID"))) {
                finish();
                startActivity(new Intent(Splash.this, Login.class));
                return;
            } else if (TextUtils.isEmpty(appPreferences.getString("EMAIL"))) {
                finish();
                startActivity(new Intent(Splash.this, Profile.class));
            } else {
                finish();
                startActivity(new Intent(Splash.this, HomeScreen.class));
            }
        }
    };
}
