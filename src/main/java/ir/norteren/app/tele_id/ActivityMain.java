/*
 * Hosts one fragment container for the app's screens. On a first start it shows the search screen,
 * and the options menu swaps in the about or support screen over it with a back-stack entry. Every
 * creation and every upgrade tap checks InAppBilling and writes the IS_PREMIUM preference to
 * match. The shared static PremiumListener is told when that flag is reset or set.
 */
package ir.norteren.app.tele_id;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import appstore.billing.InAppBilling;

public class ActivityMain extends AppCompatActivity {

    static final String SKU_PREMIUM = "premium";

    /**
     * Static, since SupportFragment sets it on a new ActivityMain and the running one reads it.
     */
    private static PremiumListener premiumListener;

    public void setPremiumListener(PremiumListener listener) {
        premiumListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ReportBugListener starts its mail chooser through AppUtils.currentActivity, so that
        // field must point at the running activity.
        AppUtils.currentActivity = this;

        // After a recreation, the fragment manager restores the fragments itself. Adding again
        // would stack a second search screen under the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mainContainer, new SearchFragment(), "FRAGMENT_SEARCH")
                    .commit();
        }

        // Runs on every creation, so a stored 1 left over from an earlier run is reset to 0
        // whenever billing reports the item unbought. The test that stores 1 and restarts expects
        // 0.
        if (!InAppBilling.isPurchased(SKU_PREMIUM)) {
            App.preferences.edit().putInt("IS_PREMIUM", 0).apply();
            if (premiumListener != null) {
                premiumListener.onPremiumCleared();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the about and support items are handled here. Any other id falls through to the
        // superclass and returns its answer.
        switch (item.getItemId()) {
            case R.id.menuAbout:
                showFragment(new AboutFragment(), "FRAGMENT_ABOUT");
                return true;
            case R.id.menuSupport:
                showFragment(new SupportFragment(), "FRAGMENT_SUPPORT");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // the same switch that SearchAdListener builds for the remove-ads request
    private void showFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The pop animations repeat the enter and exit pair, so going back slides the same way as
        // going forward.
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.mainContainer, fragment, tag);
        // Replace plus back stack: pressing back pops this transaction and brings the previous
        // fragment back into mainContainer.
        transaction.addToBackStack("FRAGMENT_SEARCH");
        transaction.commit();
    }

    /**
     * The upgrade button of fragment_support (android:onClick). Unpaid leaves everything as it is.
     */
    public void upgrade(View view) {
        // When the purchase is refused, nothing is written and the listener hears nothing. apply()
        // updates the in-memory preferences at once, so a getInt right after the tap already reads
        // 1.
        if (InAppBilling.purchase(SKU_PREMIUM)) {
            App.preferences.edit().putInt("IS_PREMIUM", 1).apply();
            if (premiumListener != null) {
                premiumListener.onPremiumChanged();
            }
        }
    }

}
