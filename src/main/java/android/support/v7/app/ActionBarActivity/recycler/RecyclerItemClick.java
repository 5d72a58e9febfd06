/*
 * Installs one shared click listener on each child as it attaches. A click is turned into the
 * child's adapter position and item id before the user's listener is called. attach returns the
 * instance already stored in the view's tag, so repeated calls share one instance. The listener
 * can be swapped at any time because each click reads the field afresh.
 */
package android.support.v7.app.ActionBarActivity.recycler;

import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.text.ParseException;

/**
 * Item clicks for a RecyclerView: every attached child gets a click listener that reports its
 * adapter position. One instance per RecyclerView, kept as its tag.
 */
public class RecyclerItemClick {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position, long id) throws ParseException;
    }

    public final RecyclerView recyclerView;
    public OnItemClickListener listener;

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = recyclerView.getChildAdapterPosition(v);
            // NO_POSITION means the view has no current adapter position, for example while a data
            // change waits for layout. Such clicks are dropped.
            if (listener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            try {
                // getChildItemId returns RecyclerView.NO_ID unless the adapter has stable ids.
                listener.onItemClick(recyclerView, v, position, recyclerView.getChildItemId(v));
            } catch (ParseException e) {
                Logger.info("RecyclerItemClick", String.valueOf(e));
            }
        }
    };

    private RecyclerItemClick(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // attach finds this instance again through the tag, and anything else stored in the tag is
        // overwritten.
        recyclerView.setTag(this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Overwrites any click listener the item view already had.
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static RecyclerItemClick attach(RecyclerView recyclerView) {
        if (recyclerView.getTag() instanceof RecyclerItemClick) {
            return (RecyclerItemClick) recyclerView.getTag();
        }
        return new RecyclerItemClick(recyclerView);
    }

    public RecyclerItemClick setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
