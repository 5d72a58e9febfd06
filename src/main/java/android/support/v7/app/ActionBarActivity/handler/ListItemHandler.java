/*
 * Builds each row in code rather than from a layout. A type 0 item becomes a padded TextView
 * holding the group title. Any other type becomes a horizontal row with a 32 dp icon and the app
 * name. Every call makes a new view; nothing is recycled.
 */
package android.support.v7.app.ActionBarActivity.handler;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.support.v7.app.ActionBarActivity.model.ScanItem;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Makes the scan list's rows: a header shows its group title, an app its icon and name. */
public class ListItemHandler {

    public ListItemHandler() {
    }

    public View createRow(Context context, ScanItem item) {
        // The base padding is 8 dp, and the left side doubles it, so row content is indented more
        // than its top and bottom padding.
        int pad = DisplayUtils.dpToPx(context, 8);
        // Only 0 is treated as a header. Every other type value takes the app-row path and reads
        // icon and appName.
        if (item.type == 0) {
            TextView header = new TextView(context);
            header.setText(item.groupTitle);
            header.setPadding(pad * 2, pad, pad, pad);
            return header;
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad * 2, pad, pad, pad);
        int size = DisplayUtils.dpToPx(context, 32);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(item.icon);
        // The icon has a fixed square size, and the name beside it keeps the default wrap sizing
        // of a horizontal LinearLayout.
        row.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setText(item.appName);
        name.setPadding(pad, 0, 0, 0);
        row.addView(name);
        return row;
    }
}
