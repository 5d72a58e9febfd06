/*
 * The answer is fixed at construction and readable through the public field or isAgreed().
 */
package android.support.v7.app.ActionBarActivity.event;

/** Bus event: the user answered the agreement. */
public class UserAgreeEvent {

    public final boolean agreed;

    public UserAgreeEvent(boolean agreed) {
        this.agreed = agreed;
    }

    public boolean isAgreed() {
        return agreed;
    }
}
