/*
 * Builds endpoint URLs from a base URL read from a system property, with a built-in default.
 * getSite only drops the last four characters, so a base ending in /app/api/ yields /app/ plus the
 * page name, and a base shorter than four characters throws.
 */
package com.app.general.retrofit;

public class BaseApiConfig {

    public static String getBaseUrl() {
        return System.getProperty("obrenor.baseUrl", "https://chatservice.example/app/api/");
    }

    public static String getPurchasePlanUrl() {
        return getSite() + "purchase_plan";
    }

    public static String getViewPlanUrl() {
        return getSite() + "view_plan";
    }

    private static String getSite() {
        String url = getBaseUrl();
        return url.substring(0, url.length() - "api/".length());
    }
}
