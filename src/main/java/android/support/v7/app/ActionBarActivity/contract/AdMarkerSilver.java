package android.support.v7.app.ActionBarActivity.contract;

/** Marks a page; nothing reads it. */
public interface AdMarkerSilver {
}
