/*
 * Checks the report screens (Report in its page modes, ActivityTrophy, TrophyActivity and
 * ActivityUserwiseCount) and the badge rules on Splash. Counts are seeded through add_count.php,
 * and the tests read back the lists that the screens fill from the backend. The helpers start a
 * screen and run the looper until its progress bar hides, then flatten a list into "name total
 * #rank;" text so a whole ranking is compared in one assertion. Badge thresholds come from the
 * gold, silver and bronz preferences that signIn sets to 1000, 500 and 108.
 */
package com.app.jaapandroid.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.jaapandroid.R;
import com.app.jaapandroid.model.ReportModel;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Reports, trophies and a user's counts, with the badge rules. */
public class ReportTest extends ScreenTestBase {

    /**
     * The progress bar turning GONE marks that the backend's reply has been applied, so the rows
     * can be read as soon as this returns.
     */
    private static Report report(String pageName) {
        Report screen = start(Report.class, new Intent().putExtra("pageName", pageName));
        await(() -> screen.binding.progress.getVisibility() == View.GONE);
        return screen;
    }

    /**
     * Total and Number are cast to long so they print as whole numbers, for example "Ravi 55 #1;".
     */
    private static String names(ListView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            ReportModel row = (ReportModel) list.getItemAtPosition(i);
            shown.append(row.name).append(' ').append((long) row.Total).append(" #").append((long) row.Number).append(';');
        }
        return shown.toString();
    }

    /**
     * Returns the resource id the drawable was created from, read through its Robolectric shadow,
     * so it can be compared with R.drawable ids.
     */
    private static int drawn(ImageView icon) {
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void highestJaapRanksUsersAndOpensTheirCounts() {
        count(signIn("Asha"), "1", 40);
        JsonObject ravi = signIn("Ravi");
        count(ravi, "2", 25);
        count(ravi, "3", 30);
        // The second user's counts on two mantras add up, 25 + 30 = 55, and rank above the single
        // 40.
        Report screen = report("1");
        assertEquals(screen.getString(R.string.highest_jaap), screen.binding.title.getText().toString());
        assertEquals("Ravi 55 #1;Asha 40 #2;", names(screen.binding.rvReport));
        View row = screen.binding.rvReport.getAdapter().getView(0, null, screen.binding.rvReport);
        assertEquals("1", ((TextView) row.findViewById(R.id.tvNumber)).getText().toString());
        assertEquals("55", ((TextView) row.findViewById(R.id.tvTotal)).getText().toString());
        // Clicking position 1 (the second row) opens ActivityUserwiseCount with that row's
        // ReportModel passed as the serializable "user" extra.
        screen.binding.rvReport.performItemClick(null, 1, 1);
        Intent user = nextStarted();
        assertEquals(ActivityUserwiseCount.class.getName(), user.getComponent().getClassName());
        assertEquals("Asha", ((ReportModel) user.getSerializableExtra("user")).name);
    }

    @Test
    public void leaderboardAndTodaysJaapModes() {
        count(signIn("Asha"), "1", 40);
        count(signIn("Ravi"), "2", 60);
        Report leaderboard = report("3");
        assertEquals(leaderboard.getString(R.string.Leaderboard), leaderboard.binding.title.getText().toString());
        assertEquals(View.GONE, leaderboard.binding.btnTodaysJaap.getVisibility());
        assertEquals("Ravi 60 #1;Asha 40 #2;", names(leaderboard.binding.rvReport));
        Report today = report("2");
        assertEquals(today.getString(R.string.ajj_na_jaap), today.binding.title.getText().toString());
        // Page "2" puts today's date, as yyyy-MM-dd in the default locale, into toDate. The
        // backend dates each entry with the current day, so counts added in this test fall inside
        // the range.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), today.binding.toDate.getText().toString());
        assertEquals("Ravi 60 #1;Asha 40 #2;", names(today.binding.rvReport));
        today.binding.btnTodaysJaap.performClick();
        assertEquals(ActivityTrophy.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aReportWithNoRowsShowsTheMessage() {
        signIn("Asha");
        Report screen = report("1");
        // With no counts every total is zero, and the backend's totals() drops non-positive
        // totals. The list comes back empty, so the message shows and the list hides.
        assertEquals(View.VISIBLE, screen.binding.tvMsg.getVisibility());
        assertEquals(View.GONE, screen.binding.rvReport.getVisibility());
    }

    @Test
    public void trophiesShowTheDistanceAndEachTiersUsers() {
        count(signIn("Gita"), "1", 1200);
        count(signIn("Sita"), "2", 600);
        count(signIn("Bina"), "3", 200);
        count(signIn("Asha"), "1", 100);
        ActivityTrophy trophies = start(ActivityTrophy.class);
        await(() -> trophies.binding.tvTrophy.getText().toString().startsWith("You are"));
        // The signed-in user is the last one, with 100, so the text gives 108 - 100 = 8 to bronze.
        assertEquals("You are 8 jaaps away from earning the bronze trophy!", trophies.binding.tvTrophy.getText().toString());
        View[] buttons = {trophies.binding.imgGold, trophies.binding.imgSilver, trophies.binding.imgBronze};
        String[] texts = {"The Gold trophy is awarded on the successful completion of 1,000 jaaps",
                "The Silver trophy is awarded on the successful completion of 500 jaaps",
                "The Bronze trophy is awarded on the successful completion of 108 jaaps"};
        // Each tier list holds only the user whose total falls in it: 1200 is at least 1000
        // (gold), 600 is at least 500 (silver) and 200 is at least 108 (bronze). The total of 100
        // is in no list, and each user ranks #1 in their own list.
        String[] users = {"Gita 1200 #1;", "Sita 600 #1;", "Bina 200 #1;"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // The button's intent is only recorded, so the tier screen is started from it by hand.
            TrophyActivity tier = start(TrophyActivity.class, nextStarted());
            assertEquals(texts[i], tier.binding.tvTrophy.getText().toString());
            await(() -> tier.binding.progress.getVisibility() == View.GONE);
            assertEquals(users[i], names(tier.binding.rvReport));
        }
    }

    @Test
    public void userCountsShowPerMantraTotalsAndDarkenTheReachedBadges() {
        JsonObject asha = signIn("Asha");
        // 300 + 250 gives the total of 550, and the first row is mantra "1" with its 300. 550
        // passes the bronze (108) and silver (500) thresholds but not gold (1000), so only bronze
        // and silver show their _dark drawables.
        count(asha, "1", 300);
        count(asha, "2", 250);
        ActivityUserwiseCount screen = start(ActivityUserwiseCount.class);
        await(() -> screen.binding.progress.getVisibility() == View.GONE);
        assertEquals("Asha", screen.binding.tvName.getText().toString());
        assertEquals("Total Jaaps 550", screen.binding.tvTotal.getText().toString());
        assertEquals(2, screen.binding.rvReport.getCount());
        View row = screen.binding.rvReport.getAdapter().getView(0, null, screen.binding.rvReport);
        assertEquals("Shanti Mantra", ((TextView) row.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("300", ((TextView) row.findViewById(R.id.tvTotal)).getText().toString());
        assertEquals(R.drawable.bronze_dark, drawn(screen.binding.icBronze));
        assertEquals(R.drawable.silver_dark, drawn(screen.binding.icSilver));
        assertNotEquals(R.drawable.gold_dark, drawn(screen.binding.icGold));
    }

    @Test
    public void badgesAndDistancesAtAndAroundTheThresholds() {
        prefs.set("gold", "1000");
        prefs.set("silver", "500");
        prefs.set("bronz", "108");
        Splash screen = start(Splash.class);
        long[] counts = {107, 108, 499, 500, 999, 1000};
        // The thresholds are inclusive: 107 gets no badge, 108 gets bronze, 500 gets silver and
        // 1000 gets gold.
        String[] badges = {"", "bronze", "bronze", "silver", "silver", "gold"};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(badges[i], screen.getBadge(counts[i]));
        }
        TextView text = new TextView(screen);
        long[] jaaps = {107, 108, 499, 500, 999, 1000};
        // Distances are measured to the next threshold up: 108 - 107 = 1 to bronze, 500 - 108 =
        // 392 to silver, and 1000 - 500 = 500 to gold.
        String[] distances = {"1 jaaps away from earning the bronze", "392 jaaps away from earning the silver",
                "1 jaaps away from earning the silver", "500 jaaps away from earning the gold",
                "1 jaaps away from earning the gold", "1 jaaps away from earning the gold"};
        for (int i = 0; i < jaaps.length; i++) {
            screen.setBadgeCount(text, jaaps[i]);
            assertEquals("You are " + distances[i] + " trophy!", text.getText().toString());
        }
        prefs.set("gold", "");
        // With the gold preference cleared, getBadge gives no badge even for 5000.
        assertEquals("", screen.getBadge(5000));
        screen.setBadgeCount(text, 5);
        assertEquals("You are 1 jaaps away from earning the gold trophy!", text.getText().toString());
    }
}
