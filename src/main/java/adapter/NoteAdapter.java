/*
 * Adapts a list of NoteItem values to RecyclerView rows. onCreateViewHolder inflates item_slot,
 * Holder looks up its two text views once, and onBindViewHolder copies the item's title and
 * message into them.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarilix.R;

import java.util.ArrayList;

import model.NoteItem;

/** Shows each notification's title and message. */
public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.Holder> {

    private final Context context;
    /**
     * The list is held by reference, not copied. After the caller changes it, rows show the change
     * only after a notify call; getItemCount always reads its current size.
     */
    private final ArrayList<NoteItem> items;

    public NoteAdapter(Context context, ArrayList<NoteItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_slot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(items.get(position).title);
        holder.message.setText(items.get(position).message);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView message;

        Holder(View view) {
            super(view);
            // item_slot must contain noteTitle and noteMessage. A missing id leaves the field
            // null, and binding would then throw.
            title = view.findViewById(R.id.noteTitle);
            message = view.findViewById(R.id.noteMessage);
        }
    }
}
