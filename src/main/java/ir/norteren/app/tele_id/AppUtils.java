/*
 * Static helpers that convert ASCII digits to Persian digits, hide the soft keyboard and show an
 * error dialog with a bug-report choice. The last two both work through the activity held in
 * currentActivity.
 */
package ir.norteren.app.tele_id;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AppUtils {

    /**
     * Must hold the visible activity before hideKeyboard or showErrorDialog runs, because both
     * dereference it.
     */
    public static Activity currentActivity;

    public static String toPersianDigits(String text) {
        String[] persianDigits = {"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
        String result = "";
        // Empty text returns at once, and null text throws here.
        if (text.length() == 0) {
            return "";
        } else {
            for (int i = 0, n = text.length(); i < n; i++) {
                char c = text.charAt(i);
                if (('0' <= c) && (c <= '9')) {
                    // Parsing a single digit character gives its value, 0 to 9, which is used as
                    // the array index, so '7' maps to "۷".
                    result = result + persianDigits[Integer.parseInt(String.valueOf(c))];
                } else if (c == '\u066b') {
                    result = result + "،";
                } else {
                    result = result + c;
                }
            }
        }
        return result;
    }

    public static void hideKeyboard() {
        View v = currentActivity.getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from.
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) App.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void showErrorDialog(Exception e) {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(currentActivity);
        builder.setMessage(App.context.getResources().getString(R.string.exception));
        builder.setCancelable(true);
        // The exception goes to ReportBugListener for the report button. Because the dialog is
        // cancelable, Back also dismisses it.
        builder.setPositiveButton(App.context.getResources().getString(R.string.reportBug), new ReportBugListener(e));
        builder.setNegativeButton(App.context.getResources().getString(R.string.cancel), new CancelListener());
        builder.create().show();

    }

}
