/*
 * Base RecyclerView adapter over a private copy of a list. Subclasses supply a layout per view
 * type and bind each item. The adapter inflates that layout and wraps it in an ItemViewHolder that
 * points back to this adapter. It then hands the holder, the position and the item to bindItem. A
 * row reacts to clicks only if a listener was set before its holder was created.
 */
package ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, K extends ItemViewHolder> extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public OnItemClickListener listener;
    /**
     * The adapter's own list; the constructor copies into it, so later changes to the caller's
     * list do not show here.
     */
    public List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context, List<T> list) {
        // A null list leaves the adapter empty.
        if (list != null) {
            items.addAll(list);
        }
        inflater = LayoutInflater.from(context);
    }

    public abstract void bindItem(ItemViewHolder holder, int position, T item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position, items.get(position));
    }

    public abstract int getLayoutId(int type);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent still
        // supplies layout params.
        View view = inflater.inflate(getLayoutId(type), parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // Checked once per holder at creation, so a listener set later has no effect on holders
        // already made.
        if (listener != null) {
            view.setOnClickListener(holder);
        }
        // This back link lets the holder's onClick read the listener and the items.
        holder.adapter = this;
        return holder;
    }

    public interface OnItemClickListener {
    }
}
