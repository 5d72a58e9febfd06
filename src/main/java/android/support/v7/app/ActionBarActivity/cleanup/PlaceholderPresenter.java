package android.support.v7.app.ActionBarActivity.cleanup;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.clean.service.PlaceholderModel;
import android.support.v7.app.ActionBarActivity.contract.PlaceholderContract;
import android.support.v7.app.ActionBarActivity.contract.PlaceholderView;

public class PlaceholderPresenter extends BasePresenter<PlaceholderView> implements PlaceholderContract {
    public PlaceholderPresenter(Context context) {
        super(context);
        // The model is created but not kept; the presenter holds no reference to it.
        new PlaceholderModel();
    }

    /** Called by the home screen right before it finishes; the placeholder holds nothing to save. */
    public void onExit() {
    }
}
