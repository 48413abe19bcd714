/*
 * Small helpers for dp-to-pixel conversion, email format checks and reformatting server date
 * strings for display.
 */
package com.obrenor.global;

import android.content.Context;
import android.util.Patterns;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonUtils {

    public static int dp2px(Context context, int dp) {
        // At density 2.0, 70dp becomes 140px; fractional results are truncated by the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean emailValidator(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getTimeFromString(String dateTime) {
        return reformat(dateTime, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
    }

    public static String formatDate(String date) {
        return reformat(date, "yyyy-MM-dd", "MMM dd, yyyy");
    }

    private static String reformat(String value, String from, String to) {
        try {
            // A value whose time part is 14:05:00 becomes 02:05 PM in an English locale; input
            // that fails to parse, including null, is returned unchanged.
            return new SimpleDateFormat(to, Locale.getDefault()).format(new SimpleDateFormat(from, Locale.getDefault()).parse(value));
        } catch (Exception e) {
            return value;
        }
    }
}
