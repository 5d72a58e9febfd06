// Stand-in for the Kuaishou (kwad) ad SDK's entry KsAdSDK. Its ads are one plain view in one colour.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /**
     * The load manager works here with no prior init call. The real KsAdSDK must be initialised
     * with KsAdSDK.init before its loads return ads.
     */
    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    // The stand-in's ad: a coloured view saying "Ad" that runs onShow (if any) on each attach.
    static View adView(Context context, final Runnable onShow) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(255, 80, 0));
        view.setMinimumHeight(200);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (onShow != null) onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    // A full-screen ad: a dialog over the activity holding the ad view; shown, clicked and dismissed run the three.
    static void showDialog(Activity activity, final Runnable onShow, final Runnable onClick, final Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        View view = adView(activity, null);
        view.setOnClickListener(v -> onClick.run());
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> onShow.run());
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
