/*
 * Loads the installed apps through a SortedListPresenter, which calls back onItemsLoaded with the
 * items already in order. Each app's switch is bound to whether its package name is in the
 * LOCKED_APPS string set in PrefsStore. An AppRefreshEvent asks the presenter to reload. Every
 * switch change reads the stored set, changes a copy and writes it back, so the stored set is the
 * only record of what is locked.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.cleanup.SortedListPresenter;
import android.support.v7.app.ActionBarActivity.contract.SortedListView;
import android.support.v7.app.ActionBarActivity.entity.AppItem;
import android.support.v7.app.ActionBarActivity.util.PrefsStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpFragment;
import com.weldatec.clean.bean.event.AppRefreshEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * App lock: the user apps in label order, each with a switch; the chosen packages are kept in the
 * LOCKED_APPS set.
 */
public class AppLockFragment extends BaseMvpFragment implements SortedListView {

    /**
     * Preference key for the set of locked package names.
     */
    public static final String LOCKED_APPS = "LOCKED_APPS";

    public SortedListPresenter presenter;
    public final List<AppItem> rows = new ArrayList<>();
    public final RecyclerView.Adapter<RowHolder> adapter = new RowAdapter();

    public static AppLockFragment newInstance() {
        return new AppLockFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_lock;
    }

    @Override
    public void addPresenters(List<BasePresenter> presenters) {
        presenter = new SortedListPresenter(getContext());
        presenters.add(presenter);
    }

    @Override
    public void onViewsBound(View view) {
        view.findViewById(R.id.im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        RecyclerView list = view.findViewById(R.id.rv_app_lock);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The list stays empty until onItemsLoaded delivers the presenter's result.
        presenter.loadSortedList();
    }

    @Override
    public void onItemsLoaded(List<AppItem> items) {
        // The whole list is replaced, so a reload after AppRefreshEvent drops apps that are no
        // longer present.
        rows.clear();
        rows.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppRefresh(AppRefreshEvent event) {
        presenter.reloadSortedList();
    }

    /**
     * A missing key gives a fresh empty set, so callers never test for null; otherwise the stored
     * set comes back as is.
     */
    static Set<String> lockedApps() {
        Set<String> locked = PrefsStore.getInstance().get(LOCKED_APPS, (Set<String>) null);
        return locked == null ? new HashSet<String>() : locked;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final Switch lock;

        RowHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            lock = itemView.findViewById(R.id.sw_lock);
        }
    }

    class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_lock, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            final AppItem item = rows.get(position);
            holder.icon.setImageDrawable(item.icon);
            holder.name.setText(item.label);
            // The old listener is detached first. A recycled holder still carries the previous
            // row's listener, and setChecked would otherwise write the previous app into
            // LOCKED_APPS.
            holder.lock.setOnCheckedChangeListener(null);
            // Reads the store on every bind, so the switches match the saved set after a scroll or
            // a reload.
            holder.lock.setChecked(lockedApps().contains(item.packageName));
            holder.lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The store hands out its own set: change a copy.
                    Set<String> locked = new HashSet<>(lockedApps());
                    if (isChecked) {
                        locked.add(item.packageName);
                    } else {
                        locked.remove(item.packageName);
                    }
                    // The copy is stored as the new value; for example, locking com.a when the set
                    // holds com.b writes a set with com.b and com.a.
                    PrefsStore.getInstance().put(LOCKED_APPS, locked);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
