/*
 * Callbacks HistoryManager uses to hand back a tapped username or a deleted row.
 */
package ir.norteren.app.tele_id;

interface SearchListener {

    void onItemDeleted(int deletedID, int selectedPosition);

    void setSearchText(String result);
}
