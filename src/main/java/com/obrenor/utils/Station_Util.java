/*
 * Points an AsyncHttpClient's SSL connections at the factory from
 * SSLSocketFactory.getSystemSocketFactory(), replacing the client's current one.
 */
package com.obrenor.utils;

import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

public class Station_Util {

    public static void useSystemSocketFactory(AsyncHttpClient client) {
        client.setSSLSocketFactory(SSLSocketFactory.getSystemSocketFactory());
    }
}
