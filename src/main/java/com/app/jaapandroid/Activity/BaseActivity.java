/*
 * Shared base for the app's screens: it sets the UI language before each screen is built, offers a
 * language spinner menu, checks email input, and turns a jaap count into trophy text or a badge
 * name. attachBaseContext creates AppPreferences and defaults the LANG key to "en".
 * onCreateOptionsMenu and the badge methods read that same instance, so they rely on that call
 * having run first. The language spinner only writes LANG, and a new language takes effect when a
 * later screen's attachBaseContext reads it. Trophy thresholds come from the "bronz", "silver" and
 * "gold" keys, which HomeScreen.loadSettings stores.
 */
package com.app.jaapandroid.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;

import com.app.jaapandroid.Helper.AppPreferences;
import com.app.jaapandroid.Helper.LocaleHelper;
import com.app.jaapandroid.R;
import com.app.jaapandroid.Utility.GMailSender;
import com.app.jaapandroid.Utility.Util;

import java.text.DecimalFormat;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created in attachBaseContext, which Android calls before onCreate, so subclasses can read it
     * from onCreate onward.
     */
    AppPreferences appPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        appPreferences = new AppPreferences(newBase);
        // An unset or empty language is stored as "en", so the locale change below and the
        // comparison in onCreateOptionsMenu both get a code to work with.
        if (TextUtils.isEmpty(appPreferences.getString("LANG"))) {
            appPreferences.set("LANG", "en");
        }
        // The context returned by LocaleHelper.changeLang for the stored code becomes this
        // screen's base, so resources load in that language. A later change to LANG shows only on
        // screens attached after it.
        super.attachBaseContext(LocaleHelper.changeLang(newBase, appPreferences.getString("LANG")));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.spinner_menu, menu);
        final MenuItem spinnerMenuItem = menu.findItem(R.id.spinner);
        final MenuItem jappMenuItem = menu.findItem(R.id.japp);
        final Spinner spinner = (Spinner) MenuItemCompat.getActionView(spinnerMenuItem);
        final Spinner jappSpinner = (Spinner) MenuItemCompat.getActionView(jappMenuItem);
        // Both menu items and their spinners are hidden, so the language picker is built and wired
        // but not shown in this menu.
        jappMenuItem.setVisible(false);
        spinnerMenuItem.setVisible(false);
        jappSpinner.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.language, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spinner.setAdapter(adapter);

        // Only "en" selects the first entry; any other stored code selects the second, so "gu"
        // gives position 1.
        if (appPreferences.getString("LANG").equalsIgnoreCase("en"))
            spinner.setSelection(0);
        else
            spinner.setSelection(1);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // The choice is read from the entry's text: "ENG" stores "en" and every other
                // entry stores "gu". Nothing is recreated here, so the current screen keeps its
                // language until a new screen is attached.
                if (parent.getItemAtPosition(pos).toString().equals("ENG")) {
                    appPreferences.set("LANG", "en");
                } else {
                    appPreferences.set("LANG", "gu");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return true;
    }

    public boolean isValidEmail(CharSequence target) {
        // Null and empty input return false before the pattern is tried.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Writes how many jaaps remain until the next trophy, checking bronze, then silver, then gold.
     * With bronze 1000, silver 5000, gold 10000 and jaap 3200, the silver branch shows "You are
     * 1,800 jaaps away from earning the silver trophy!". At or above gold, or when any threshold
     * is unset, the TextView keeps its current text.
     */
    public void setBadgeCount(TextView textView, long jaap) {
        if (!TextUtils.isEmpty(appPreferences.getString("bronz"))
                && !TextUtils.isEmpty(appPreferences.getString("silver"))
                && !TextUtils.isEmpty(appPreferences.getString("gold"))) {

            // Stored thresholds must be numeric, because Long.parseLong throws
            // NumberFormatException otherwise and nothing here catches it.
            long gold = Long.parseLong(appPreferences.getString("gold"));
            long silver = Long.parseLong(appPreferences.getString("silver"));
            long bronze = Long.parseLong(appPreferences.getString("bronz"));

            if (jaap < bronze) {
                textView.setText("You are " + setDecimalFormat(bronze - jaap) + " jaaps away from earning the bronze trophy!");

            } else if (jaap < silver && jaap >= bronze) {
                textView.setText("You are " + setDecimalFormat(silver - jaap) + " jaaps away from earning the silver trophy!");

            } else if (jaap < gold && jaap >= silver) {
                textView.setText("You are " + setDecimalFormat(gold - jaap) + " jaaps away from earning the gold trophy!");

            }
        }
    }

    /**
     * Reads the same three thresholds as setBadgeCount and returns the highest badge whose
     * threshold jaap reaches, checking from gold downward.
     */
    public String getBadge(long jaap) {
        String badgeName = "";
        if (!TextUtils.isEmpty(appPreferences.getString("bronz"))
                && !TextUtils.isEmpty(appPreferences.getString("silver"))
                && !TextUtils.isEmpty(appPreferences.getString("gold"))) {
            long gold = Long.parseLong(appPreferences.getString("gold"));
            long silver = Long.parseLong(appPreferences.getString("silver"));
            long bronze = Long.parseLong(appPreferences.getString("bronz"));
            // A count equal to a threshold earns that badge, as setBadgeCount counts it. For
            // example, jaap equal to silver returns "silver". The result is "" when thresholds
            // are missing or jaap is below bronze.
            if (jaap >= gold) {
                badgeName = "gold";
            } else if (jaap >= silver) {
                badgeName = "silver";
            } else if (jaap >= bronze) {
                badgeName = "bronze";
            }
        }
        return badgeName;
    }


    /**
     * DecimalFormat groups by the pattern's last interval, which is three digits, and keeps up to
     * two fraction digits with trailing zeros dropped. For example, 1800 gives "1,800" and 2.5f
     * gives "2.5". Long counts passed in are widened to float first.
     */
    public String setDecimalFormat(float number) {
        DecimalFormat formatter = new DecimalFormat("##,##,###.##");
        return formatter.format(number);
    }

    // The thread is created but never started.
    public void sendMail(String receiver) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GMailSender sender = new GMailSender("sender@mail.example",
                            "YOUR_MAIL_PASSWORD");
                    sender.sendMail("Test mail",
                            "This mail has been sent from android app along with attachment",
                            "sender@mail.example",
                            "recipient@mail.example");

                } catch (Exception e) {
                    // Any failure while building the sender or sending is reported through
                    // Util.showValidation with the exception's text.
                    Util.showValidation(BaseActivity.this, e.toString());
                }
            }
        });
    }
}
