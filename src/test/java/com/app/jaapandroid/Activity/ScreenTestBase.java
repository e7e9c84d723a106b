package com.app.jaapandroid.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.jaapandroid.Helper.AppPreferences;
import com.app.jaapandroid.NetworkAPI.Constants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Gives each test a fresh stubs/ backend on the same loopback port, which the app's Retrofit
 * client (built once, on first use) is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    static Backend backend;
    private static int port;
    private static final AtomicInteger next = new AtomicInteger(1);
    AppPreferences prefs;

    @Before
    public void startBackend() {
        if (backend != null) {
            backend.stop();
        }
        backend = new Backend().start(port);
        port = backend.port();
        Constants.BASE_URL = backend.baseUrl();
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    }

    /** A ten-digit phone number that is new to this backend. */
    static String phone() {
        return String.valueOf(9876500000L + next.getAndIncrement());
    }

    static JsonObject call(String pathAndQuery) {
        try {
            return read(new URL(backend.baseUrl() + pathAndQuery).openConnection());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject read(java.net.URLConnection c) throws java.io.IOException {
        try (java.io.InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Sends an account form (signup, login, update_profile) as the app does: a POST body. */
    static JsonObject post(String path, String form) {
        try {
            java.net.URLConnection c = new URL(backend.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            return read(c);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers and logs in a user through the backend and stores the session as the app does. */
    JsonObject signIn(String name) {
        String phone = phone();
        String email = name.toLowerCase() + phone + "@mail.example";
        post("signup.php", "username=" + name + phone + "&name=" + name + "&phone=" + phone + "&city=Pune&email=" + email + "&country=India&password=secret1");
        JsonObject user = post("login.php", "email=" + email + "&password=secret1").getAsJsonObject("users");
        prefs.set("USERID", user.get("user_id").getAsString());
        prefs.set("FULL_NAME", name);
        prefs.set("EMAIL", email);
        prefs.set("PHONE", phone);
        prefs.set("CITY", "Pune");
        prefs.set("USERNAME", name + phone);
        prefs.set("TOKEN", user.get("token").getAsString());
        prefs.set("gold", "1000");
        prefs.set("silver", "500");
        prefs.set("bronz", "108");
        return user;
    }

    static void count(JsonObject user, String jaapId, int count) {
        call("add_count.php?user_id=" + user.get("user_id").getAsString() + "&jaap_id=" + jaapId + "&count=" + count);
    }

    /**
     * Runs the main looper until the condition holds, as replies arrive from the backend. The
     * clock moves on too, for delayed messages on other loopers (Picasso's).
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next screen the app starts and returns its intent. */
    static Intent awaitStarted() {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }
}
