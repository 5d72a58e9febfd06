/*
 * Holds the text a push dialog shows and whether it is forced; both are fixed at construction.
 */
package android.support.v7.app.ActionBarActivity.ta;

/** PushDialog content. */
public class PushContent {

    public final String content;
    public final boolean forced;

    public PushContent(String content, boolean forced) {
        this.content = content;
        this.forced = forced;
    }
}
