/*
 * Drives the Profile screen under Robolectric against the in-memory backend that ScreenTestBase
 * starts fresh for each test. It covers saving edited account fields, the checks that keep a
 * phone-only user off Home, and the picture flow from the permission prompt through
 * ImagePickerActivity to the upload. Each test first signs in through the backend, so the session
 * the screen reads from preferences matches a real account. Results are checked on both sides: the
 * screen's started intents, toasts and preferences, and what the backend now returns.
 */
package com.app.jaapandroid.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.app.jaapandroid.Utility.ImagePickerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** The profile and its picture. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends ScreenTestBase {

    @Test
    public void submitUpdatesTheAccountAndOpensHome() {
        JsonObject user = signIn("Asha");
        Profile screen = start(Profile.class);
        // signIn stored city Pune both in the backend and in preferences, so the screen fills its
        // fields from that session; they stay disabled until the edit icon is clicked.
        assertEquals("Pune", screen.binding.edtCity.getText().toString());
        assertEquals(prefs.getString("EMAIL"), screen.binding.edtEmail.getText().toString());
        assertFalse(screen.binding.edtCity.isEnabled());
        screen.binding.icEdit.performClick();
        assertTrue(screen.binding.edtCity.isEnabled());
        assertEquals(View.VISIBLE, screen.binding.btnLogin.getVisibility());
        screen.binding.edtCity.setText("Surat");
        screen.binding.edtUsername.setText("Asha Shah");
        screen.binding.btnLogin.performClick();
        // Saving waits on a network reply, so awaitStarted keeps running the main looper until the
        // HomeScreen intent shows up, rather than reading nextStarted once.
        assertEquals(HomeScreen.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("Surat", prefs.getString("CITY"));
        assertEquals("Asha Shah", prefs.getString("FULL_NAME"));
        // Logging in again with the password signIn used reads the account back from the backend.
        // This shows the update reached the server and changed the same user_id instead of
        // creating another account.
        JsonObject stored = post("login.php", "email=" + prefs.getString("EMAIL") + "&password=secret1").getAsJsonObject("users");
        assertEquals("Surat", stored.get("city").getAsString());
        assertEquals(user.get("user_id").getAsString(), stored.get("user_id").getAsString());
    }

    @Test
    public void aPhoneOnlyUserMustCompleteTheProfileBeforeHome() {
        // This account's email is kept in taken so that the duplicate-email check can be triggered
        // later.
        signIn("Ravi");
        String taken = prefs.getString("EMAIL");
        String phone = phone();
        // getotp.php with an unknown phone makes the backend create a bare account holding only
        // that phone. Ids start at 1 on each fresh backend, and signIn took 1, so this account is
        // 2, which is why USERID is set to "2".
        call("getotp.php?phone=" + phone);
        prefs.set("USERID", "2");
        prefs.set("PHONE", phone);
        prefs.set("EMAIL", "");
        prefs.set("USERNAME", "");
        prefs.set("FULL_NAME", "");
        Profile screen = start(Profile.class);
        screen.binding.icHome.performClick();
        // With email, username and name blank, the home icon only shows a toast and starts
        // nothing.
        assertEquals("Please complete your profile", toast());
        assertNull(nextStarted());
        screen.binding.icEdit.performClick();
        // Each row fills edtName, edtUsername, edtEmail and edtPhone in that order and expects the
        // toast for the first check that fails. The rows clear one check at a time, down to a
        // five-digit phone that is still rejected. These toasts come before any network call, so
        // toast() is read at once.
        String[][] steps = {{"", "", "", phone, "Please enter username"}, {"ravi2", "", "", phone, "Please enter name"},
                {"ravi2", "Ravi", "", phone, "Please enter email-address"}, {"ravi2", "Ravi", "ravi", phone, "Please enter valid email-address"},
                {"ravi2", "Ravi", "ravi@mail.example", "", "Please enter phone"}, {"ravi2", "Ravi", "ravi@mail.example", "98765", "Please enter valid phone"}};
        for (String[] step : steps) {
            screen.binding.edtName.setText(step[0]);
            screen.binding.edtUsername.setText(step[1]);
            screen.binding.edtEmail.setText(step[2]);
            screen.binding.edtPhone.setText(step[3]);
            screen.binding.btnLogin.performClick();
            assertEquals(step[4], toast());
        }
        screen.binding.edtPhone.setText(phone);
        screen.binding.edtEmail.setText(taken);
        screen.binding.btnLogin.performClick();
        // Reusing the first account's email makes the backend's taken() answer "Email already
        // exists". That reply arrives asynchronously, so the test waits for the toast, and no
        // screen is started.
        awaitToast("Email already exists");
        assertNull(nextStarted());
        screen.binding.edtEmail.setText("ravi@mail.example");
        screen.binding.btnLogin.performClick();
        assertEquals(HomeScreen.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("ravi@mail.example", prefs.getString("EMAIL"));
        // Once an email is stored, the home icon starts HomeScreen straight away, so nextStarted
        // needs no wait.
        screen.binding.icHome.performClick();
        assertEquals(HomeScreen.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPictureIsPickedCroppedSavedAndUploaded() throws Exception {
        JsonObject user = signIn("Asha");
        Profile screen = start(Profile.class);
        // The picker waits for the camera permission, and stays shut while it is refused.
        screen.binding.imgEditProfile.performClick();
        assertEquals(11111, shadowOf(screen).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // With every result denied, no chooser dialog is shown.
        int[] results = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        screen.onRequestPermissionsResult(11111, asked, results);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Only the first result becomes granted, together with CAMERA on the shadow application,
        // and that is enough for the chooser dialog to appear.
        results[0] = PackageManager.PERMISSION_GRANTED;
        screen.onRequestPermissionsResult(11111, asked, results);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(0, pick.intent.getIntExtra("image_picker_option", -1));

        // Robolectric records started activities but does not run them, so the picker is built by
        // hand from the recorded intent.
        ImagePickerActivity picker = start(ImagePickerActivity.class, pick.intent);
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // A 300 by 200 photo comes back from the camera as the "data" extra, and the picker saves
        // it as a 200 by 200 file.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        Bitmap cropped = BitmapFactory.decodeFile(((Uri) result.getParcelableExtra("path")).getPath());
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());

        // Handing the picker's result back to Profile starts the upload; the toast text is the
        // message that the backend's user_pic.php returns.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, result);
        awaitToast("Profile picture updated");
        await(() -> screen.binding.imgEditProfile.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) screen.binding.imgEditProfile.getDrawable()).getBitmap();
        // The shown bitmap is masked: its corner pixel is fully transparent while its centre is
        // opaque.
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(255, Color.alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
        assertTrue(new File(prefs.getString("profile_image")).exists());
        // The backend's userPic stores the bytes and sets the account image to a URL under
        // pictures/, which user_wise_mantra.php then returns.
        String url = call("user_wise_mantra.php?userid=" + user.get("user_id").getAsString()).get("image").getAsString();
        assertTrue(url.startsWith(backend.baseUrl() + "pictures/"));
    }
}
