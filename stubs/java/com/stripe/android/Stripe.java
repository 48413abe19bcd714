// Stand-in for the Stripe Android SDK's card tokenizer: the card token comes from the billing stand-in ("tokens" at the app's base URL).
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.general.retrofit.BaseApiConfig;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class Stripe {

    /**
     * The publishable key is ignored in this stub, unlike Stripe, which sends it with each token
     * request.
     */
    public Stripe(Context context, String publishableKey) {
    }

    public void createToken(final Card card, final TokenCallback callback) {
        new Thread() {
            public void run() {
                Token token = null;
                Exception error = null;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(BaseApiConfig.getBaseUrl() + "tokens").openConnection();
                    c.setDoOutput(true);
                    c.getOutputStream().write(("number=" + URLEncoder.encode(card.getNumber(), "UTF-8") + "&exp_month=" + card.getExpMonth() + "&exp_year=" + card.getExpYear()
                            + "&cvc=" + URLEncoder.encode(card.getCVC(), "UTF-8") + "&name=" + URLEncoder.encode(card.getName(), "UTF-8")).getBytes("UTF-8"));
                    JSONObject r = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("response");
                    if (r.getBoolean("status")) token = new Token(r.getJSONObject("results").getString("id"));
                    else error = new Exception(r.getString("message"));
                } catch (Exception e) {
                    error = e;
                }
                final Token t = token;
                final Exception e = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (t != null) callback.onSuccess(t);
                        else callback.onError(e);
                    }
                });
            }
        }.start();
    }
}
