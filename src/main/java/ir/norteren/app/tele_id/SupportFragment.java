/*
 * Shows the support and upgrade screen, and switches it to its premium look when the stored
 * IS_PREMIUM preference is 1. The state is read once when the view is built, and again whenever
 * SupportPremiumListener reports a change.
 */
package ir.norteren.app.tele_id;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class SupportFragment extends android.support.v4.app.Fragment {

    PremiumListener premiumListener = new SupportPremiumListener(this);
    private TextView captionText, currentVersionText, alreadyText, thanksText;
    private ImageView premiumImage;
    private Button upgradeButton;

    /**
     * Needs the views bound in onCreateView; a call before that dereferences null fields.
     */
    final void updatePremiumState() {

        // A missing preference counts as 0. With 0 the layout stays as inflated; with 1 the
        // caption, the "already" text and the upgrade button are hidden and the thanks text and
        // premium image are shown. Any other value changes nothing.
        switch (App.preferences.getInt("IS_PREMIUM", 0)) {
            case 0:
                break;
            case 1:
                // Sets a fixed label in yellow on the current-version text.
                currentVersionText.setText("طلایی");
                currentVersionText.setTextColor(getResources().getColor(R.color.ColorYellow));
                captionText.setVisibility(View.GONE);
                alreadyText.setVisibility(View.GONE);
                thanksText.setVisibility(View.VISIBLE);
                upgradeButton.setVisibility(View.GONE);
                premiumImage.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_support, container, false);

        captionText = (TextView) rootView.findViewById(R.id.supportTxtCaption);
        TextView versionText = (TextView) rootView.findViewById(R.id.supportTxtVersion);
        currentVersionText = (TextView) rootView.findViewById(R.id.supportTxtCurrentVersion);
        alreadyText = (TextView) rootView.findViewById(R.id.supportTxtAlready);
        thanksText = (TextView) rootView.findViewById(R.id.supportTxtThanks);
        premiumImage = (ImageView) rootView.findViewById(R.id.imgPremium);
        upgradeButton = (Button) rootView.findViewById(R.id.btnUpgrade);

        captionText.setTypeface(App.textTypeface);
        versionText.setTypeface(App.titleTypeface);
        currentVersionText.setTypeface(App.titleTypeface);
        alreadyText.setTypeface(App.textTypeface);
        thanksText.setTypeface(App.textTypeface);

        upgradeButton.setTypeface(App.titleTypeface);

        ActivityMain premium = new ActivityMain();
        premium.setPremiumListener(premiumListener);

        // Called last, after every view it touches has been assigned.
        updatePremiumState();

        return rootView;
    }

}
