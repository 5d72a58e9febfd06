/*
 * Keeps a browser entry's on/off switch and target address in step with remote config entry 126.
 * The constructor registers a receiver and then loads once. Each broadcast reloads the entry,
 * stores the address and switch, and reports the switch to an attached view. onDestroy must run to
 * unregister the receiver.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.remoteconfig.RemoteConfigManager;
import android.support.v7.app.ActionBarActivity.contract.BrowserEntryContract;
import android.support.v7.app.ActionBarActivity.contract.BrowserEntryView;
import android.support.v7.app.ActionBarActivity.parser.SwitchUrlParser;
import android.text.TextUtils;

import com.weldatec.clean.mvp.view.activity.BrowserActivity;

public class BrowserEntryPresenter extends BasePresenter<BrowserEntryView> implements BrowserEntryContract {
    public String browserUrl;
    public BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadState();
        }
    };
    public boolean enabled;

    public BrowserEntryPresenter(Context context) {
        super(context);
        RemoteConfigManager.getInstance().registerReceiver(126, this.changeReceiver);
        loadState();
    }

    /**
     * When the config is null, the earlier address and switch are kept; before any successful load
     * these are null and false. When the config is present, the view is told even if the switch
     * has not changed.
     */
    public final void loadState() {
        SwitchUrlParser.SwitchUrlInfo switchUrlInfo = (SwitchUrlParser.SwitchUrlInfo) RemoteConfigManager.getInstance().getConfig(126, SwitchUrlParser.class);
        if (switchUrlInfo != null) {
            this.browserUrl = switchUrlInfo.getUrl();
            BrowserEntryView view = getView();
            this.enabled = switchUrlInfo.isSwitchOn();
            if (view != null) {
                view.onSwitchChanged(this.enabled);
            }
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void onDestroy() {
        RemoteConfigManager.getInstance().unregisterReceiver(this.changeReceiver);
    }

    /**
     * Does nothing when no address was loaded or the address is empty; it does not consult
     * enabled.
     */
    public void openBrowser() {
        if (TextUtils.isEmpty(this.browserUrl)) {
            return;
        }
        BrowserActivity.start(AppContext.get(), this.browserUrl, 0, "");
    }
}
