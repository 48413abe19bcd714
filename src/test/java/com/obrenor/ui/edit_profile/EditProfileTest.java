/*
 * Robolectric tests of profile editing for a signed-in member. The screen is reached from the
 * dashboard drawer and shows the member's details. It rejects an empty first name, a short phone
 * number and a malformed email with toasts. A valid save updates the backend user and the
 * userDetails preference. A second test picks a photo through the chooser, saves it and checks
 * that the URL stored under profilePic serves the bytes of the cached image file.
 */
package com.obrenor.ui.edit_profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.app.general.General;
import com.app.general.utils.SharedPref;
import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.ui.dashboard.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static com.obrenor.AppStart.until;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private SharedPref pref;
    private Backend.User u;

    @Before
    public void setUp() throws Exception {
        // The preference store is read only after signedIn has run AppStart.host.
        u = signedIn();
        pref = General.getInstance().getInjector().provideSharedPref();
    }

    /**
     * Sets isUserWelcome before signing in and gives the member a role, phone and time zone so
     * every profile field has a value. Setup fails unless sign-in leads to DashboardActivity.
     */
    public static Backend.User signedIn() throws Exception {
        AppStart.host();
        SharedPref pref = General.getInstance().getInjector().provideSharedPref();
        pref.setBoolean("isUserWelcome", true);
        Backend.User u = Backend.addUser("team1", "ann@x.com", "secret1", "Ann", "Lee");
        u.role = "Dev";
        u.contactNumber = "9876543210";
        u.timezone = "Asia/Kolkata";
        assertEquals(DashboardActivity.class.getName(), AppStart.signIn(u).getComponent().getClassName());
        return u;
    }

    public static Activity openProfile() throws Exception {
        // Opens the profile screen directly with isFromEdit true, without going through the
        // drawer.
        return AppStart.open(new Intent(AppStart.app(), EditProfileActivity.class).putExtra("isFromEdit", true));
    }

    public static void click(View v) {
        // Advances the shadow clock one second before each click, so successive clicks are a
        // second apart in app time. It then runs what the click posted on the main looper.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private void saveShows(Activity a, String message) {
        click(a.findViewById(R.id.btnSave));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensTheProfileAndSaveStoresTheNewValues() throws Exception {
        // Built with no extras; the member is already signed in from setUp.
        Activity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        click(dash.findViewById(R.id.llProfileData));
        Activity a = AppStart.open(AppStart.nextStarted(5000));
        // The six fields must show the values signedIn gave the backend user, in this order.
        int[] ids = {R.id.etFirstName, R.id.etLastName, R.id.etRole, R.id.etContact, R.id.etEmailAddress, R.id.tvTimezone};
        String[] shown = new String[ids.length];
        for (int i = 0; i < ids.length; i++) shown[i] = text(a, ids[i]);
        assertEquals(Arrays.asList("Ann", "Lee", "Dev", "9876543210", "ann@x.com", "Asia/Kolkata"), Arrays.asList(shown));

        type(a, R.id.etFirstName, "");
        saveShows(a, "Please enter your Firstname");
        type(a, R.id.etFirstName, "Anna");
        type(a, R.id.etContact, "0912345");
        // Typing 0912345 must show 912345. The field drops the leading zero, and the six digits
        // left fail the ten-digit check.
        assertEquals("912345", text(a, R.id.etContact));
        saveShows(a, "Phone number must contain 10 digits");
        type(a, R.id.etContact, "9123456789");
        type(a, R.id.etEmailAddress, "anna@x");
        saveShows(a, "Please enter valid email address.");
        // The role is typed with a leading space but saved as Lead, so it is trimmed before it
        // reaches the backend.
        type(a, R.id.etRole, " Lead");
        type(a, R.id.etLastName, "Lane");
        type(a, R.id.etEmailAddress, "anna@x.com");
        click(a.findViewById(R.id.btnSave));
        until(a::isFinishing);

        assertEquals(Arrays.asList("Anna", "Lane", "Lead", "9123456789", "anna@x.com"),
                Arrays.asList(u.firstname, u.lastname, u.role, u.contactNumber, u.email));
        // userDetails holds the member as JSON, decoded with Gson to check that the new name was
        // also stored locally.
        LoginResultsModel stored = new com.google.gson.Gson().fromJson(pref.getDataFromPref("userDetails"), LoginResultsModel.class);
        assertEquals("Anna Lane", stored.getFirstname() + " " + stored.getLastname());
    }

    @Test
    public void pickedPhotoIsUploadedStoredAndServed() throws Exception {
        Activity a = openProfile();
        click(a.findViewById(R.id.frameSelectPhoto));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 300x200 PNG is registered behind a content URI, so the screen reads the picked image
        // through its ContentResolver. After the result, the upload prompt is gone.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(View.GONE, a.findViewById(R.id.llUploadPhoto).getVisibility());
        click(a.findViewById(R.id.btnSave));
        until(a::isFinishing);

        String url = pref.getDataFromPref("profilePic");
        assertEquals(url, u.photoUrl);
        // The first cached file with the image_ prefix must match, byte for byte, what the stored
        // URL serves back.
        File[] saved = a.getCacheDir().listFiles((d, n) -> n.startsWith("image_"));
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        java.io.InputStream in = new URL(url).openStream();
        // Copies the stream in 8192-byte chunks until read returns no more bytes.
        for (int n; (n = in.read(buf)) > 0; ) served.write(buf, 0, n);
        assertArrayEquals(Files.readAllBytes(saved[0].toPath()), served.toByteArray());
    }
}
