package android.support.v7.app.ActionBarActivity.nb;

/** Bus event. */
public class a {
}
