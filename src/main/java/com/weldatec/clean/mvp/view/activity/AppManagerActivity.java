/*
 * Lists the apps held by an UninstallListPresenter in a RecyclerView whose rows mirror one of
 * three presenter lists, chosen by the tab index. Each check box adds its app to, or removes it
 * from, the presenter's selection. The presenter's EventBus events drive the screen:
 * UpdateSoftListEvent rebuilds the rows, and UnInstallButtonStateEvent enables or disables the
 * uninstall button. A package-removed receiver, registered in initView and unregistered in
 * onDestroy, tells the presenter to drop that package. initView relies on presenter having been
 * created by addPresenters.
 */
package com.weldatec.clean.mvp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.cleanup.UninstallListPresenter;
import android.support.v7.app.ActionBarActivity.contract.SoftListView;
import android.support.v7.app.ActionBarActivity.format.FileSizeFormatter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpActivity;
import com.weldatec.clean.bean.event.UnInstallButtonStateEvent;
import com.weldatec.clean.bean.event.UpdateSoftListEvent;
import com.weldatec.clean.bean.softwaremanagement.SoftInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * App manager: the user apps in three tabs (all, large, running), each with a check box; 卸载
 * opens the system's uninstall dialog for each checked app, and a removed package leaves the list.
 */
public class AppManagerActivity extends BaseMvpActivity implements SoftListView {

    public UninstallListPresenter presenter;
    public TextView[] tabs;
    /**
     * Tab index: 1 means large, 2 means running, and 0 or any other value means the cleanable
     * list. It defaults to 0.
     */
    public int tab;
    public Button uninstallButton;
    /**
     * The adapter's backing copy; it is rebuilt whole in refreshList and never edited row by row.
     */
    public final List<SoftInfo> rows = new ArrayList<>();
    public final RecyclerView.Adapter<RowHolder> adapter = new RowAdapter();

    public final BroadcastReceiver packageRemovedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The removed package's name is the scheme-specific part of the package: data; for
            // example, package:com.example.app gives com.example.app.
            if (intent.getData() != null) {
                presenter.removeSoftByName(intent.getData().getSchemeSpecificPart());
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_manager;
    }

    @Override
    public void addPresenters(List<BasePresenter> presenters) {
        presenter = new UninstallListPresenter(this);
        presenters.add(presenter);
    }

    @Override
    public void initView() {
        findViewById(R.id.im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Array order sets the index passed to selectTab, which refreshList maps to a list.
        tabs = new TextView[]{findViewById(R.id.tab_all), findViewById(R.id.tab_large), findViewById(R.id.tab_running)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        RecyclerView list = findViewById(R.id.rv_apps);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        uninstallButton = findViewById(R.id.btn_uninstall);
        // Stays disabled until a UnInstallButtonStateEvent enables it.
        uninstallButton.setEnabled(false);
        uninstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One ACTION_DELETE intent per selected app, so the system asks for each app in
                // turn. Nothing here changes rows; the removal broadcast drives that through the
                // presenter.
                for (SoftInfo info : presenter.getSelectedSoftList()) {
                    startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + info.getPackageName())));
                }
            }
        });
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // ACTION_PACKAGE_REMOVED carries a package: URI, and a filter with no data scheme would
        // not match it.
        filter.addDataScheme("package");
        registerReceiver(packageRemovedReceiver, filter);
        presenter.registerListListener();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(packageRemovedReceiver);
        super.onDestroy();
    }

    public void selectTab(int index) {
        tab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.parseColor("#0D86FF") : Color.parseColor("#999999"));
        }
        refreshList();
    }

    @Override
    public void refreshList() {
        // Clears and then copies the whole chosen list, so rows never mix two lists; for example,
        // tab 2 shows only getRunningSoftList.
        rows.clear();
        if (tab == 1) {
            rows.addAll(presenter.getLargeSoftList());
        } else if (tab == 2) {
            rows.addAll(presenter.getRunningSoftList());
        } else {
            rows.addAll(presenter.getCleanableSoftList());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread because the handler touches the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnInstallButtonState(UnInstallButtonStateEvent event) {
        uninstallButton.setEnabled(event.enabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSoftList(UpdateSoftListEvent event) {
        refreshList();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView size;
        final CheckBox select;

        RowHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            size = itemView.findViewById(R.id.tv_size);
            select = itemView.findViewById(R.id.cb_select);
        }
    }

    class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_manager, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            final SoftInfo info = rows.get(position);
            holder.icon.setImageDrawable(info.getIcon());
            holder.name.setText(info.getAppName());
            holder.size.setText(FileSizeFormatter.format(info.getSize()));
            // The listener is removed before setChecked. A recycled holder still carries the
            // previous row's listener, which would otherwise add or remove the previous app when
            // the box is reset.
            holder.select.setOnCheckedChangeListener(null);
            // The checked state comes from the presenter's selection, not from the view, so it
            // survives scrolling and tab switches.
            holder.select.setChecked(presenter.getSelectedSoftList().contains(info));
            holder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        presenter.addSoftInfo(info);
                    } else {
                        presenter.removeSoftInfo(info);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
