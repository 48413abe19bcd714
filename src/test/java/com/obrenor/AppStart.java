package com.obrenor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.google.firebase.iid.FirebaseInstanceIdProvider;
import com.obrenor.backend.Backend;
import com.obrenor.rest.ApiServiceProvider;
import com.obrenor.ui.login_signup.LoginInSignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The README's start: runs the app as its host does, printing each screen that opens. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Every helper reads the app through here, so all of them act on the Application of the
     * running Robolectric test.
     */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Backend stand-in up, base URL pointed at it, and this device's id, as a phone has one. */
    public static void host() throws Exception {
        Backend.start();
        Backend.reset();
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
    }

    public static Activity launch() throws Exception {
        // The provider is set up before the launcher activity is built, so it exists when that
        // activity's setup runs.
        Robolectric.setupContentProvider(FirebaseInstanceIdProvider.class);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // Takes the first launcher match. This throws if the package declares no launcher
        // activity.
        ResolveInfo info = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app(), info.activityInfo.name);
        return open(main);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        // The intent must name a component; an implicit intent has none and fails here.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Lets the main looper run, with the network, until the app starts an activity or the time is up. */
    public static Intent nextStarted(long millis) throws Exception {
        // The deadline uses wall time, not the looper's clock, because backend answers come from
        // real threads.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            // Checking after the idle catches an activity started during it. Returns null once the
            // time is up.
            if (next != null || System.currentTimeMillis() > end) return next;
            // Moving the looper clock on 100 ms lets delayed posts run; the short sleep gives
            // network threads time.
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Idles the main looper, with the network, until the condition holds; fails after 5 s or the given time. */
    public static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
        until(5000, done);
    }

    public static void until(long millis, java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // If the condition already holds, this returns without idling at all.
        while (!done.call()) {
            // The deadline is only checked while the condition is false, so a late success still
            // passes.
            org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Lets the app's calls to the backend finish and their answers run on the main looper: those of this run's
     * injected Retrofit and those of the screens' ApiServiceProvider, which keeps the Retrofit of the JVM's first run.
     * Returns only when no call is running or queued after its last idle, so calls that those answers start end too.
     */
    public static void settle() throws Exception {
        // Both clients are watched: a call on either may post the answer the test waits for.
        okhttp3.Dispatcher d = dispatcher(com.app.general.General.getInstance().getInjector().provideRetrofit());
        okhttp3.Dispatcher s = dispatcher(ReflectionHelpers.getField(ApiServiceProvider.getInstance(), "retrofit"));
        while (true) {
            // a call counts as running until its answer is posted, so with none before the idle, the idle ran them all
            int before = calls(d) + calls(s);
            shadowOf(getMainLooper()).idle();
            // Zero both before and after the idle is needed: an answer run during the idle may
            // start a new call.
            if (before == 0 && calls(d) + calls(s) == 0) return;
            Thread.sleep(10);
        }
    }

    private static int calls(okhttp3.Dispatcher d) {
        return d.runningCallsCount() + d.queuedCallsCount();
    }

    private static okhttp3.Dispatcher dispatcher(retrofit2.Retrofit retrofit) {
        // Assumes the Retrofit was built on an OkHttpClient; any other call factory throws
        // ClassCastException.
        return ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher();
    }

    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // GONE and INVISIBLE views are skipped along with all of their children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out. Texts come in depth-first view order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Logs the member in through the login screen and returns the screen the app opens next. */
    public static Intent signIn(Backend.User u) throws Exception {
        // Granted before the login screen opens, so the screen finds the permission already held.
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity login = open(new Intent(app(), LoginInSignUpActivity.class));
        ((TextView) login.findViewById(R.id.etTeamCode)).setText(u.teamCode);
        ((TextView) login.findViewById(R.id.etEmailAddress)).setText(u.email);
        ((TextView) login.findViewById(R.id.etPassword)).setText(u.password);
        login.findViewById(R.id.btnLogin).performClick();
        // Null when no screen opens within 5 s, for example after a rejected login.
        return nextStarted(5000);
    }

    @Test
    public void start() throws Exception {
        host();
        Activity a = launch();
        System.out.println("screen: " + a.getClass().getName() + " " + texts(a));
        Intent next;
        // Stops once no screen is started for 5 s. The last screen opened is the one waiting for
        // input.
        while ((next = nextStarted(5000)) != null) {
            a = open(next);
            System.out.println("screen: " + a.getClass().getName() + " " + texts(a));
        }
        System.out.println("waiting for the user on " + a.getClass().getName());
    }
}
