/*
 * Handles taps on both About buttons in one listener, choosing the action by the tapped view's id.
 * One opens a Telegram link read from string resources; the other starts an email to MAIL through
 * a chooser.
 */
package ir.norteren.app.tele_id;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutClickListener implements View.OnClickListener {

    static final String MAIL = "contact@app.example";

    final AboutFragment fragment;

    AboutClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Taps on views with any other id fall through and do nothing.
        switch (v.getId()) {

            case R.id.aboutBtnTelegram:
                // startActivity throws when no installed app can open the link, so the error is
                // logged and shown in a dialog instead of ending the app.
                try {
                    Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getResources().getString(R.string.myID)));
                    fragment.startActivity(telegram);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showErrorDialog(e);
                }
                break;

            case R.id.aboutBtnMail:
                Intent sendMail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", MAIL, null));
                sendMail.putExtra(Intent.EXTRA_SUBJECT, fragment.getResources().getString(R.string.app_name) + " " + AppUtils.toPersianDigits("2.2"));
                fragment.startActivity(Intent.createChooser(sendMail, fragment.getResources().getString(R.string.sendMail)));
                break;

        }
    }

}
