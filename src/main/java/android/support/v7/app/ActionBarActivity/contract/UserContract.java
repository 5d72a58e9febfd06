package android.support.v7.app.ActionBarActivity.contract;

/** The user session's contract; UserSession implements it. */
public interface UserContract {
}
