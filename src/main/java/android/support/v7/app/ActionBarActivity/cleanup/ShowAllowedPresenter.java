/*
 * Presenter whose canShow ignores the given context and answers true on every call.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.contract.ShowAllowedContract;
import android.support.v7.app.ActionBarActivity.contract.ShowAllowedView;

public class ShowAllowedPresenter extends BasePresenter<ShowAllowedView> implements ShowAllowedContract {
    public ShowAllowedPresenter(Context context) {
        super(context);
    }

    public boolean canShow(Context context) {
        return true;
    }
}
