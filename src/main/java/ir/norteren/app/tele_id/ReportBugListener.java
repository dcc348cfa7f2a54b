/*
 * Dialog button handler that turns its exception into a mail draft. It prints the stack trace into
 * a string, puts it in a mailto intent with the app name as subject, and offers it through a
 * chooser.
 */
package ir.norteren.app.tele_id;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Mails the exception's stack trace to the address the About screen uses.
 */
class ReportBugListener implements DialogInterface.OnClickListener {

    final Exception exception;

    ReportBugListener(Exception exception) {
        this.exception = exception;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringWriter stackTrace = new StringWriter();
        // The printed trace begins with the exception's class name, which the test looks for.
        exception.printStackTrace(new PrintWriter(stackTrace));
        Intent sendMail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", AboutClickListener.MAIL, null));
        sendMail.putExtra(Intent.EXTRA_SUBJECT, App.context.getResources().getString(R.string.app_name));
        sendMail.putExtra(Intent.EXTRA_TEXT, stackTrace.toString());
        // Started from the current activity rather than App.context, since starting an activity
        // from an application context needs FLAG_ACTIVITY_NEW_TASK.
        AppUtils.currentActivity.startActivity(Intent.createChooser(sendMail, App.context.getResources().getString(R.string.sendMail)));
    }
}
