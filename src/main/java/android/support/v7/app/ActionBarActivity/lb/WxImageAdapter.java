/*
 * Shows the store's chat images as date sections for SectionedAdapter and keeps the check boxes in
 * step with the store's shared selection set. reload copies the store's day map into two
 * index-matched lists that back sectionCount and itemCount. The constructor loads those lists and
 * registers itself as the store's only change listener, so a delete reloads and redraws this
 * adapter. A day box selects all or none of its files and redraws the whole list, since every
 * image box in that day may change. An image box toggles one file and redraws only its day's
 * header, whose all-selected state may change.
 */
package android.support.v7.app.ActionBarActivity.lb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaria.clean.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * WeChat chat images by day: a header with the date and a select-all box, then the day's images,
 * each with its own box. The selection lives in the store (WxFileStore).
 */
public class WxImageAdapter extends SectionedAdapter {

    /** Told when a day's box, an image's box (onImageSelected) or a delete changes the selection. */
    public interface SelectionListener {
        void onSelectionChanged();

        /**
         * Called on both check and uncheck, with size set to file.length() in bytes, so the
         * receiver must read the box or the store to learn which happened.
         */
        void onImageSelected(View v, double size);
    }

    private final Context context;
    private SelectionListener listener;
    /**
     * days.get(i) is the date of dayFiles.get(i); reload rebuilds both lists together, and they
     * must stay the same length.
     */
    private final List<String> days = new ArrayList<>();
    /**
     * Holds the store's own per-day lists, not copies of them.
     */
    private final List<List<File>> dayFiles = new ArrayList<>();

    public WxImageAdapter(Context context) {
        this.context = context;
        // This must run before the first layout, since the section counts come from these lists.
        reload();
        WxFileStore.getInstance().setOnChangedListener(new Runnable() {
            @Override
            public void run() {
                reload();
                notifyDataSetChanged();
                // The page's label too, unless the user left the page before the delete ended.
                if (listener instanceof Fragment && ((Fragment) listener).isAdded()) {
                    listener.onSelectionChanged();
                }
            }
        });
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    private void reload() {
        days.clear();
        dayFiles.clear();
        for (Map.Entry<String, List<File>> day : WxFileStore.getInstance().getImagesByDay().entrySet()) {
            days.add(day.getKey());
            dayFiles.add(day.getValue());
        }
    }

    @Override
    public int sectionCount() {
        return days.size();
    }

    @Override
    public int itemCount(int section) {
        return dayFiles.get(section).size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wx_day, parent, false)) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wx_image, parent, false)) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        final List<File> files = dayFiles.get(section);
        ((TextView) holder.itemView.findViewById(R.id.tv_day)).setText(days.get(section));
        final CheckBox box = holder.itemView.findViewById(R.id.cb_day);
        // containsAll is true only when every file of the day is selected, so a single unselected
        // file leaves the day box clear.
        box.setChecked(WxFileStore.getInstance().getSelected().containsAll(files));
        // A click listener is used rather than a checked-change listener, so the setChecked call
        // above during binding does not alter the selection; inside onClick, isChecked already
        // holds the new state.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (box.isChecked()) {
                    WxFileStore.getInstance().getSelected().addAll(files);
                } else {
                    WxFileStore.getInstance().getSelected().removeAll(files);
                }
                // Every image box in the day may have changed, so the whole list is redrawn.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }
        });
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int section, int index) {
        final File file = dayFiles.get(section).get(index);
        ImageView image = holder.itemView.findViewById(R.id.iv_image);
        Bitmap bitmap = decode(file);
        // A null bitmap means the file could not be decoded, so the placeholder is shown instead.
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            image.setImageResource(R.drawable.wx_image_placeholder);
        }
        final CheckBox box = holder.itemView.findViewById(R.id.cb_image);
        box.setChecked(WxFileStore.getInstance().getSelected().contains(file));
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (box.isChecked()) {
                    WxFileStore.getInstance().getSelected().add(file);
                } else {
                    WxFileStore.getInstance().getSelected().remove(file);
                }
                // Only the day's header can change its box; its position is computed at click time
                // from the current lists.
                notifyItemChanged(getHeaderPosition(section));
                if (listener != null) {
                    listener.onImageSelected(holder.itemView, file.length());
                }
            }
        });
    }

    /** The image scaled down by powers of two to about 100 px; null when it cannot be read. */
    static Bitmap decode(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the image size and allocates no pixels.
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // Doubles the sample while the next halving still leaves both sides at least 100 px. For
        // example, 4000x3000 stops at 16 (250x187), since 32 would give 125x93. An unreadable file
        // leaves non-positive bounds, so the sample stays 1 and the second decode returns null.
        while (options.outWidth / (sample * 2) >= 100 && options.outHeight / (sample * 2) >= 100) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
