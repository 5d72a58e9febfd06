package android.support.v7.app.ActionBarActivity.clean.service;

/** PlaceholderPresenter's model; it holds nothing. */
public class PlaceholderModel {
}
