/*
 * Maps a flat list of positions onto sections, where each section takes one header position
 * followed by its items. Subclasses supply the counts, the holders and the binding. For two
 * sections holding 2 and 3 items, the positions run header 0, items 1–2, header 3, items 4–6, for
 * a total of 7. getSection and getHeaderPosition walk the sections from the start on every call,
 * so their cost grows with the number of sections.
 */
package android.support.v7.app.ActionBarActivity.lb;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A list of sections, each a header row followed by its items. In a grid, headers fill the row.
 */
public abstract class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract int sectionCount();

    public abstract int itemCount(int section);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int index);

    /** True for a header position, and for NO_POSITION (a view being removed). */
    public boolean isHeader(int pos) {
        if (pos == RecyclerView.NO_POSITION) {
            return true;
        }
        int section = getSection(pos);
        return getHeaderPosition(section) == pos;
    }

    /** The section holding pos. */
    public int getSection(int pos) {
        int start = 0;
        int count = sectionCount();
        for (int s = 0; s < count; s++) {
            // end is one past this section's last item. With the example sizes, pos 4 passes
            // section 0 (end 3) and stops in section 1 (end 7).
            int end = start + 1 + itemCount(s);
            if (pos < end) {
                return s;
            }
            start = end;
        }
        // A position past the end maps to the last section.
        return count - 1;
    }

    /** The position of section's header. */
    public int getHeaderPosition(int section) {
        int pos = 0;
        for (int s = 0; s < section; s++) {
            pos += 1 + itemCount(s);
        }
        return pos;
    }

    @Override
    public int getItemCount() {
        // Each section adds one header on top of its items.
        int count = sectionCount();
        int total = count;
        for (int s = 0; s < count; s++) {
            total += itemCount(s);
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent) : onCreateItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = getSection(position);
        if (isHeader(position)) {
            onBindHeaderViewHolder(holder, section);
        } else {
            // This gives the index within the section: pos 4 with its header at 3 gives index 0.
            onBindItemViewHolder(holder, section, position - getHeaderPosition(section) - 1);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if a GridLayoutManager is already set, so
        // setLayoutManager must be called before setAdapter; otherwise headers take a single cell
        // instead of a full row.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeader(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
