package ir.norteren.app.tele_id;

import android.view.View;

/**
 * Undo for a history delete. id is the row's database id; the list position comes from
 * fragment.selectedPosition.
 */
class HistoryDeleteListener implements View.OnClickListener {

    final SearchFragment fragment;
    final int id;

    HistoryDeleteListener(SearchFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        // removed=0 makes getHistory return the row again.
        fragment.historyDatabase.setRemoved(id, 0);
        fragment.historyManager.setItems(fragment.historyDatabase.getHistory());
        fragment.historyManager.notifyItemInserted(fragment.selectedPosition);
        fragment.countText.setText(String.valueOf(fragment.historyManager.getItemCount()));
    }
}
