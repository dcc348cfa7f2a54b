package ir.norteren.app.tele_id;

/**
 * One TblHistory row as HistoryDatabase.getHistory reads it.
 */
public class HistoryItem {

    public String id;
    public String username;
}
