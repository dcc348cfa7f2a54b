/*
 * Binds HistoryItem rows to item_history views and reports taps through a SearchListener. For a
 * delete, the steps run in order: database flag, list removal, view notification, then the
 * listener.
 */
package ir.norteren.app.tele_id;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The history list's adapter. A tap on a row hands its username to the listener; delete marks the
 * row removed and tells the listener its database id and list position.
 */
public class HistoryManager extends RecyclerView.Adapter<HistoryManager.ViewHolder> {

    private final HistoryDatabase historyDatabase;
    /**
     * Starts empty, so the count is 0 before setItems. setItems keeps the caller's list object
     * itself, so later removals change that same list.
     */
    private ArrayList<HistoryItem> items = new ArrayList<>();
    private SearchListener listener;

    HistoryManager(HistoryDatabase historyDatabase) {
        this.historyDatabase = historyDatabase;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    /**
     * Must be set before any row is tapped; onClick calls it unchecked.
     */
    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.username.setText(items.get(position).username);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView username;

        ViewHolder(View itemView) {
            super(itemView);
            username = (TextView) itemView.findViewById(R.id.itemTxtUsername);
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.itemBtnDelete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place, which stays correct after earlier
            // deletions have shifted rows up.
            int position = getAdapterPosition();
            HistoryItem item = items.get(position);
            if (v.getId() != R.id.itemBtnDelete) {
                listener.setSearchText(item.username);
                return;
            }
            // The id is held as text and parsed; it must be a decimal integer.
            int id = Integer.parseInt(item.id);
            // The row is only flagged removed with 1, not erased, so it can come back by id.
            historyDatabase.setRemoved(id, 1);
            // The list shrinks before notifyItemRemoved, so getItemCount already matches when
            // RecyclerView animates.
            items.remove(position);
            notifyItemRemoved(position);
            // The listener gets the old position. For example, deleting the middle of three rows
            // passes 1.
            listener.onItemDeleted(id, position);
        }
    }
}
