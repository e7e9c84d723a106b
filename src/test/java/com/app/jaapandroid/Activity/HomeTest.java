/*
 * Checks HomeScreen's navigation and session handling, the Quote screen and the feedback form,
 * each against the backend from ScreenTestBase. home() signs in and waits until the screen has
 * stored the trophy thresholds. opened() taps a view and returns the intent it launched, or null
 * when none was launched. Logout is checked both by the server refusing the old token with 401 and
 * by which identity prefs were cleared.
 */
package com.app.jaapandroid.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.app.jaapandroid.R;

import org.junit.Test;

/** Home, log out, quote and feedback. */
public class HomeTest extends ScreenTestBase {

    private HomeScreen home() {
        signIn("Asha");
        // Blanking gold first means the wait below only passes once this HomeScreen has fetched
        // the thresholds again.
        prefs.set("gold", "");
        HomeScreen home = start(HomeScreen.class);
        await(() -> "1000".equals(prefs.getString("gold")));
        return home;
    }

    private static Intent opened(View button) {
        button.performClick();
        return nextStarted();
    }

    @Test
    public void homeLoadsThresholdsAndOpensEachScreen() {
        HomeScreen home = home();
        // The same fetch stores silver 500 and bronz 108 next to gold 1000.
        assertEquals("500", prefs.getString("silver"));
        assertEquals("108", prefs.getString("bronz"));
        assertEquals(Activity_Jaap.class.getName(), opened(home.binding.btnJaap).getComponent().getClassName());
        // pageName 1 and 2 come from btnMostJap and llToday, while btnTodaysJaap opens Report with
        // 3.
        assertEquals("1", opened(home.binding.btnMostJap).getStringExtra("pageName"));
        assertEquals("2", opened(home.binding.llToday).getStringExtra("pageName"));
        Intent leaderboard = opened(home.binding.btnTodaysJaap);
        assertEquals(Report.class.getName(), leaderboard.getComponent().getClassName());
        assertEquals("3", leaderboard.getStringExtra("pageName"));
        assertEquals(ActivityTrophy.class.getName(), opened(home.binding.llTrophy).getComponent().getClassName());
        assertEquals(Quote.class.getName(), opened(home.binding.btnQuote).getComponent().getClassName());
        // Contact goes through a chooser that wraps a mailto intent with the subject Mantra Jaap.
        Intent chooser = opened(home.binding.tvContact);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Mantra Jaap", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aDeadTokenLogsTheUserOut() {
        signIn("Asha");
        // Ending the token on the server first makes HomeScreen find it dead on start, which sends
        // the user to Login and clears USERID and EMAIL.
        call("logout.php?token=" + prefs.getString("TOKEN"));
        start(HomeScreen.class);
        assertEquals(Login.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("", prefs.getString("USERID"));
        assertEquals("", prefs.getString("EMAIL"));
    }

    @Test
    public void logoutButtonEndsTheSession() {
        HomeScreen home = home();
        home.binding.btnLogout.performClick();
        assertEquals(Login.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(401, call("setting.php?token=" + prefs.getString("TOKEN")).get("status_code").getAsInt());
        // The button only ends the token and keeps USERID, unlike the menu item's logout below.
        assertEquals("1", prefs.getString("USERID"));
    }

    @Test
    public void logoutMenuItemAlsoClearsTheIdentity() {
        HomeScreen home = home();
        shadowOf(home).clickMenuItem(R.id.menu_main_logout);
        assertEquals(Login.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(401, call("setting.php?token=" + prefs.getString("TOKEN")).get("status_code").getAsInt());
        assertEquals("", prefs.getString("USERID"));
        assertEquals("", prefs.getString("FULL_NAME"));
        assertEquals("", prefs.getString("EMAIL"));
        // Contact in the menu opens the feedback screen, not a mail chooser.
        shadowOf(home).clickMenuItem(R.id.menu_main_contact);
        assertEquals(ActivityAbout.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void quoteShowsTodaysQuoteAndOpensTheSocialPages() {
        // The expected quote is the first row of report_3.php, read straight from the server.
        String first = call("report_3.php").getAsJsonArray("model").get(0).getAsJsonObject().get("quote").getAsString();
        Quote quote = start(Quote.class);
        await(() -> quote.binding.tvQuote.getText().length() > 0);
        // The view shows the quote rendered from HTML, so plain text is compared on both sides.
        assertEquals(Html.fromHtml(first).toString(), quote.binding.tvQuote.getText().toString());
        assertEquals(View.GONE, quote.binding.progress.getVisibility());
        // The social buttons open web URLs by intent.
        assertTrue(opened(quote.binding.btnFb).getDataString().startsWith("http://www.facebook.com/"));
        assertTrue(opened(quote.binding.btnInsta).getDataString().startsWith("http://www.instagram.com/"));
    }

    @Test
    public void feedbackChecksConcernAndMessageThenComposesAMail() {
        signIn("Asha");
        ActivityAbout about = start(ActivityAbout.class);
        about.binding.btnSubmit.performClick();
        assertEquals("Please select any concern", toast());
        // With position 0 the form refuses for a missing concern; position 1 is accepted as one.
        about.binding.spConcern.setSelection(1);
        about.binding.btnSubmit.performClick();
        assertEquals("Please enter any message", toast());
        about.binding.edtMessage.setText("The counter is great");
        about.binding.btnSubmit.performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("My concern is:" + about.binding.spConcern.getSelectedItem()));
        assertTrue(text.contains("The counter is great"));
        // The mail signs off with the signed-in name, phone and email on separate lines.
        assertTrue(text.contains("Asha\n" + prefs.getString("PHONE") + "\n" + prefs.getString("EMAIL")));
    }
}
