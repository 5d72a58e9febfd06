/*
 * A home-page presenter that forwards card lists to a FunctionListProvider built from the same
 * activity and reports a red-dot flag to an AdSwitchListener view. refresh reads the quick-clean
 * switch from SettingsPresenter, tells the view if one is attached, and returns the flag either
 * way. getTopPackageName asks ActivityManager for the top task.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.clean.service.FunctionListProvider;
import android.support.v7.app.ActionBarActivity.listener.AdSwitchListener;

import com.weldatec.clean.bean.FunctionBean;

import java.util.List;

/**
 * The home page's cards and settings red dot, over FunctionListProvider and the quick-clean switch.
 */
public class FunctionPresenter extends BasePresenter<AdSwitchListener> {

    public final FunctionListProvider provider;

    public FunctionPresenter(FragmentActivity activity) {
        super(activity);
        this.provider = new FunctionListProvider(activity);
    }

    public void init() {
        // Discards the returned list; only the call's effect on the provider remains.
        provider.getFunctionList(false);
    }

    public List<FunctionBean> loadFunctions() {
        return provider.buildFunctionList();
    }

    public List<FunctionBean> buildList(boolean b) {
        return provider.getFunctionList(b);
    }

    /** The red dot shows while the quick-clean switch is off; the view is told, and the value returned. */
    public boolean refresh() {
        boolean dot = !SettingsPresenter.getInstance(context).isSwitchReady();
        AdSwitchListener view = getView();
        if (view != null) {
            view.onSwitchDone(dot);
        }
        return dot;
    }

    @SuppressWarnings("deprecation")
    public String getTopPackageName() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks is deprecated, and on newer Android versions a third-party app sees only
        // its own tasks, so the answer may be this app.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        // Returns an empty string, not null, when no task or top activity is known, so callers can
        // compare the result without a null check.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getPackageName();
    }
}
