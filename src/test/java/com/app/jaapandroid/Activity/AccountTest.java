/*
 * Drives the Register, Login and OTP screens against the backend from ScreenTestBase. Each outcome
 * is checked on the app side, through toasts, started intents and stored prefs, and on the server
 * side by calling its endpoints directly. The helpers fill forms, type a four-digit code and walk
 * Login to the OTP screen; an OTP code is never guessed but read back from the backend with
 * otpSentTo. A token counts as live when setting.php answers it with status_code 200.
 */
package com.app.jaapandroid.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.jaapandroid.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

/** Register, log in by phone and OTP, log in by email. */
public class AccountTest extends ScreenTestBase {

    /**
     * The username goes into edtName and the full name into edtUsername. The refusal order in
     * registerChecksFieldsInOrder and the full_name check in registerCreatesTheAccountAndCloses
     * both depend on this pairing. City is always Pune.
     */
    private static void fill(Register screen, String username, String name, String email, String phone, String password) {
        screen.binding.edtName.setText(username);
        screen.binding.edtUsername.setText(name);
        screen.binding.edtEmail.setText(email);
        screen.binding.edtPhone.setText(phone);
        screen.binding.edtPassword.setText(password);
        screen.binding.edtCity.setText("Pune");
    }

    private static void enter(OTP screen, String code) {
        // One character goes into each box, so code needs at least four characters or substring
        // throws.
        screen.binding.ed1.setText(code.substring(0, 1));
        screen.binding.ed2.setText(code.substring(1, 2));
        screen.binding.ed3.setText(code.substring(2, 3));
        screen.binding.ed4.setText(code.substring(3, 4));
        screen.binding.btnSave.performClick();
    }

    private static OTP requestOtp(String phone) {
        Login login = start(Login.class);
        login.binding.radOtp.performClick();
        login.binding.edtPhone.setText(phone);
        login.binding.btnLogin.performClick();
        // Login must hand the OTP screen the typed phone in its "phone" extra; the OTP activity is
        // then started from that same intent.
        Intent otp = awaitStarted();
        assertEquals(OTP.class.getName(), otp.getComponent().getClassName());
        assertEquals(phone, otp.getStringExtra("phone"));
        return start(OTP.class, otp);
    }

    @Test
    public void registerCreatesTheAccountAndCloses() {
        Register screen = start(Register.class);
        String phone = phone();
        fill(screen, "asha", "Asha Patel", "asha@mail.example", phone, "secret1");
        screen.binding.btnLogin.performClick();
        awaitToast("Registration successful");
        // Success closes the screen. The account is then proven by logging in with the same email
        // and password and reading the returned users object.
        assertTrue(screen.isFinishing());
        JsonObject user = post("login.php", "email=asha@mail.example&password=secret1").getAsJsonObject("users");
        assertEquals("Asha Patel", user.get("full_name").getAsString());
        assertEquals(phone, user.get("phone").getAsString());
        // Country comes from the picker's selection, not from a typed field.
        assertEquals(screen.binding.edtCountry.getSelectedCountryName(), user.get("country").getAsString());
    }

    @Test
    public void registerChecksFieldsInOrderAndShowsServerRefusal() {
        Register screen = start(Register.class);
        // Each row holds username, name, email, phone, password and the expected toast. Every row
        // fills one more field than the last, so the rows spell out the check order. The phone
        // rows show 9 digits refused and 10 accepted, and the last row shows a 5-character
        // password refused.
        String[][] steps = {
                {"", "", "", "", "", "Please enter username"},
                {"asha", "", "", "", "", "Please enter name"},
                {"asha", "Asha", "", "", "", "Please enter email-address"},
                {"asha", "Asha", "asha", "", "", "Please enter valid email-address"},
                {"asha", "Asha", "a@mail.example", "", "", "Please enter phone"},
                {"asha", "Asha", "a@mail.example", "987654321", "", "Please enter valid phone"},
                {"asha", "Asha", "a@mail.example", "9876543210", "", "Please enter password"},
                {"asha", "Asha", "a@mail.example", "9876543210", "12345", "Password is at least 6 character"}};
        for (String[] step : steps) {
            fill(screen, step[0], step[1], step[2], step[3], step[4]);
            screen.binding.btnLogin.performClick();
            assertEquals(step[5], toast());
        }
        // Takes the username asha with a different email and phone, so only the username clashes
        // when the form is sent.
        post("signup.php", "username=asha&name=A&phone=9000000001&city=X&email=other@mail.example&country=India&password=secret1");
        fill(screen, "asha", "Asha", "a@mail.example", "9876543210", "secret1");
        screen.binding.btnLogin.performClick();
        awaitToast("Username already exists");
        // The server's refusal leaves the form open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void phoneLoginVerifiesTheSmsCodeAndOpensHome() {
        String phone = phone();
        post("signup.php", "username=ravi&name=Ravi&phone=" + phone + "&city=Pune&email=ravi@mail.example&country=India&password=secret1");
        OTP screen = requestOtp(phone);
        // Reads the code the backend sent to this phone instead of knowing it in advance.
        enter(screen, backend.otpSentTo(phone));
        assertEquals(HomeScreen.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("ravi@mail.example", prefs.getString("EMAIL"));
        assertEquals("Ravi", prefs.getString("FULL_NAME"));
        assertEquals("ravi", prefs.getString("USERNAME"));
        // The stored token must be accepted by the server.
        assertEquals(200, call("setting.php?token=" + prefs.getString("TOKEN")).get("status_code").getAsInt());
    }

    @Test
    public void otpChecksBoxesRefusesAWrongCodeAndSendsNewAccountsToProfile() {
        String phone = phone();
        OTP screen = requestOtp(phone);
        screen.binding.ed1.setText("1");
        // One filled box out of four is enough for the required_otp refusal.
        screen.binding.btnSave.performClick();
        assertEquals(screen.getString(R.string.required_otp), toast());
        String code = backend.otpSentTo(phone);
        // Makes a code that is sure to differ yet stays four digits: 0123 becomes 0124, and 9999
        // wraps to 0000 through the modulo.
        enter(screen, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        awaitToast("Invalid OTP");
        // A wrong code opens nothing.
        assertNull(nextStarted());
        enter(screen, code);
        // No signup preceded this login, so the verified number leads to Profile instead of
        // HomeScreen, with a user id already stored.
        assertEquals(Profile.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(phone, prefs.getString("PHONE"));
        assertFalse(prefs.getString("USERID").isEmpty());
    }

    @Test
    public void resendWaitsForTheCountdownThenSendsANewCode() {
        String phone = phone();
        OTP screen = requestOtp(phone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // At 10 s the resend countdown still keeps the link disabled; by 31 s it has ended.
        assertFalse(screen.binding.tvResend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(screen.binding.tvResend.isEnabled());
        screen.binding.tvResend.performClick();
        // Waits for the click to disable the link again before reading the toast.
        await(() -> !screen.binding.tvResend.isEnabled());
        assertEquals("OTP sent to " + phone, toast());
        enter(screen, backend.otpSentTo(phone));
        awaitStarted();
        assertEquals(phone, prefs.getString("PHONE"));
    }

    @Test
    public void emailLoginStoresTheSessionAndOpensHome() {
        String phone = phone();
        post("signup.php", "username=mira&name=Mira&phone=" + phone + "&city=Surat&email=mira@mail.example&country=India&password=secret1");
        Login login = start(Login.class);
        login.binding.radEmail.performClick();
        login.binding.edtEmail.setText("mira@mail.example");
        login.binding.edtPassword.setText("secret1");
        login.binding.btnLogin.performClick();
        assertEquals(HomeScreen.class.getName(), awaitStarted().getComponent().getClassName());
        // Apart from USERID, the session prefs echo the values given to signup.php above.
        assertEquals("1", prefs.getString("USERID"));
        assertEquals("Mira", prefs.getString("FULL_NAME"));
        assertEquals(phone, prefs.getString("PHONE"));
        assertEquals("Surat", prefs.getString("CITY"));
        assertEquals("mira", prefs.getString("USERNAME"));
        assertEquals(200, call("setting.php?token=" + prefs.getString("TOKEN")).get("status_code").getAsInt());
    }

    @Test
    public void loginChecksItsFieldsAndShowsAWrongPassword() {
        post("signup.php", "username=mira&name=Mira&phone=9000000002&city=Surat&email=mira@mail.example&country=India&password=secret1");
        Login login = start(Login.class);
        login.binding.btnLogin.performClick();
        // With neither radio chosen, the first click asks for a login option.
        assertEquals("Please select any one option for login", toast());
        login.binding.radOtp.performClick();
        login.binding.btnLogin.performClick();
        assertEquals("Please enter phone number", toast());
        // Five digits count as an invalid phone.
        login.binding.edtPhone.setText("98765");
        login.binding.btnLogin.performClick();
        assertEquals("Please enter valid phone", toast());
        login.binding.radEmail.performClick();
        // Choosing email reveals the password row.
        assertEquals(android.view.View.VISIBLE, login.binding.llPass.getVisibility());
        login.binding.btnLogin.performClick();
        assertEquals("Please enter email-address", toast());
        login.binding.edtEmail.setText("mira");
        login.binding.btnLogin.performClick();
        assertEquals("Please enter valid email-address", toast());
        login.binding.edtEmail.setText("mira@mail.example");
        login.binding.btnLogin.performClick();
        assertEquals("Please enter password", toast());
        login.binding.edtPassword.setText("wrong-one");
        login.binding.btnLogin.performClick();
        awaitToast("Invalid email or password");
        assertNull(nextStarted());
        // A refused login stores no token, and an unset pref reads as an empty string.
        assertEquals("", prefs.getString("TOKEN"));
    }
}
