/*
 * Takes ad banner events for SearchFragment. Only the remove-ads request acts, by replacing the
 * search screen with SupportFragment; the other callbacks are empty.
 */
package ir.norteren.app.tele_id;

import android.support.v4.app.FragmentTransaction;

import ir.adad.client.AdListener;

import org.json.JSONObject;

class SearchAdListener implements AdListener {

    final SearchFragment fragment;

    SearchAdListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onMessageReceive(JSONObject jsonObject) {
    }

    @Override
    public void onAdFailedToLoad() {
    }

    @Override
    public void onRemoveAdsRequested() {
        FragmentTransaction beginTransaction = fragment.getFragmentManager().beginTransaction();
        // The four animations cover entering, exiting, and the reverse pair played when the back
        // stack pops.
        beginTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
        beginTransaction.replace(R.id.mainContainer, new SupportFragment(), "FRAGMENT_SUPPORT");
        // Adding the transaction to the back stack lets Back return to the search screen.
        beginTransaction.addToBackStack("FRAGMENT_SEARCH");
        beginTransaction.commit();
    }
}
