/*
 * Inflates view_spread_item into itself and keeps its title and size text views for the two
 * setters.
 */
package com.weldatec.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaria.clean.R;

/** One row of the WeChat page: a title, a size and an arrow. */
public class SpreadItem extends LinearLayout {

    private final TextView title;
    private final TextView size;

    public SpreadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_spread_item, this, true);
        title = findViewById(R.id.spread_title);
        size = findViewById(R.id.spread_size);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setSize(CharSequence text) {
        size.setText(text);
    }
}
