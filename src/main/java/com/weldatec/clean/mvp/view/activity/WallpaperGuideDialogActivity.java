/*
 * A two-button prompt. Confirm starts WallpaperPreviewActivity with the extra force set to true
 * and then finishes; cancel only finishes. start adds FLAG_ACTIVITY_NEW_TASK so the prompt can be
 * opened from a non-activity context.
 */
package com.weldatec.clean.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ellaria.clean.R;

/**
 * Offers the live wallpaper (real-time background cleaning): 立即开启 goes to the wallpaper chooser
 * through WallpaperPreviewActivity, 以后再说 closes.
 */
public class WallpaperGuideDialogActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, WallpaperGuideDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_guide);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WallpaperGuideDialogActivity.this, WallpaperPreviewActivity.class);
                intent.putExtra("force", true);
                startActivity(intent);
                // Finishing right after startActivity leaves the preview activity, not this
                // prompt, on the back stack.
                finish();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
