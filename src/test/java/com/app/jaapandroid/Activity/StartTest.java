/*
 * Checks where Splash routes after its delay, and which language it applies. Time is moved on the
 * main looper clock, so the two-second wait is measured without real waiting.
 */
package com.app.jaapandroid.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

/** The launcher's routing and the app's language. */
public class StartTest extends ScreenTestBase {

    private String routeAfterSplash() {
        start(Splash.class);
        // Nothing has started at 1900 ms and a screen has started by 2000 ms, which pins the
        // routing delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void splashRoutesANewUserToLoginAfterTwoSeconds() {
        assertEquals(Login.class.getName(), routeAfterSplash());
    }

    @Test
    public void splashRoutesBySession() {
        // A stored USERID without an email routes to Profile, adding EMAIL routes to HomeScreen,
        // and the test above shows that no USERID routes to Login.
        prefs.set("USERID", "7");
        assertEquals(Profile.class.getName(), routeAfterSplash());
        prefs.set("EMAIL", "a@mail.example");
        assertEquals(HomeScreen.class.getName(), routeAfterSplash());
    }

    @Test
    public void languageDefaultsToEnglishAndStoredLanguageApplies() {
        Splash english = start(Splash.class);
        // With no stored LANG, Splash writes "en". A stored "gu" sets the locale of the next
        // Splash started.
        assertEquals("en", prefs.getString("LANG"));
        assertEquals("en", english.getResources().getConfiguration().getLocales().get(0).getLanguage());
        prefs.set("LANG", "gu");
        Splash gujarati = start(Splash.class);
        assertEquals("gu", gujarati.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
