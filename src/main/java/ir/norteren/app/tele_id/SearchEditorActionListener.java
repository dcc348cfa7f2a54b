/*
 * Starts the search when the keyboard's search action fires from the username field.
 */
package ir.norteren.app.tele_id;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchFragment fragment;

    SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.search();
            // Returning true consumes the action; any other action returns false so the editor
            // handles it as usual.
            return true;
        }
        return false;
    }

}
