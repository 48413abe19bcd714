/*
 * Checks payment card form fields, each method returning true when the input passes, and otherwise
 * showing a short snackbar on the field; the single-field checks also move focus to it. The
 * current year and month are captured once, when the object is created, and expiry is judged
 * against that moment. validateExpiryDate depends on validateYear and validateMonth having passed
 * first: it slices the year text and parses the month without checking either.
 */
package com.obrenor.utils;

import android.annotation.SuppressLint;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.app.general.views.CustomEditView1;

import java.util.Calendar;

public class CardValidation {

    /**
     * Captured at construction, so a long-lived instance keeps comparing against its creation
     * time.
     */
    private Calendar c = Calendar.getInstance();

    private int yearC = c.get(Calendar.YEAR);

    private int monthC = c.get(Calendar.MONTH) + 1;     // Calendar months are zero-based

    public boolean validateCardNumber(CustomEditView1 editText) {
        String cardnumber = editText.getText().toString().trim();
        if (cardnumber.isEmpty()) {
            editText.requestFocus();
            showError("Please enter card number.",editText);
            return false;
        } else if (cardnumber.length() < 15) {
            editText.requestFocus();
            showError("Please enter valid card numbers.",editText);
            return false;
        } else {
            return true;
        }

    }

    public boolean validateMonth(CustomEditView1 editText) {
        String month = editText.getText().toString().trim();
        if (month.isEmpty()) {
            editText.requestFocus();
            showError("Please enter expiry month.",editText);
            return false;
        } else if (Integer.parseInt(month) > 12) {
            editText.requestFocus();
            showError("Please enter correct month.",editText);
            return false;
        } else if (Integer.parseInt(month) <= 0) {
            editText.requestFocus();
            showError("Please enter correct month.",editText);
            return false;
        } else {
            return true;
        }
    }

    public boolean validateYear(CustomEditView1 editText) {
        String year = editText.getText().toString().trim();
        if (year.isEmpty()) {
            editText.requestFocus();
            showError("Please enter expiry year.",editText);
            return false;
        } else if(year.length()<4) {
            editText.requestFocus();
            showError("Expiry year must contain 4 digits.",editText);
            return false;
        }else {
            return true;
        }
    }

    public boolean validateCVV(CustomEditView1 editText) {

        String cvv = editText.getText().toString().trim();
        if (cvv.isEmpty()) {
            editText.requestFocus();
            showError("Please enter cvv code.",editText);
            return false;
        } else if(cvv.length()<3){
            editText.requestFocus();
            showError("Cvv must contain 3 digits.",editText);
            return false;
        }else {
            return true;
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    public boolean validateExpiryDate(CustomEditView1 etYear, CustomEditView1 etMonth) {

        // Keeps the last two digits of the four-digit current year so it can be compared with the
        // entered year's last two digits.
        String curyear = String.valueOf(yearC).substring(2, 4);

        // Needs at least four characters; the first two are ignored, so years from different
        // centuries are compared by their last two digits only.
        String year = etYear.getText().toString().substring(2, 4);

        String month = etMonth.getText().toString();

        Log.e("==", "validateExpiryDate: " + curyear +"   "+year);
        Log.e("==", "validateExpiryDate: " + month +"   "+monthC );

        // Same year: a month before the current one fails, and the current month passes; with
        // monthC 6, month 5 fails and 6 passes.
        if (curyear.equals(year)) {
            if (Integer.parseInt(month) < monthC) {
                // The error is anchored on the year field even when the month is what is too
                // early, and focus is not moved.
                showError("Please enter valid expiry month/year.",etYear);
                return false;
            }

        } else {
            // Different year: an earlier two-digit year fails, and any later year passes whatever
            // the month.
            if (Integer.parseInt(year) < Integer.parseInt(curyear)) {
                showError("Please enter valid expiry month/year.",etYear);
                return false;
            }
        }

        return true;
    }

    /**
     * A short snackbar anchored on the given field; callers decide whether focus moves.
     */
    private void showError(String msg,View v){
        Snackbar.make(v, msg, Snackbar.LENGTH_SHORT).show();
    }
}
