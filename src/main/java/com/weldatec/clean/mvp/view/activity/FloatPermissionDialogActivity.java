/*
 * A two-button screen whose start method adds FLAG_ACTIVITY_NEW_TASK, so callers outside an
 * activity can open it. Confirm tries the overlay settings page, falls back to the app details
 * page, and finishes either way. Cancel only finishes.
 */
package com.weldatec.clean.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ellaria.clean.R;

/**
 * Asks for the float-window permission: 去开启 opens the system overlay page for this app (the app
 * details page where there is none), 取消 closes.
 */
public class FloatPermissionDialogActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, FloatPermissionDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_permission);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both settings intents take this app's package: URI, so the page opens on this
                // app.
                Uri uri = Uri.parse("package:" + getPackageName());
                try {
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri));
                } catch (Throwable e) {
                    try {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
                    } catch (Throwable ignored) {
                        // No settings page to open.
                    }
                }
                // Runs even when neither page could open, so the dialog never stays up after
                // confirm.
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
