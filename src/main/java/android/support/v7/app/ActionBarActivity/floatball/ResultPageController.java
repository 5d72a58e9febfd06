/*
 * Eager singleton whose showResult and dismiss bodies are empty, so calling either, in any order
 * or repeatedly, has no effect.
 */
package android.support.v7.app.ActionBarActivity.floatball;

/**
 * The result page over a banner interstitial. Nothing in this build draws or reads it, so both calls do nothing.
 */
public class ResultPageController {
    private static final ResultPageController INSTANCE = new ResultPageController();

    public static ResultPageController getInstance() {
        return INSTANCE;
    }

    public void showResult() {
    }

    public void dismiss() {
    }
}
