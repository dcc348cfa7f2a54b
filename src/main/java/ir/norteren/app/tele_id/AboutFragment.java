/*
 * Builds the About screen by inflating its layout, attaching one shared AboutClickListener to both
 * contact buttons, applying the title and text typefaces held in App, and filling in the version
 * label.
 */
package ir.norteren.app.tele_id;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AboutFragment extends android.support.v4.app.Fragment {

    /**
     * One instance serves both buttons and tells them apart by view id, so the ids looked up below
     * must match the cases in AboutClickListener.
     */
    View.OnClickListener clickListener = new AboutClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_me, container, false);

        LinearLayout btnTelegram = (LinearLayout) rootView.findViewById(R.id.aboutBtnTelegram);
        LinearLayout btnMail = (LinearLayout) rootView.findViewById(R.id.aboutBtnMail);
        btnTelegram.setOnClickListener(clickListener);
        btnMail.setOnClickListener(clickListener);

        TextView title = (TextView) rootView.findViewById(R.id.txtAppName);
        title.setTypeface(App.titleTypeface);

        TextView txtVerion = (TextView) rootView.findViewById(R.id.txtVersion);
        // The label is a fixed word followed by the version in Persian digits, so "2.2" becomes
        // "۲.۲". The dot is kept because toPersianDigits replaces only U+066B.
        txtVerion.setText("نسخه " + AppUtils.toPersianDigits("2.2"));
        txtVerion.setTypeface(App.textTypeface);

        TextView aboutMe = (TextView) rootView.findViewById(R.id.txtAboutMe);
        aboutMe.setTypeface(App.titleTypeface);

        TextView txtCotact = (TextView) rootView.findViewById(R.id.aboutTxtCotact);
        txtCotact.setTypeface(App.textTypeface);

        TextView txtTelegram = (TextView) rootView.findViewById(R.id.aboutTxtTelegram);
        txtTelegram.setTypeface(App.titleTypeface);

        TextView txtMail = (TextView) rootView.findViewById(R.id.aboutTxtMail);
        txtMail.setTypeface(App.titleTypeface);

        return rootView;
    }

}
