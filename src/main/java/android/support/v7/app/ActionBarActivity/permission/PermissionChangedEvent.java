package android.support.v7.app.ActionBarActivity.permission;

/** Bus event: a permission state changed. */
public class PermissionChangedEvent {
}
