/*
 * Checks the web view screen for the purchase and view-plan pages. page() opens the screen on a
 * URL, checks that the email was appended, and fetches that URL again to read the HTML. It then
 * presses back and waits for the screen to finish or start another.
 */
package com.obrenor.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.app.general.General;
import com.app.general.retrofit.BaseApiConfig;
import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.PlansApi;
import com.obrenor.ui.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    private static String page(String url) throws Exception {
        Activity a = AppStart.open(new Intent(AppStart.app(), WebviewActivity.class).putExtra("url", url));
        String loaded = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(url + "?email=ann@acme.com", loaded);
        // The \A delimiter makes Scanner return the whole stream as one token, so html holds the
        // full page.
        String html = new Scanner(new URL(loaded).openStream(), "UTF-8").useDelimiter("\\A").next();
        a.onBackPressed();
        // Polls with looper idling for up to 5 seconds, since back may finish the screen or start
        // the next one asynchronously.
        for (long end = System.currentTimeMillis() + 5000; !a.isFinishing() && shadowOf(a).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idle();
        }
        return html;
    }

    @Test
    public void purchasePageShowsTheEmailAnswersUnpaidAndBackFollowsThePlan() throws Exception {
        AppStart.host();
        AppStart.signIn(Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee"));
        String html = page(BaseApiConfig.getPurchasePlanUrl());
        assertTrue(html, html.contains("ann@acme.com") && html.contains("acme: no plan bought") && html.contains("nothing was charged"));
        // With no plan bought, back is expected to start nothing.
        assertEquals(null, AppStart.nextStarted(0));

        PlansApi.purchase("acme", "49.99", null);
        html = page(BaseApiConfig.getViewPlanUrl());
        assertTrue(html, html.contains("Your plan") && html.contains("acme: plan 49.99 until"));
        // After the purchase, back must open the dashboard, and the stored userDetails must now
        // say the plan is purchased.
        assertEquals(DashboardActivity.class.getName(), AppStart.nextStarted(0).getComponent().getClassName());
        assertTrue(General.getInstance().getInjector().provideSharedPref().getDataFromPref("userDetails").contains("\"ispurchased_plan\":\"Yes\""));
    }
}
