/*
 * Passes premium changes on to SupportFragment so it reads the stored state again; a clearing is
 * ignored.
 */
package ir.norteren.app.tele_id;

class SupportPremiumListener implements PremiumListener {

    final SupportFragment fragment;

    SupportPremiumListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPremiumChanged() {
        fragment.updatePremiumState();
    }

    @Override
    public void onPremiumCleared() {
    }
}
