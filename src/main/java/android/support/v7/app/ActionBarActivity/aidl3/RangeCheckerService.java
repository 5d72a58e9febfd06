package android.support.v7.app.ActionBarActivity.aidl3;

/**
 * Same call as the RangeChecker binder, in this process.
 */
public interface RangeCheckerService {
    boolean checkRange(long start, long end, ProgressNotifier notifier);
}
