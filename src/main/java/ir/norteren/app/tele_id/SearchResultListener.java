/*
 * Takes HistoryManager events for SearchFragment. A deleted row opens the undo snackbar and
 * refreshes the count, and setSearchText fills the search field.
 */
package ir.norteren.app.tele_id;

class SearchResultListener implements SearchListener {

    final SearchFragment fragment;

    SearchResultListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemDeleted(int deletedID, int selectedPosition) {
        // Kept for HistoryDeleteListener's notifyItemInserted on undo. A second delete
        // overwrites it.
        fragment.selectedPosition = selectedPosition;
        fragment.showDeleteSnackbar(deletedID);
        fragment.countText.setText(String.valueOf(fragment.historyManager.getItemCount()));
    }

    @Override
    public void setSearchText(String result) {
        fragment.idInput.setText(result);
        // Puts the cursor at the end of the new text so that typing continues after it.
        fragment.idInput.setSelection(fragment.idInput.getText().length());
    }

}
