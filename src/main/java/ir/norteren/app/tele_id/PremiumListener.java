/*
 * Callbacks that ActivityMain fires when the stored premium flag is set or reset.
 */
package ir.norteren.app.tele_id;

interface PremiumListener {

    void onPremiumChanged();

    void onPremiumCleared();
}
