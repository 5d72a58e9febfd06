/*
 * The constructor keeps no reference to the activity. loadAd lets the base class handle the code
 * id, timeout and container before the error is reported.
 */
package android.support.v7.app.ActionBarActivity.extra;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity.admodel.BaseAd;
import android.view.ViewGroup;

/**
 * A splash source for a splash SDK the app never names. No such SDK is in this build, so each load reports
 * at once that it failed and AdLoader moves to the next source.
 */
public class ExtraSplashAd extends BaseAd {

    public ExtraSplashAd(Activity activity) {
    }

    @Override
    public String getSdkName() {
        return "ExtraSplashAd";
    }

    @Override
    public void loadAd(String codeId, long timeout, ViewGroup container) {
        super.loadAd(codeId, timeout, container);
        // The failure is reported synchronously, inside the loadAd call itself, before it returns.
        reportError("no sdk");
    }
}
