/*
 * Tests the mantra screens end to end: the searchable list in Activity_Jaap, counting and audio in
 * Activity_AddJaap, JapViewModel's calls, and ActivityMantraDetail. Mantras are fetched from
 * getJap.php and passed as the Serializable "jap" extra. Counts made on a screen are judged by
 * reading the server's per-user and all-mantra reports back. Audio runs on Robolectric's
 * ShadowMediaPlayer, whose registered media info and exceptions decide how each URL prepares or
 * fails, and the main looper is idled to let prepares, timers and spinner callbacks fire.
 */
package com.app.jaapandroid.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ScaleGestureDetector;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;

import com.app.jaapandroid.Helper.OnPinchListener;
import com.app.jaapandroid.R;
import com.app.jaapandroid.ReportParser;
import com.app.jaapandroid.adapter.JapAdapterForJapp;
import com.app.jaapandroid.model.AppUsers;
import com.app.jaapandroid.model.Jaap;
import com.app.jaapandroid.model.ReportModel;
import com.app.jaapandroid.viewmodel.JapViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The mantra list, counting, audio, language and detail. */
public class MantraTest extends ScreenTestBase {

    /**
     * Looks the mantra up by jaap_id in the server's list and converts that JSON to a Jaap with
     * Gson; an unknown id fails the test.
     */
    static Jaap mantra(String id) {
        for (JsonElement jaap : call("getJap.php").getAsJsonArray("jap")) {
            if (jaap.getAsJsonObject().get("jaap_id").getAsString().equals(id)) {
                return new Gson().fromJson(jaap, Jaap.class);
            }
        }
        throw new AssertionError("no mantra " + id);
    }

    /**
     * Returns the Total of the user_wise_mantra row whose full_name equals the mantra title, or 0
     * when the user has no row for it.
     */
    static double total(JsonObject user, String title) {
        for (JsonElement row : call("user_wise_mantra.php?userid=" + user.get("user_id").getAsString()).getAsJsonArray("model")) {
            if (row.getAsJsonObject().get("full_name").getAsString().equals(title)) {
                return row.getAsJsonObject().get("Total").getAsDouble();
            }
        }
        return 0;
    }

    /** The user tops the all-mantra report with this total. */
    static void assertTopOfAllMantras(JsonObject user, double total) {
        JsonObject all = call("report_1.php?jaap_id=0").getAsJsonArray("model").get(0).getAsJsonObject();
        assertEquals(user.get("user_id").getAsString(), all.get("UserID").getAsString());
        // The delta is 0, so the total must match exactly.
        assertEquals(total, all.get("Total").getAsDouble(), 0);
    }

    private static Activity_AddJaap counter(String id) {
        return start(Activity_AddJaap.class, new Intent().putExtra("jap", mantra(id)));
    }

    private static String title(GridView grid, int position) {
        // Builds a fresh row view with none to reuse and reads its tvName, so the title is what
        // the adapter shows at that position.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void listShowsMantrasByTitleFiltersAndCountsForTheTappedOne() {
        JsonObject user = signIn("Asha");
        Activity_Jaap list = start(Activity_Jaap.class);
        await(() -> list.lvJaap.getAdapter() instanceof JapAdapterForJapp);
        // Three mantras, shown in title order.
        assertEquals(3, list.lvJaap.getCount());
        assertEquals("Gayatri Mantra", title(list.lvJaap, 0));
        assertEquals("Om Namah Shivaya", title(list.lvJaap, 1));
        assertEquals("Shanti Mantra", title(list.lvJaap, 2));

        Toolbar toolbar = list.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The lowercase query still finds Om Namah Shivaya; the count is awaited rather than read
        // at once.
        search.setQuery("shiv", false);
        await(() -> list.lvJaap.getCount() == 1);
        assertEquals("Om Namah Shivaya", title(list.lvJaap, 0));

        // Position 0 of the filtered list must open mantra 3, not Gayatri, which held position 0
        // before filtering.
        list.lvJaap.performItemClick(null, 0, 0);
        Intent opened = nextStarted();
        assertEquals(Activity_AddJaap.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", ((Jaap) opened.getSerializableExtra("jap")).jaap_id);

        list.btnCounter.performClick();
        list.btnCounter.performClick();
        assertEquals("2", list.tvCounter.getText().toString());
        // Back sends the two taps as a count for the chosen mantra and closes the screen.
        list.onBackPressed();
        awaitToast("Jaap count added");
        assertTrue(list.isFinishing());
        assertEquals(2, total(user, "Om Namah Shivaya"), 0);

        // Counts tapped before any mantra is chosen are taken for no particular mantra.
        Activity_Jaap again = start(Activity_Jaap.class);
        for (int i = 0; i < 3; i++) {
            again.btnCounter.performClick();
        }
        again.onBackPressed();
        await(again::isFinishing);
        // The all-mantra total goes from 2 to 5 while the user still has only one per-mantra row.
        assertTopOfAllMantras(user, 5);
        assertEquals(1, call("user_wise_mantra.php?userid=" + user.get("user_id").getAsString()).getAsJsonArray("model").size());
    }

    @Test
    public void aCountIsSentOnceAndAFailedSendCanBeRepeated() {
        // With the backend down the send fails, the screen stays open and the taps are kept.
        backend.stop();
        Activity_Jaap list = start(Activity_Jaap.class);
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("shiv", false);
        list.btnCounter.performClick();
        list.btnCounter.performClick();
        list.onBackPressed();
        awaitToast("Please check your internet connection");
        assertFalse(list.isFinishing());

        startBackend();
        // Signing in only now still credits the kept count to this user.
        JsonObject user = signIn("Asha");
        list.onBackPressed();
        // A second back right after the first must not send the count again. The total ends at 2,
        // not 4, after 100 ms more of idling gives any late send time to land.
        list.onBackPressed();
        awaitToast("Jaap count added");
        assertTrue(list.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTopOfAllMantras(user, 2);
    }

    @Test
    public void oneViewModelSendsEachNewCountAndReport() {
        JsonObject user = signIn("Asha");
        String id = user.get("user_id").getAsString(), today = LocalDate.now().toString();
        JapViewModel model = new JapViewModel();
        // The arguments are user id, mantra id and count: 5 goes to mantra 1 and 7 to mantra 2.
        // Each call returns its own LiveData, which fills once the server answers.
        LiveData<AppUsers> first = model.insertJap(id, "1", "5");
        await(() -> first.getValue() != null);
        LiveData<AppUsers> second = model.insertJap(id, "2", "7");
        await(() -> second.getValue() != null);
        // Mantra 2 is Gayatri, so only the 7 shows here.
        assertEquals(7, total(user, "Gayatri Mantra"), 0);
        LiveData<ReportParser> shanti = model.reportJap("1", today, today);
        await(() -> shanti.getValue() != null);
        LiveData<ReportParser> gayatri = model.reportJap("2", today, today);
        await(() -> gayatri.getValue() != null);
        // A report on mantra 2 over today's date range gives this user 7 in its first row.
        assertEquals(7, gayatri.getValue().model.get(0).Total, 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pinchingTheCounterInAndOutGivesItsImageBack() {
        Activity_AddJaap screen = counter("1");
        int width = ((BitmapDrawable) screen.btnCounter.getDrawable()).getBitmap().getWidth();
        OnPinchListener pinch = new OnPinchListener(screen, screen.btnCounter);
        ScaleGestureDetector detector = new ScaleGestureDetector(screen, pinch);
        // Eight shrinking steps at factor 0.5, then eight growing steps at 2; the bitmap must end
        // at its starting width.
        for (float factor : new float[]{0.5f, 2f}) {
            shadowOf(detector).setScaleFactor(factor);
            for (int i = 0; i < 8; i++) {
                pinch.onScale(detector);
            }
        }
        assertEquals(width, ((BitmapDrawable) screen.btnCounter.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void counterTapsAreSentOnBack() {
        JsonObject user = signIn("Asha");
        Activity_AddJaap screen = counter("1");
        for (int i = 0; i < 5; i++) {
            screen.btnCounter.performClick();
        }
        assertEquals("5", screen.tvCounter.getText().toString());
        screen.onBackPressed();
        awaitToast("Jaap count added");
        assertTrue(screen.isFinishing());
        // A successful send resets the counter to 0. Mantra 1 is Shanti, which gets the 5.
        assertEquals("0", screen.tvCounter.getText().toString());
        assertEquals(5, total(user, "Shanti Mantra"), 0);
    }

    @Test
    public void backWithoutCountAsksAndARefusedCountKeepsTheScreen() {
        signIn("Asha");
        Activity_AddJaap screen = counter("1");
        screen.onBackPressed();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Back with no taps asks before leaving, and the negative button keeps the screen.
        assertEquals("Are you want to exit from screen ?", shadowOf(dialog).getMessage().toString());
        assertFalse(screen.isFinishing());
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(screen.isFinishing());

        // An id the server does not know makes it refuse the count; the screen stays and keeps the
        // 1 tap for another try.
        prefs.set("USERID", "99");
        screen.btnCounter.performClick();
        screen.onBackPressed();
        awaitToast("Invalid user");
        assertFalse(screen.isFinishing());
        assertEquals("1", screen.tvCounter.getText().toString());
    }

    @Test
    public void playPausesAndResumesTheMantrasAudioAndReleasesItOnLeaving() {
        Jaap jaap = mantra("2");
        // For this URL the shadow player reports a 60000 ms track and takes 500 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(jaap.jaap_url), new ShadowMediaPlayer.MediaInfo(60000, 500));
        ActivityController<Activity_AddJaap> controller = Robolectric.buildActivity(Activity_AddJaap.class, new Intent().putExtra("jap", jaap)).setup();
        Activity_AddJaap screen = controller.get();
        // The tap returns while the stream is prepared, and a tap meanwhile does nothing.
        screen.imgPlay.performClick();
        screen.imgPlay.performClick();
        // Not playing until the 500 ms preparation has passed.
        assertFalse(screen.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen.imgPlay.performClick();
        assertFalse(screen.mediaPlayer.isPlaying());
        // Pausing after 3 s keeps the position in length, within 100 ms, and the next tap resumes
        // from there.
        assertEquals(3000, screen.length, 100);
        screen.imgPlay.performClick();
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals(3000, screen.mediaPlayer.getCurrentPosition(), 100);
        screen.imgPlay.performClick();
        MediaPlayer paused = screen.mediaPlayer;
        controller.pause().stop().destroy();
        // The paused player is released when the activity is destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
    }

    @Test
    public void aTrackThatFailsToOpenPrepareOrReopenFreesItsPlayer() {
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every player created, so the end can check that all three were released.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Jaap jaap = mantra("2");
        ShadowMediaPlayer.addException(DataSource.toDataSource(jaap.jaap_url), new IOException("unreachable"));
        Activity_AddJaap screen = start(Activity_AddJaap.class, new Intent().putExtra("jap", jaap));
        screen.imgPlay.performClick();
        assertEquals("Audio will be added soon.", toast());
        // A source that throws on open shows the placeholder toast and leaves no player.
        assertNull(screen.mediaPlayer);

        // A new URL is needed because the exception stays registered for the old one.
        jaap.jaap_url += "?stream";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(jaap.jaap_url), new ShadowMediaPlayer.MediaInfo(60000, 500));
        screen = start(Activity_AddJaap.class, new Intent().putExtra("jap", jaap));
        screen.imgPlay.performClick();
        // An error during prepare frees the player too.
        shadowOf(screen.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertNull(screen.mediaPlayer);

        screen.imgPlay.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.mediaPlayer.isPlaying());
        // From now on, opening this URL throws; once the 60 s track has run out, the player is
        // gone as well.
        ShadowMediaPlayer.addException(DataSource.toDataSource(jaap.jaap_url), new IOException("gone"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(screen.mediaPlayer);
        // Three players, one per failure path, and each has ended.
        assertEquals(3, players.size());
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void languageSpinnerSwitchesTheMantrasText() {
        Jaap jaap = mantra("2");
        String name = jaap.jaap_name;
        // Wrapping the name in bold tags checks that the English description is shown as rendered
        // text, equal to the bare name.
        jaap.jaap_name = "<b>" + name + "</b>";
        Activity_AddJaap screen = start(Activity_AddJaap.class, new Intent().putExtra("jap", jaap));
        Spinner language = screen.spLanguage;
        String[][] expected = {{jaap.gujTitle, jaap.gujJapName}, {jaap.hinTitle, jaap.hinJapName}, {jaap.jaap_title, name}};
        // Positions 2, 3 and 1 pick the Gujarati, Hindi and English text in that order, and each
        // selection gets 100 ms of idling for its callback.
        int[] positions = {2, 3, 1};
        for (int i = 0; i < positions.length; i++) {
            language.setSelection(positions[i]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(expected[i][0], screen.tvTitle.getText().toString());
            assertEquals(expected[i][1], screen.tvDescription.getText().toString());
        }
    }

    @Test
    public void detailShowsTheMantraAndWhoCountedIt() {
        JsonObject first = signIn("Asha");
        // Asha counts 30 on mantra 2, and Ravi counts 70 on mantra 2 and 500 on mantra 1.
        count(first, "2", 30);
        JsonObject second = signIn("Ravi");
        count(second, "2", 70);
        count(second, "1", 500);
        Activity_AddJaap counter = counter("2");
        counter.imgInfo.performClick();
        Intent detail = nextStarted();
        ActivityMantraDetail screen = start(ActivityMantraDetail.class, detail);
        assertEquals("Gayatri Mantra", screen.binding.tvTitle.getText().toString());
        assertEquals(mantra("2").jaap_description, screen.binding.tvDescription.getText().toString());
        await(() -> screen.binding.lvUsers.getAdapter() != null && screen.binding.imgMantra.getDrawable() != null);
        // Only mantra 2's counters are listed, highest first, so Ravi's 500 on mantra 1 plays no
        // part.
        assertEquals(2, screen.binding.lvUsers.getCount());
        ReportModel top = (ReportModel) screen.binding.lvUsers.getItemAtPosition(0);
        assertEquals("Ravi", top.name);
        assertEquals(70, top.Total, 0);
        screen.binding.lvUsers.performItemClick(null, 0, 0);
        Intent user = nextStarted();
        assertEquals(ActivityUserwiseCount.class.getName(), user.getComponent().getClassName());
        // Tapping a counter opens that user's counts, carrying the ReportModel as the "user"
        // extra.
        assertEquals(second.get("user_id").getAsString(), ((ReportModel) user.getSerializableExtra("user")).UserID);
    }
}
