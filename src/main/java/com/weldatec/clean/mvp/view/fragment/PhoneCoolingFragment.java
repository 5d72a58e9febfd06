/*
 * Runs the phone-cooling screen. When the views are bound it either jumps straight to the result
 * page, if the last cooling was recent, or shows the battery temperature and lists every
 * non-system app except this one. The listed package names are collected in packages. The cool
 * button stops those apps' background processes, stores the cooling time and then shows the result
 * page. Both paths end in showResult, which replaces this fragment only while it is still added.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpActivity;
import com.weldatec.clean.base.BaseMvpFragment;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Phone cooling: the battery temperature and the user apps; the button stops their background
 * processes. Within 20 minutes of the last cooling it goes straight to the result page.
 */
public class PhoneCoolingFragment extends BaseMvpFragment {

    /**
     * Filled in onViewsBound while the list is built, so the cool button stops exactly the apps
     * shown.
     */
    private final List<String> packages = new ArrayList<>();

    public static PhoneCoolingFragment newInstance() {
        return new PhoneCoolingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_cooling;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        view.findViewById(R.id.btn_cool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
                for (String pkg : packages) {
                    am.killBackgroundProcesses(pkg);
                }
                // Storing the time opens the 20-minute window that onViewsBound checks on the next
                // visit.
                AppSettings.setPhoneCoolingTime(System.currentTimeMillis());
                // The cooled flag is false after an actual cooling and true only when the page was
                // skipped because of a recent one.
                showResult(false);
            }
        });
    }

    @Override
    public void onViewsBound(View view) {
        long last = AppSettings.getPhoneCoolingTime();
        // The window is 1000 * 60 * 20 = 1,200,000 ms. If the last cooling was 5 minutes ago,
        // 300,000 ≤ 1,200,000 and the result page shows at once. A stored 0 means no cooling has
        // been recorded yet.
        if (last != 0 && System.currentTimeMillis() - last <= 1000 * 60 * 20) {
            // The swap is posted rather than run directly, so it happens after this binding call
            // has returned.
            ThreadPool.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showResult(true);
                }
            });
            return;
        }
        // Registering a null receiver for the sticky battery broadcast returns its last intent
        // without subscribing.
        Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The extra is in tenths of a degree Celsius, so 356 shows as 35.6℃; -1 covers a missing
        // intent or extra and shows --℃.
        int temperature = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        ((TextView) view.findViewById(R.id.tv_temperature)).setText(temperature < 0 ? "--℃"
                : String.format(Locale.US, "%.1f℃", temperature / 10f));
        LinearLayout list = view.findViewById(R.id.ll_apps);
        PackageManager pm = getContext().getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            // Skips packages without app info, system apps, and this app itself.
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || info.packageName.equals(getContext().getPackageName())) {
                continue;
            }
            packages.add(info.packageName);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Padding and icon sizes are raw pixels, so rows look smaller on denser screens.
            row.setPadding(32, 16, 32, 16);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(info.applicationInfo.loadIcon(pm));
            row.addView(icon, new LinearLayout.LayoutParams(96, 96));
            TextView label = new TextView(getContext());
            label.setText(info.applicationInfo.loadLabel(pm));
            label.setPadding(32, 0, 0, 0);
            row.addView(label);
            list.addView(row);
        }
    }

    private void showResult(boolean cooled) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity && isAdded()) {
            ((BaseMvpActivity) activity).replaceFragment(this, FinishCleanFragment.newInstance("", "coolDown", cooled));
        }
    }
}
