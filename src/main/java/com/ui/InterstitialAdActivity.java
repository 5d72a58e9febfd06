/*
 * Full-screen host for one cached ad. onCreate builds an AdViewHolder, lets it resolve the
 * launching intent and shows the holder's detached ad view. Each later lifecycle callback forwards
 * to that same holder.
 */
package com.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity.view.AdViewHolder;

import com.ellaria.clean.R;

/** Shows the cached ad named by the extra "key" in the layout named by the extra "layout". */
public class InterstitialAdActivity extends Activity {
    private AdViewHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        holder = new AdViewHolder(getLayoutInflater(), getIntent().getIntExtra("layout", R.layout.ax), null);
        // Without an ad the activity finishes before setting any content; holder is already
        // assigned, so onDestroy still destroys it.
        if (!holder.handleIntent(getIntent())) {
            finish();
            return;
        }
        setContentView(holder.getDetachedAdView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        holder.onAdResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        holder.onAdPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        holder.destroy();
    }
}
