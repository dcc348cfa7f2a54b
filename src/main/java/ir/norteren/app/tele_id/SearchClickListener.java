/*
 * Runs SearchFragment's search on a tap, so the button and the keyboard's search action share one
 * path.
 */
package ir.norteren.app.tele_id;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    SearchClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.search();
    }

}
