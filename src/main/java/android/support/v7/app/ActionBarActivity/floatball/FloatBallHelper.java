/*
 * Lazily created singleton holding one flag. FloatBallManager.setBallShown reads the flag and
 * refuses to show the ball while it is true.
 */
package android.support.v7.app.ActionBarActivity.floatball;

/**
 * Keeps the float ball off while the system storage screen the home page opened is on top; the
 * home page lifts it on resume.
 */
public class FloatBallHelper {

    public static FloatBallHelper instance;
    public boolean suppressed;

    public static FloatBallHelper getInstance() {
        if (instance == null) {
            instance = new FloatBallHelper();
        }
        return instance;
    }

    public void setSuppressed(boolean suppressed) {
        // This only blocks future shows: a ball already showing stays until setBallShown(false).
        this.suppressed = suppressed;
    }

    public boolean isSuppressed() {
        return suppressed;
    }
}
