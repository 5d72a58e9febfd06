package android.support.v7.app.ActionBarActivity.ta;

/** Bus event: the selected count changed. */
public class b {

    public final int count;

    public b(int count) {
        this.count = count;
    }
}
