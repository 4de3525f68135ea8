/*
 * Lists one debug group's rows in a RecyclerView, creating and binding each row's view through the
 * row itself.
 */
package app.ads;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a debug panel group's rows, each in the view the row makes.
 */
public final class ItemGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ItemGroup group;

    public ItemGroupAdapter(ItemGroup group) {
        this.group = group;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the position, so it indexes the group directly.
        return new RecyclerView.ViewHolder(group.get(viewType).createView(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        group.get(position).onBindView(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return group.size();
    }
}
