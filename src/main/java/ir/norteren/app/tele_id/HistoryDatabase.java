/*
 * Keeps the search history in the TblHistory table of the copied history.db, opened once in the
 * constructor and used by every method. Deleting is soft: it flips a removed flag that getHistory
 * filters on, so a row can be restored.
 */
package ir.norteren.app.tele_id;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class HistoryDatabase extends SQLiteOpenHelper {

    SQLiteDatabase database;

    public HistoryDatabase() {
        // With version 1 and empty onCreate and onUpgrade, the table must already exist in the
        // file DatabaseCopier places at this path.
        super(App.context, DatabaseCopier.databasesDir + "history.db", null, 1);
        database = getReadableDatabase();
    }

    // get history items, removed = 0
    public ArrayList getHistory() {

        ArrayList historyItems = new ArrayList<HistoryItem>();

        Cursor cur = database.rawQuery("SELECT * FROM TblHistory WHERE removed=0 ORDER BY id DESC", null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cur.moveToFirst();
        HistoryItem historyItem;
        while (!cur.isAfterLast()) {

            historyItem = new HistoryItem();
            historyItem.id = cur.getString(cur.getColumnIndex("id"));
            historyItem.username = cur.getString(cur.getColumnIndex("username"));

            historyItems.add(historyItem);

            cur.moveToNext();
        }
        cur.close();

        return historyItems;
    }

    public void setRemoved(int id, int value) {
        // A value of 0 makes the row visible to getHistory again, which is what the undo in
        // HistoryDeleteListener passes.
        database.execSQL("UPDATE TblHistory SET removed=" + value + " WHERE id=" + id);
    }

    public boolean isInHistory(String username) {
        Cursor cur = database.rawQuery("SELECT * FROM TblHistory WHERE username = (?)", new String[]{username});
        // On a cursor that hasn't moved, isAfterLast is true only when the query found no rows. So
        // this reports whether any row has the username, whether it is removed or not.
        boolean notIsInHistory = cur.isAfterLast();
        cur.close();
        return !notIsInHistory;
    }

    public void addToHistory(String username) {
        // Only the username is given here, so id and removed are left to the table definition.
        String sql = "INSERT INTO TblHistory(username) VALUES(?)";
        database.execSQL(sql, new Object[]{username});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
