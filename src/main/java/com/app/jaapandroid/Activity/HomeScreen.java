/*
 * Main screen after sign-in: it binds home_screen, sends each button and menu entry to another
 * screen, and signs the user out through UserViewModel.logout. Report opens with a "pageName"
 * extra of "1", "2" or "3", depending on which control was tapped. On creation the screen also
 * requests badge settings with the stored TOKEN. A 200 reply stores the gold, silver and bronz
 * thresholds that BaseActivity's badge methods read, and any other status clears the saved profile
 * fields and returns to Login. Each sign-out path finishes this screen before starting Login.
 */
package com.app.jaapandroid.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.app.jaapandroid.R;
import com.app.jaapandroid.SettingParser;
import com.app.jaapandroid.Utility.Util;
import com.app.jaapandroid.databinding.HomeScreenBinding;
import com.app.jaapandroid.model.BaseModel;
import com.app.jaapandroid.viewmodel.JapViewModel;
import com.app.jaapandroid.viewmodel.UserViewModel;

public class HomeScreen extends BaseActivity {
    /**
     * Generated from home_screen by data binding and set in onCreate before any listener is
     * attached.
     */
    HomeScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.home_screen);
        // The bound toolbar becomes the action bar, so the menu from onCreateOptionsMenu appears
        // on it.
        setSupportActionBar(binding.toolbar);
        binding.btnJaap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeScreen.this, Activity_Jaap.class));
            }
        });
        binding.btnMostJap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report launches differ only in pageName: "1" here, "3" for today's jaap button
                // and "2" from the today row below.
                startActivity(new Intent(HomeScreen.this, Report.class).putExtra("pageName", "1"));
            }
        });
        binding.btnTodaysJaap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeScreen.this, Report.class).putExtra("pageName", "3"));
            }
        });
        binding.btnQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeScreen.this, Quote.class));
            }
        });

        binding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout is sent with the stored TOKEN, and the result is observed for this
                // screen's lifecycle. On success the screen closes and Login opens, but this path
                // leaves the stored profile fields in place, unlike the menu's logout. A result
                // without success does nothing.
                new UserViewModel().logout(appPreferences.getString("TOKEN")).observe(HomeScreen.this, new Observer<BaseModel>() {
                    @Override
                    public void onChanged(BaseModel baseModel) {
                        if (baseModel.isSuccess()) {
                            finish();
                            startActivity(new Intent(HomeScreen.this, Login.class));
                        }
                    }
                });

            }
        });

        binding.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // ACTION_SENDTO with a bare "mailto:" limits the handlers to email apps. The
                    // recipient and subject travel as extras, and the chooser lets the user pick
                    // an app. Any exception while starting it is caught and shown with
                    // Util.showValidation.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(
                            "mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                            "contact@mail.example"
                    });

                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Mantra Jaap");
                    startActivity(Intent.createChooser(emailIntent, "Email via..."));

                } catch (Exception e) {
                    Util.showValidation(HomeScreen.this, e.toString());
                }
            }
        });
        binding.llToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    startActivity(new Intent(HomeScreen.this, Report.class).putExtra("pageName", "2"));

                } catch (Exception e) {
                    Util.showValidation(HomeScreen.this, e.toString());
                }
            }

        });
        binding.llTrophy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    startActivity(new Intent(HomeScreen.this, ActivityTrophy.class));

                } catch (Exception e) {
                    Util.showValidation(HomeScreen.this, e.toString());
                }
            }
        });
        // Settings are requested on every creation, so the stored thresholds follow the values the
        // request returns.
        loadSettings();
        sendMail("Test Mail");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Because super is not called, the base class's spinner menu is not inflated here; only
        // the setting menu is shown.
        getMenuInflater().inflate(R.menu.setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Entries map by id, not by title: the about entry opens Quote and the contact entry opens
        // ActivityAbout. Returning true for every id, the default included, marks each selection
        // as handled here.
        switch (item.getItemId()) {
            case R.id.menu_main_about:
                startActivity(new Intent(HomeScreen.this, Quote.class));
                break;
            case R.id.menu_main_contact:
                startActivity(new Intent(HomeScreen.this, ActivityAbout.class));
                break;
            case R.id.menu_main_logout:
                new UserViewModel().logout(appPreferences.getString("TOKEN")).observe(HomeScreen.this, new Observer<BaseModel>() {
                    @Override
                    public void onChanged(BaseModel baseModel) {
                        if (baseModel.isSuccess()) {
                            // After a successful logout, the user id, name, email, phone and city
                            // are blanked before Login opens. TOKEN, USERNAME and profile_image
                            // keep their values.
                            appPreferences.set("USERID", "");
                            appPreferences.set("FULL_NAME", "");
                            appPreferences.set("EMAIL", "");
                            appPreferences.set("PHONE", "");
                            appPreferences.set("CITY", "");
                            finish();
                            startActivity(new Intent(HomeScreen.this, Login.class));
                        }
                    }
                });
                break;
            case R.id.menu_main_profile:
                // The profile entry opens ActivityUserwiseCount with userID set to the literal
                // "currentUser", while the settings entry opens Profile.
                startActivity(new Intent(HomeScreen.this, ActivityUserwiseCount.class).putExtra("userID", "currentUser"));

                break;
            case R.id.menu_main_settings:
                startActivity(new Intent(HomeScreen.this, Profile.class));
                break;

            default:
                break;

        }
        return true;
    }
    public void loadSettings() {
        // A null reply is ignored. For status 200 only the first settings entry is used: its Gold,
        // Silver and Bronz strings become the gold, silver and bronz preferences.
        new JapViewModel().getBadgeSettings(appPreferences.getString("TOKEN")).observe(this, new Observer<SettingParser>() {
            @Override
            public void onChanged(SettingParser model) {
                if (model != null) {
                    if (model.getStatus_code() == 200) {
                        appPreferences.set("gold", model.settings.get(0).Gold);
                        appPreferences.set("silver", model.settings.get(0).Silver);
                        appPreferences.set("bronz", model.settings.get(0).Bronz);
                    } else {
                        // Any other status clears the same profile fields as the menu's logout.
                        // finishAffinity then closes this screen and those below it in the task
                        // before Login starts.
                        appPreferences.set("USERID", "");
                        appPreferences.set("FULL_NAME", "");
                        appPreferences.set("EMAIL", "");
                        appPreferences.set("PHONE", "");
                        appPreferences.set("CITY", "");
                        finishAffinity();
                        startActivity(new Intent(HomeScreen.this, Login.class));
                    }
                }
            }
        });

    }
}
