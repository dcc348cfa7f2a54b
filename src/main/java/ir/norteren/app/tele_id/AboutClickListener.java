package ir.norteren.app.tele_id;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Clicks on ids other than the two about buttons are ignored.
 */
class AboutClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    AboutClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.aboutBtnTelegram:
                // Any exception while building or sending the Telegram intent is logged and shown
                // in the error dialog instead of escaping the click.
                try {
                    Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.h().getString(R.string.myID)));
                    fragment.a(telegram);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showErrorDialog(e);
                }
                break;

            case R.id.aboutBtnMail:
                // ACTION_SENDTO with a mailto URI is aimed at mail apps.
                Intent sendMail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@app.example", null));
                // The subject is the app name, a space and the version in Persian digits, for
                // example "<app_name> ۲.۲".
                sendMail.putExtra(Intent.EXTRA_SUBJECT, fragment.h().getString(R.string.app_name) + " " + AppUtils.toPersianDigits("2.2"));
                fragment.a(Intent.createChooser(sendMail, fragment.h().getString(R.string.sendMail)));
                break;

        }
    }

}
