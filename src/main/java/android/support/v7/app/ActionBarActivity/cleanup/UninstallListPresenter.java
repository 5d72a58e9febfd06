/*
 * Lets the software-list view read and change the selection held by
 * SoftwareManager.getInstance(context), and reports the results on the default EventBus. Adding,
 * removing by object and removing by package name each end by posting an uninstall-button state
 * that is enabled exactly when the selected list is non-empty. Removing by name also posts
 * UpdateSoftListEvent. registerListListener forwards the manager's list changes to the view's
 * refresh on the UI thread.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.clean.service.SoftwareManager;
import android.support.v7.app.ActionBarActivity.contract.SoftListContract;
import android.support.v7.app.ActionBarActivity.contract.SoftListView;

import com.zentetec.common.utils.thread.ThreadPool;
import com.weldatec.clean.bean.event.UnInstallButtonStateEvent;
import com.weldatec.clean.bean.event.UpdateSoftListEvent;
import com.weldatec.clean.bean.softwaremanagement.SoftInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UninstallListPresenter extends BasePresenter<SoftListView> implements SoftListContract {
    public final SoftwareManager softManager;

    public UninstallListPresenter(Context context) {
        super(context);
        this.softManager = SoftwareManager.getInstance(context);
    }

    public void addSoftInfo(SoftInfo softInfo) {
        this.softManager.addSoftInfo(softInfo);
        updateUninstallButton();
    }

    public void clearSoftInfos() {
        this.softManager.clearSoftInfos();
    }

    public List<SoftInfo> getCleanableSoftList() {
        return this.softManager.getCleanableSoftList();
    }

    public List<SoftInfo> getSelectedSoftList() {
        return this.softManager.getSelectedSoftList();
    }

    public List<SoftInfo> getLargeSoftList() {
        return this.softManager.getLargeSoftList();
    }

    public List<SoftInfo> getRunningSoftList() {
        return this.softManager.getRunningSoftList();
    }

    public void registerListListener() {
        // The refresh is posted to the UI thread, and the view is looked up only when the runnable
        // runs, so a view that detached in between is skipped.
        this.softManager.setListChangedListener(new SoftwareManager.OnListChangedListener() {
            @Override
            public void onListChanged() {
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SoftListView view = UninstallListPresenter.this.getView();
                        if (view != null) {
                            view.refreshList();
                        }
                    }
                });
            }
        });
    }

    /**
     * The package is taken out of both the selected and the installed lists before anything is
     * posted, so listeners to both events already see it gone.
     */
    public void removeSoftByName(String packageName) {
        this.softManager.removeSelected(packageName);
        this.softManager.removeInstalled(packageName);
        updateUninstallButton();
        EventBus.getDefault().post(new UpdateSoftListEvent());
    }

    public void removeSoftInfo(SoftInfo softInfo) {
        this.softManager.removeSoftInfo(softInfo);
        updateUninstallButton();
    }

    /**
     * Example: with one app selected it posts UnInstallButtonStateEvent(true); once that app is
     * removed, size 0 posts false. It posts on every call, even when the state is unchanged.
     */
    public void updateUninstallButton() {
        if (this.softManager.getSelectedSoftList().size() == 0) {
            EventBus.getDefault().post(new UnInstallButtonStateEvent(false));
        } else {
            EventBus.getDefault().post(new UnInstallButtonStateEvent(true));
        }
    }
}
