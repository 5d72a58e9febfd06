package android.support.v7.app.ActionBarActivity.ta;

/** PushDialog content. */
public class k {

    public final String content;
    public final boolean forced;

    public k(String content, boolean forced) {
        this.content = content;
        this.forced = forced;
    }
}
