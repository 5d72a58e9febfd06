/*
 * Builds one equal-width tab per title string, each a label plus a red pill badge that starts
 * hidden. Tab clicks go to the listener, and only a true answer recolours the labels through
 * selectTab. Selecting a tab also hides its badge, which showTabMessage shows with a count.
 */
package com.weldatec.clean.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaria.clean.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar: one tab per R.array.main_tab_titles entry, each a label with a hidden
 * message badge. A click asks the listener and selects the tab when it answers true.
 */
public class MainTabLayout extends LinearLayout {

    /**
     * Returning false leaves the highlighted tab unchanged.
     */
    public interface MainTabLayoutListener {
        boolean onTabClick(int index);
    }

    /**
     * Both lists are filled in tab order, so index i in either list is tab i.
     */
    public final List<TextView> labels = new ArrayList<>();
    public final List<TextView> badges = new ArrayList<>();
    public MainTabLayoutListener listener;

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] titles = context.getResources().getStringArray(R.array.main_tab_titles);
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local so each click listener keeps its own tab index.
            final int index = i;
            LinearLayout tab = new LinearLayout(context);
            tab.setGravity(Gravity.CENTER);
            TextView label = new TextView(context);
            label.setText(titles[i]);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            TextView badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            GradientDrawable red = new GradientDrawable();
            red.setColor(Color.RED);
            // A radius far larger than the badge's height rounds its ends into a pill.
            red.setCornerRadius(100);
            badge.setBackground(red);
            badge.setPadding(8, 0, 8, 0);
            badge.setVisibility(GONE);
            tab.addView(label);
            tab.addView(badge);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, clicks select nothing.
                    if (listener != null && listener.onTabClick(index)) {
                        selectTab(index);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the bar's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            labels.add(label);
            badges.add(badge);
        }
        // Highlights the first tab at construction without asking the listener.
        selectTab(0);
    }

    public void setMainTabLayoutListener(MainTabLayoutListener listener) {
        this.listener = listener;
    }

    public void selectTab(int index) {
        // The selected label turns blue and the rest grey; an index out of range turns every label
        // grey.
        for (int i = 0; i < labels.size(); i++) {
            labels.get(i).setTextColor(i == index ? Color.parseColor("#0D86FF") : Color.parseColor("#999999"));
        }
        if (index >= 0 && index < badges.size()) {
            badges.get(index).setVisibility(GONE);
        }
    }

    /**
     * Out-of-range tabs are ignored; the badge stays visible until its tab is selected.
     */
    public void showTabMessage(int tab, int count) {
        if (tab < 0 || tab >= badges.size()) {
            return;
        }
        badges.get(tab).setText(String.valueOf(count));
        badges.get(tab).setVisibility(VISIBLE);
    }
}
