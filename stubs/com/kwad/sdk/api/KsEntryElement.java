// Stand-in for the Kuaishou (kwad) content SDK's KsEntryElement: the entry card into the short-video feed, here a
// plain clickable view saying 短视频.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class KsEntryElement {

    public View getEntryView(Context context, final OnFeedClickListener listener) {
        TextView view = new TextView(context);
        view.setText("短视频");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(255, 200, 0));
        view.setMinimumHeight(200);
        view.setOnClickListener(v -> listener.handleFeedClick(0, 0, v));
        return view;
    }

    public interface OnFeedClickListener {
        void handleFeedClick(@EntranceType int type, int errorCode, View view);
    }

    public @interface EntranceType {
    }
}
