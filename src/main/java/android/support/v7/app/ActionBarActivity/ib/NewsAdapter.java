/*
 * Adapter that puts one optional header view ahead of the caller's news items and binds each
 * item's title into an inflated row. When a header is set it takes position 0 and pushes every
 * item down one place, and getItemViewType, onBindViewHolder and getItemCount all account for that
 * shift. Calling setHeaderView with null removes the header and shifts the items back.
 */
package android.support.v7.app.ActionBarActivity.ib;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.ellaria.clean.R;

import java.util.List;

/** The result page's news list: an optional header at position 0, then one row per item of the caller's list. */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int itemLayout;
    private final List<IBasicCPUData> items;
    private View header;

    /** The list is kept, not copied: the caller appends to it and notifies. */
    public NewsAdapter(int itemLayout, List<IBasicCPUData> items) {
        this.itemLayout = itemLayout;
        this.items = items;
    }

    public void setHeaderView(View header) {
        this.header = header;
        notifyDataSetChanged();
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    @Override
    public int getItemViewType(int position) {
        return header != null && position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header is not inflated: its single view instance goes straight into the holder, so
        // only one header can be shown.
        View view = viewType == 0 ? header : LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            return;
        }
        // With a header, position 3 reads items[2]; without one, it reads items[3].
        IBasicCPUData item = items.get(header != null ? position - 1 : position);
        ((TextView) holder.itemView.findViewById(R.id.news_title)).setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        // For example, a header plus 5 items gives 6 rows.
        return (header != null ? 1 : 0) + items.size();
    }
}
