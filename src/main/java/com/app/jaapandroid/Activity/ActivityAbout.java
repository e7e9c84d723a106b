/*
 * Shows the about screen, whose controls either go back to the home screen or open a mail app with
 * a prefilled feedback message. The submit button first checks the concern spinner and the message
 * field. It then builds the mail body from them and adds the name, phone and email read from the
 * inherited appPreferences. Any exception while starting the mail app is caught and its text is
 * shown through Util.showValidation instead of ending the activity.
 */
package com.app.jaapandroid.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.app.jaapandroid.R;
import com.app.jaapandroid.Utility.Util;
import com.app.jaapandroid.databinding.ActivityAboutBinding;

public class ActivityAbout extends BaseActivity {
    ActivityAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        binding.imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and those beneath it in the task that share
                // its affinity, so HomeScreen starts as a fresh screen and Back from it does not
                // come back here.
                finishAffinity();
                startActivity(new Intent(ActivityAbout.this, HomeScreen.class));
            }
        });

        binding.imgEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a bare mailto: URI offers only apps that handle mail; if none
                // is installed, startActivity throws and the catch below shows the exception text.
                try {

                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@feedback.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from User");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(emailIntent);

                } catch (Exception e) {
                    Util.showValidation(ActivityAbout.this, e.toString());
                }
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 counts as "nothing selected", so the spinner's first entry must be a
                // placeholder and real concerns start at index 1.
                if (binding.spConcern.getSelectedItemPosition() == 0)
                    Util.showValidation(ActivityAbout.this, "Please select any concern");
                else if (TextUtils.isEmpty(binding.edtMessage.getText()))
                    Util.showValidation(ActivityAbout.this, "Please enter any message");
                else {

                    // For concern "Bug" and message "Crash", the body begins "Hello Jaap Team , …
                    // My concern is:Bug", then "Crash" follows on the next line.
                    String msg = "Hello Jaap Team , \n\n I have some feedback for the app related to \n\n My concern is:" + binding.spConcern.getSelectedItem().toString() + "\n";
                    msg = msg + binding.edtMessage.getText().toString() + "\n\n\n";
                    // The sign-off lines are read under the keys FULL_NAME, PHONE and EMAIL, so
                    // the mail carries whatever the profile screens last stored there.
                    msg = msg + "Regards,\n\n\n" + appPreferences.getString("FULL_NAME") + "\n" + appPreferences.getString("PHONE") + "\n" + appPreferences.getString("EMAIL");
                    try {

                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:"));
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@feedback.example"});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from User");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, msg);
                        startActivity(emailIntent);

                    } catch (Exception e) {
                        Util.showValidation(ActivityAbout.this, e.toString());
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish() marks the activity to close, and the default back handling then still runs.
        finish();
        super.onBackPressed();
    }
}
