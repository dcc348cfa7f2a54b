/*
 * Hosts the username search screen: an input and button that open the typed username through a URL
 * prefix from resources, plus a history list and its count. The small listener classes keep a
 * reference to this fragment and call back into search, showDeleteSnackbar and its package-level
 * fields. A delete stores the row's list position in selectedPosition and offers an undo that
 * restores the row by its database id.
 */
package ir.norteren.app.tele_id;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ir.adad.client.AdListener;
import ir.adad.client.AdView;

public class SearchFragment extends android.support.v4.app.Fragment {

    /**
     * List position of the latest deleted row, set by SearchResultListener and read by the undo to
     * animate the row back in. Only the latest delete is kept.
     */
    int selectedPosition;
    TextView countText;
    HistoryDatabase historyDatabase;
    HistoryManager historyManager;
    EditText idInput;
    AdListener adListener = new SearchAdListener(this);
    SearchListener searchListener = new SearchResultListener(this);
    View.OnClickListener searchClickListener = new SearchClickListener(this);
    TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
    private RecyclerView historyList;

    private void setupHistoryList() {
        // The items are loaded before the list's adapter is set, so the first layout already shows
        // the history.
        historyManager.setItems(historyDatabase.getHistory());
        a.a.a.a.b_2 historyAdapter = new a.a.a.a.b_2(historyManager);
        historyAdapter.a(true);
        historyAdapter.a(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        historyList.setAdapter(historyAdapter);
        countText.setText(String.valueOf(historyManager.getItemCount()));
    }

    private void refreshHistory() {
        // After a reload the whole list is rebound, not a single row.
        historyManager.setItems(historyDatabase.getHistory());
        historyManager.notifyDataSetChanged();
    }

    final void search() {
        String username = idInput.getText().toString();

        // Usernames of five or more characters are searched. "abcd" (4) shows the wrongID toast,
        // and an empty field shows the enterID toast.
        if (username.length() > 4) {
            AppUtils.hideKeyboard();
            // A username already stored, even one marked removed, is not inserted again, so
            // searching it twice adds no duplicate.
            if (!historyDatabase.isInHistory(username)) {
                historyDatabase.addToHistory(username);
                refreshHistory();
                countText.setText(String.valueOf(historyManager.getItemCount()));
            }
            try {
                // The username is appended to the url string resource. If no app can open the
                // result, startActivity throws, and the error is caught and shown in the error
                // dialog.
                Intent openChat = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.url) + username));
                startActivity(openChat);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showErrorDialog(e);
            }
        } else if (username.length() < 5 & username.length() != 0) {
            Toast.makeText(App.context, getResources().getString(R.string.wrongID), Toast.LENGTH_SHORT).show();
        } else if (username.length() == 0) {
            Toast.makeText(App.context, getResources().getString(R.string.enterID), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);

        // history database and list adapter, one per fragment; the view is made again on back
        if (historyDatabase == null) {
            historyDatabase = new HistoryDatabase();
        }

        // Each new view gets a new HistoryManager, while the database object is kept from earlier
        // views.
        historyManager = new HistoryManager(historyDatabase);
        historyManager.setListener(searchListener);

        // username count textview
        countText = (TextView) rootView.findViewById(R.id.fragmentSearchTxtUsernameCount);

        // search stuff
        idInput = (EditText) rootView.findViewById(R.id.edtID);
        idInput.setOnEditorActionListener(editorActionListener);
        // Makes the keyboard show a search action, which SearchEditorActionListener turns into a
        // call to search.
        idInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        FloatingActionButton btnSearch = (FloatingActionButton) rootView.findViewById(R.id.btnCheck);
        btnSearch.setOnClickListener(searchClickListener);

        TextView txtHistoryTitle = (TextView) rootView.findViewById(R.id.txtHistoryTitle);
        txtHistoryTitle.setTypeface(App.titleTypeface);

        // setup the history list
        historyList = (RecyclerView) rootView.findViewById(R.id.recHistory);
        historyList.setHasFixedSize(true);

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(App.context, LinearLayoutManager.VERTICAL, false);
        historyList.setLayoutManager(listLayoutManager);

        // add id items
        setupHistoryList();

        // history item animator
        historyList.setItemAnimator(new a.a.a.b.m());

        // advertisement layout !
        AdView adView = (AdView) rootView.findViewById(R.id.adBanner);
        adView.setAdListener(adListener);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database is closed here and not when the view is torn down, because later views of
        // this fragment reuse it.
        if (historyDatabase != null) {
            historyDatabase.close();
        }
    }

    /**
     * removedID is the database id of the deleted row. The undo listener marks that row
     * visible again.
     */
    public void showDeleteSnackbar(final int removedID) {
        // getView must be non-null, so this works only while the fragment's view exists.
        Snackbar snackbar = Snackbar.make(getView(), "حذف شد", Snackbar.LENGTH_LONG);
        snackbar.setAction("بازیابی", new HistoryDeleteListener(this, removedID));

        // change ui of snackbar
        Button btnUndo = (Button) snackbar.getView().findViewById(R.id.snackbar_action);
        TextView txtMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        txtMessage.setTypeface(App.titleTypeface);
        btnUndo.setTypeface(App.titleTypeface);
        txtMessage.setTextSize(10);
        btnUndo.setTextSize(10);
        btnUndo.setTextColor(getResources().getColor(R.color.ColorPurple));
        snackbar.show();

    }
}
