package android.support.v7.app.ActionBarActivity.model;

/** An upload record with no fields of its own; it travels as {}. */
public class ExceptionEvent extends CacheItem {
}
